/*
 * Evaluates property-path expressions against Person objects whose private fields the test sets
 * directly. A path such as "parent.name" follows the getters, and "example" refers to the root
 * object. A null result is the text "null" from getStringResult but null from getIntegerResult. An
 * expression that cannot be parsed makes execute return null instead of throwing.
 */
package com.melrolix.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ExpressionUtilsTest {

	/**
	 * The fields have no setters; the test assigns them directly, which is allowed because Person
	 * is nested in the test class.
	 */
	public static class Person {
		private String name;
		private Person parent;

		public String getName() {
			return name;
		}

		public Person getParent() {
			return parent;
		}
	}

	@Test
	public void readsABeanPropertyByPath() {
		Person p = new Person();
		p.name = "child";
		p.parent = new Person();
		p.parent.name = "mother";
		assertEquals("mother", ExpressionUtils.getStringResult("parent.name", p));
		// "example.name" reads name from p itself, giving "child" rather than the parent's
		// "mother".
		assertEquals("child", ExpressionUtils.execute("example.name", p));
	}

	@Test
	public void nullResultIsTheTextNull() {
		assertEquals("null", ExpressionUtils.getStringResult("name", new Person()));
		assertNull(ExpressionUtils.getIntegerResult("name", new Person()));
	}

	@Test
	public void badExpressionGivesNull() {
		// The unfinished parenthesis cannot be parsed, and execute is expected to return null
		// rather than throw.
		assertNull(ExpressionUtils.execute("example.(", new Person()));
	}
}
