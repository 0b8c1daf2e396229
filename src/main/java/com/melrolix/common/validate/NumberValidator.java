package com.melrolix.common.validate;

import org.apache.commons.lang.StringUtils;

/**
 * Only isLong and isNumber do any checking; the other checks here always return false.
 */
public class NumberValidator {

	public NumberValidator() {
	}

	public static boolean isShort(String string) {
		return false;
	}

	public static boolean isInteger(String string) {
		return false;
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

	public static boolean isLimit(String string, long max, long min) {
		return false;
	}

	public static boolean isMaxThen(String string, long max) {
		return false;
	}

	public static boolean isMinThen(String string, long min) {
		return false;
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
