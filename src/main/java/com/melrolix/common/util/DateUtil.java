package com.melrolix.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具类.
 */
public class DateUtil {
	public static final String yyyyMMddHHmm = "yyyyMMddHHmm";

	private DateUtil() {
	}

	/**
	 * 当前时间按格式输出
	 * @param pattern SimpleDateFormat pattern, e.g. yyyyMMddHHmm
	 */
	public static String format(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}
}
