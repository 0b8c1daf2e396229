/*
 * Checks Validate's checks, each of which throws ValidateException on failure. In the message
 * form, getMsg and getMessage both return the text given. In the group/key form, getMsg is null,
 * getMessage is the group and key joined by a dot, and getParams returns the arguments. Each case
 * that must fail is run through assertFails, which also requires the message "m".
 */
package com.melrolix.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.melrolix.common.exception.ValidateException;

import java.util.ArrayList;

import org.junit.Test;

public class ValidateTest {

	@Test
	public void messageFormCarriesTheMessage() {
		try {
			Validate.isTrue(false, "must be true");
			fail();
		} catch (ValidateException e) {
			assertEquals("must be true", e.getMsg());
			assertEquals("must be true", e.getMessage());
		}
	}

	@Test
	public void groupKeyFormCarriesGroupKeyAndArgs() {
		String[] args = new String[] { "a" };
		try {
			Validate.notNull(null, "user", "required", args);
			fail();
		} catch (ValidateException e) {
			assertNull(e.getMsg());
			assertEquals("user", e.getGroup());
			assertEquals("required", e.getKey());
			assertEquals("user.required", e.getMessage());
			assertArrayEquals(args, e.getParams());
		}
	}

	@Test
	public void notEmptyRefusesNullAndEmpty() throws ValidateException {
		assertFails(new Check() { void run() throws ValidateException { Validate.notEmpty((String) null, "m"); } });
		assertFails(new Check() { void run() throws ValidateException { Validate.notEmpty("", "m"); } });
		assertFails(new Check() { void run() throws ValidateException { Validate.notEmpty(new ArrayList(), "m"); } });
		assertFails(new Check() { void run() throws ValidateException { Validate.notEmpty(new Object[0], "m"); } });
		Validate.notEmpty("  ", "m");
	}

	@Test
	public void notBlankRefusesSpaces() throws ValidateException {
		assertFails(new Check() { void run() throws ValidateException { Validate.notBlank("  ", "m"); } });
		Validate.notBlank(" x ", "m");
	}

	@Test
	public void isNumberFollowsCommonsLang() throws ValidateException {
		Validate.isNumber("-1.5", "m");
		// "0x1F" counts as a number under commons-lang's rules, while "12a" and null do not.
		Validate.isNumber("0x1F", "m");
		assertFails(new Check() { void run() throws ValidateException { Validate.isNumber("12a", "m"); } });
		assertFails(new Check() { void run() throws ValidateException { Validate.isNumber(null, "m"); } });
	}

	@Test
	public void isEqualsHandlesNulls() throws ValidateException {
		Validate.isEquals(null, null, "m");
		// new String makes a separate object, so the check passes only if it uses equals rather
		// than identity.
		Validate.isEquals("a", new String("a"), "m");
		assertFails(new Check() { void run() throws ValidateException { Validate.isEquals(null, "a", "m"); } });
		assertFails(new Check() { void run() throws ValidateException { Validate.isEquals("a", null, "m"); } });
	}

	@Test
	public void typeChecksRefuseNull() throws ValidateException {
		Validate.isTypeOf("x", CharSequence.class, "m");
		Validate.notTypeOf("x", Number.class, "m");
		// A null object fails both isTypeOf, even against Object, and notTypeOf, so null is never
		// treated as "not of that type".
		assertFails(new Check() { void run() throws ValidateException { Validate.isTypeOf(null, Object.class, "m"); } });
		assertFails(new Check() { void run() throws ValidateException { Validate.notTypeOf(null, Number.class, "m"); } });
		assertFails(new Check() { void run() throws ValidateException { Validate.isTypeOf("x", null, "m"); } });
		// "x" is a String, so asserting that it is not a String must fail.
		assertFails(new Check() { void run() throws ValidateException { Validate.notTypeOf("x", String.class, "m"); } });
	}

	/**
	 * Each check is wrapped in a Check object so that assertFails can run it inside its own try
	 * block.
	 */
	private abstract static class Check {
		abstract void run() throws ValidateException;
	}

	private static void assertFails(Check check) {
		try {
			check.run();
			// fail throws an AssertionError, which is not a ValidateException, so it passes the
			// catch below and fails the test.
			fail("no ValidateException");
		} catch (ValidateException e) {
			assertEquals("m", e.getMsg());
		}
	}
}
