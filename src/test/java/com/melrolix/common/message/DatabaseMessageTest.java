/*
 * Builds an H2 in-memory database from the class-path script /t_message.sql and adds two rows to
 * group "order". It then expects DatabaseMessage to return text by group and key, to fill {0} from
 * the given arguments, and to return null for an unknown key.
 */
package com.melrolix.common.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.apache.commons.io.IOUtils;
import org.h2.jdbcx.JdbcDataSource;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

public class DatabaseMessageTest {

	@Test
	public void readsAndFormatsTextsFromTheTable() throws Exception {
		JdbcDataSource dataSource = new JdbcDataSource();
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes.
		// Without it, the table created by one JdbcTemplate call could be gone by the next call.
		dataSource.setURL("jdbc:h2:mem:messages;DB_CLOSE_DELAY=-1");
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		jdbc.execute(IOUtils.toString(getClass().getResourceAsStream("/t_message.sql"), "UTF-8"));
		String insert = "INSERT INTO t_message (msg_group, msg_key, msg_text) VALUES (?, ?, ?)";
		jdbc.update(insert, new Object[] { "order", "notFound", "No order {0}" });
		jdbc.update(insert, new Object[] { "order", "shipped", "Shipped" });

		DatabaseMessage message = new DatabaseMessage();
		message.setDataSource(dataSource);
		assertEquals("Shipped", message.getMessage("order", "shipped"));
		// The stored text "No order {0}" with argument "42" gives "No order 42".
		assertEquals("No order 42", message.getMessage("order", "notFound", new Object[] { "42" }));
		assertNull(message.getMessage("order", "absent"));
	}
}
