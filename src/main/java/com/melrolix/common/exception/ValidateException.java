/*
 * Validation-failure subtype of AppException whose constructors each forward their arguments
 * unchanged to the matching superclass constructor.
 */
package com.melrolix.common.exception;

/**
 * 验证错误
 * 
 */

public class ValidateException extends AppException {

	public ValidateException(String msg) {
		super(msg);
	}
	
	
	/**
	 * e binds to the superclass overload that keeps it in field e, not as the cause.
	 */
	public ValidateException(String msg,Exception e){
		super(msg,e);
	}
	
	public ValidateException(String group, String key,Exception e) {
		super(group, key,e);
	}	
	
	public ValidateException(String group, String key, String[] params, Exception e) {
		super(group, key, params,e);
	}	
		
	public ValidateException(String group, String key, String[] params) {
		super(group, key, params);
	}

	public ValidateException(String group, String key){
		super(group, key);
	}	
}
