package com.melrolix.common.message;

/**
 * Both lookups return null for every group and key.
 */
public class DatabaseMessage implements Message {

	public String getMessage(String group, String key, Object[] args) {
		//TODO has not implements
		return null;
	}

	public String getMessage(String group, String key) {		
		//TODO has not implements
		return null;
	}

}
