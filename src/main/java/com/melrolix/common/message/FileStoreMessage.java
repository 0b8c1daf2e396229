/*
 * Looks up message texts in the GlobalConfig "message" properties under group.key and, when args
 * are given, formats them as a MessageFormat pattern.
 */
package com.melrolix.common.message;

import com.melrolix.common.config.GlobalConfig;

import java.text.MessageFormat;

public class FileStoreMessage implements Message {

	public String getMessage(String group, String key, Object[] args) {
		String result = getMessage(group, key);
		// Without args the text is returned unparsed, so quotes and braces stay literal.
		if (args == null) {
			return result;
		} else {
			MessageFormat messageFormat = new MessageFormat("");		
			messageFormat.applyPattern(result);
			return messageFormat.format(args);
		}
	}

	public String getMessage(String group, String key) {		
		return GlobalConfig.getProperty("message",group+"."+key);
	}
}
