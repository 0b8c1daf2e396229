package com.melrolix.common.message;

/**
 * Implementations resolve text by group and key; the args overload also fills placeholders.
 */
public interface Message {

	/**
	 * 获取消息内容
	 * @param group 消息编码组 与文件名对应
	 * @param key 在文件中的关键字
	 * @return 错误所对应的文本信息
	 */	
	public String getMessage(String group, String key);

	/**
	 * 获取消息内容，并用参数对消息进行格式化。
	 * @param group 消息编码组 与文件名对应
	 * @param key 在文件中的关键字
	 * @param args 格式化参数
	 * @return 错误所对应的文本信息
	 */	
	public String getMessage(String group, String key, Object[] args);
}
