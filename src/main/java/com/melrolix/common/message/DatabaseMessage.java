package com.melrolix.common.message;

import java.text.MessageFormat;
import java.util.List;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Reads texts from the table t_message (msg_group, msg_key, msg_text); the schema is t_message.sql
 * at the class-path root. The DataSource is wired in through the Spring context.
 */
public class DatabaseMessage implements Message {

	private static final String SQL = "SELECT msg_text FROM t_message WHERE msg_group = ? AND msg_key = ?";

	private JdbcTemplate jdbcTemplate;

	public void setDataSource(DataSource dataSource) {
		this.jdbcTemplate = new JdbcTemplate(dataSource);
	}

	public String getMessage(String group, String key, Object[] args) {
		String result = getMessage(group, key);
		// as FileStoreMessage: without args the text is returned as is, else it is a MessageFormat pattern
		return args == null ? result : new MessageFormat(result).format(args);
	}

	/**
	 * A missing row gives null.
	 */
	public String getMessage(String group, String key) {
		List texts = jdbcTemplate.queryForList(SQL, new Object[] { group, key }, String.class);
		return texts.isEmpty() ? null : (String) texts.get(0);
	}

}
