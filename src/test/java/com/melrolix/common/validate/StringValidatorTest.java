/*
 * Runs each StringValidator check on one passing input and on failing ones, and each failing set
 * includes null. Valid inputs include an email with a dotted domain, an absolute URL, a real
 * calendar date and an eleven-digit mobile number. The length checks should count their bounds as
 * allowed.
 */
package com.melrolix.common.validate;

import static com.melrolix.common.validate.StringValidator.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringValidatorTest {

	@Test
	public void eachCheckPassesGoodAndFailsBadInput() {
		assertTrue(isEmail("ana@example.com"));
		assertFalse(isEmail("ana@example"));
		assertFalse(isEmail("ana.example.com"));
		assertFalse(isEmail(null));

		assertTrue(isUrl("http://example.com/a?b=c"));
		assertFalse(isUrl("example.com"));
		assertFalse(isUrl(null));

		// 2024 is a leap year and 2023 is not, so the check must test the calendar and not just
		// the pattern. Trailing text after the date also fails.
		assertTrue(isDate("2024-02-29"));
		assertFalse(isDate("2023-02-29"));
		assertFalse(isDate("2024-02-01x"));
		assertFalse(isDate(null));

		assertTrue(isIn(new String[] { "a", "b" }, "b"));
		assertFalse(isIn(new String[] { "a", "b" }, "c"));
		assertFalse(isIn(new String[] { "a" }, null));

		// isEmpty treats only null and "" as empty, while isBlank also accepts whitespace-only
		// text.
		assertTrue(isEmpty(null));
		assertTrue(isEmpty(""));
		assertFalse(isEmpty(" "));
		assertTrue(isBlank(" "));
		assertFalse(isBlank(" x "));

		// A first digit of 2 fails, and so does a ten-digit number.
		assertTrue(isMobile("13800138000"));
		assertFalse(isMobile("23800138000"));
		assertFalse(isMobile("1380013800"));
		assertFalse(isMobile(null));
	}

	@Test
	public void lengthChecksIncludeTheirBounds() {
		assertTrue(maxLenth("abc", 3));
		assertFalse(maxLenth("abcd", 3));
		assertTrue(minLength("abc", 3));
		assertFalse(minLength("ab", 3));
		// limit takes the minimum before the maximum, the reverse of NumberValidator.isLimit.
		assertTrue(limit("ab", 2, 3));
		assertTrue(limit("abc", 2, 3));
		assertFalse(limit("a", 2, 3));
		assertFalse(limit("abcd", 2, 3));
		// Null fails every length check, even against a minimum of 0.
		assertFalse(maxLenth(null, 3));
		assertFalse(minLength(null, 0));
		assertFalse(limit(null, 0, 3));
	}
}
