package com.melrolix.common.validate;

import java.net.URL;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateUtils;

/**
 * Text checks; null fails every check except isEmpty and isBlank, which treat it as empty.
 */
public class StringValidator {
	public static boolean isEmail(String email) {
		return email != null && email.matches("[^@\\s]+@[^@\\s.]+(\\.[^@\\s.]+)+");
	}
	
	public static boolean isUrl(String url) {
		try {
			new URL(url);
		} catch (Exception e) {
			return false;
		}
		return true;
	}
	
	/**
	 * yyyy-MM-dd, not lenient, and the whole text must be the date.
	 */
	public static boolean isDate(String date) {
		try {
			DateUtils.parseDateStrictly(date, new String[] { "yyyy-MM-dd" });
		} catch (Exception e) {
			return false;
		}
		return true;
	}
	
	public static boolean isIn(String[] values, String key) {
		return key != null && ArrayUtils.contains(values, key);
	}
	
	public static boolean isEmpty(String key) {
		return StringUtils.isEmpty(key);
	}
	
	public static boolean isBlank(String key) {
		return StringUtils.isBlank(key);
	}
	
	public static boolean maxLenth(String key, int length) {
		return key != null && key.length() <= length;
	}
	
	public static boolean minLength(String key, int length) {
		return key != null && key.length() >= length;
	}
	public static boolean limit(String key, int min, int max) {
		return minLength(key, min) && maxLenth(key, max);
	}
	
	/**
	 * A mainland mobile number: 11 digits starting with 1.
	 */
	public static boolean isMobile(String mobile) {
		return mobile != null && mobile.matches("1\\d{10}");
	}
}
