/*
 * Checks FileStoreMessage against message text in the test resources. Group "user" with key
 * "hello" gives "Hello" with no arguments or a null argument array, the two arguments are placed
 * into the "welcome" text, and an unknown key gives null.
 */
package com.melrolix.common.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class FileStoreMessageTest {

	private final Message message = new FileStoreMessage();

	@Test
	public void readsTextFromMessageProperties() {
		assertEquals("Hello", message.getMessage("user", "hello"));
		assertEquals("Hello", message.getMessage("user", "hello", null));
	}

	@Test
	public void formatsWithArgs() {
		assertEquals("Welcome ann, you have 3 messages",
				message.getMessage("user", "welcome", new Object[] { "ann", "3" }));
	}

	@Test
	public void missingKeyGivesNull() {
		assertNull(message.getMessage("user", "absent"));
	}
}
