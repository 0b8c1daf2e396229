/*
 * Checks the static number validators in NumberValidator. The type checks should pass a value only
 * when it is a whole number inside the range of the Java type they name. The range checks should
 * include both bounds. Null or non-numeric text should give false.
 */
package com.melrolix.common.validate;

import static com.melrolix.common.validate.NumberValidator.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NumberValidatorTest {

	@Test
	public void typeChecksFollowEachTypesRange() {
		assertTrue(isShort("32767"));
		// 32768 is Short.MAX_VALUE plus one, so it must fail even though it would parse as an int.
		assertFalse(isShort("32768"));
		assertTrue(isInteger("42"));
		assertFalse(isInteger("2147483648"));
		assertFalse(isInteger("4.2"));
		assertFalse(isShort(null));
		assertFalse(isInteger(null));
	}

	@Test
	public void rangeChecksIncludeTheirBounds() {
		// isLimit takes the maximum before the minimum, so these cases test the range 1 to 10 at
		// and just past each end.
		assertTrue(isLimit("10", 10, 1));
		assertTrue(isLimit("1", 10, 1));
		assertFalse(isLimit("11", 10, 1));
		assertFalse(isLimit("0", 10, 1));
		assertTrue(isMaxThen("5", 5));
		assertFalse(isMaxThen("6", 5));
		assertTrue(isMinThen("5", 5));
		assertFalse(isMinThen("4", 5));
		assertFalse(isMaxThen("x", 5));
		assertFalse(isMinThen(null, 5));
		assertFalse(isLimit(null, 10, 1));
	}
}
