package com.melrolix.common.validate;

import org.apache.commons.lang.StringUtils;

/**
 * Checks on numbers given as text; null and text that does not parse fail every check.
 */
public class NumberValidator {

	public NumberValidator() {
	}

	public static boolean isShort(String string) {
		try {
			new Short(string);
		} catch (Exception e) {

			return false;
		}
		return true;
	}

	public static boolean isInteger(String string) {
		try {
			new Integer(string);
		} catch (Exception e) {

			return false;
		}
		return true;
	}

	/**
	 * True only when the text parses as a long; null, decimals and values beyond Long's range
	 * return false.
	 */
	public static boolean isLong(String string) {
		try {
			new Long(string);
		} catch (Exception e) {

			return false;
		}
		return true;
	}

	/**
	 * min <= value <= max; note that max comes before min.
	 */
	public static boolean isLimit(String string, long max, long min) {
		return isMaxThen(string, max) && isMinThen(string, min);
	}

	public static boolean isMaxThen(String string, long max) {
		return isLong(string) && Long.parseLong(string) <= max;
	}

	public static boolean isMinThen(String string, long min) {
		return isLong(string) && Long.parseLong(string) >= min;
	}

	/**
	 * Accepts digits only, so "-1" and "0.111111111111" return false.
	 */
	public static boolean isNumber(String number) {
		return StringUtils.isNumeric(number);
	}

	public static void main(String[] args) {
		System.out.println(isNumber("0.111111111111"));
	}
}
