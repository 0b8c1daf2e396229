/*
 * Checked application exception that carries either a literal text in msg or a group and key pair,
 * plus optional replacement params and an exception kept in field e. The group and key
 * constructors make the detail message group.key and leave msg null.
 */
package com.melrolix.common.exception;

public class AppException extends Exception {
	/**
	 *  异常定义基类
	 */

	private static final long serialVersionUID = 1L;

	/**
	 * 异常信息
	 */
	private String msg;

	public String[] getParams() {
		return params;
	}

	/**
	 * 错误组
	 */
	private String group;

	/**
	 * 错误关键字
	 */
	private String key;

	/**
	 * 错误不统一时的错误信息本地存储
	 */
	private Exception e;

	/**
	 * 错误信息替换参数
	 */
	private String params[] = null;

	public AppException(String msg) {
		super(msg);
		this.msg = msg;
	}

	public AppException(String group, String key, String[] params) {
		// For example, group "user" and key "notFound" give the detail message "user.notFound".
		super(group + "." + key);
		this.group = group;
		this.key = key;
		this.params = params;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public AppException(String group, String key) {
		super(group + "." + key);
		this.group = group;
		this.key = key;
	}

	public String getGroup() {
		return group;
	}

	public String getKey() {
		return key;
	}

	public String getMsg() {
		return msg;
	}

	public AppException(String msg, Exception e) {
		super(msg);
		this.msg = msg;
		this.e = e;
	}

	public AppException(String group, String key, String[] params, Exception e) {
		super(group + "." + key);
		this.group = group;
		this.key = key;
		this.params = params;
		this.e = e;
	}

	public AppException(String group, String key, Exception e) {
		super(group + "." + key);
		this.group = group;
		this.key = key;
		this.e = e;
	}

	public AppException(String msg, String[] args) {
		super(msg);
		this.msg = msg;
		this.params = args;
	}
	
	/**
	 * Only this constructor and the next one pass an exception to super as the cause. Passing an
	 * Exception selects the (String, Exception) overload instead, which keeps it in e and sets no
	 * cause.
	 */
	public AppException(String msg, Throwable ex) {
		super(msg,ex);
		this.msg = msg;
		
	}
	
	public AppException(String msg, Throwable ex, String[] args) {
		super(msg,ex);
		this.msg = msg;
		this.params = args;
	}

	public Exception getE() {
		return e;
	}

	public void setE(Exception e) {
		this.e = e;
	}

}
