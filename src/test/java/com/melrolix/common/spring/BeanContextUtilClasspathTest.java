/*
 * Builds a BeanContextUtil from test-context.xml on the class path and looks beans up by name. The
 * instance is a singleton: getInstance returns it, and a later getClasspathInstance with a
 * different file returns the same object instead of building a new context.
 */
package com.melrolix.common.spring;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.melrolix.common.web.init.InitAppFacade;

import org.junit.Test;

public class BeanContextUtilClasspathTest {

	@Test
	public void buildsTheContextOnceFromTheClassPath() {
		BeanContextUtil util = BeanContextUtil.getClasspathInstance("test-context.xml");

		assertTrue(util.getBean("appStartFacade") instanceof InitAppFacade);
		assertTrue(util.containsBean("messageSource"));
		assertFalse(util.containsBean("absent"));
		assertSame(util, BeanContextUtil.getInstance());
		// "other.xml" is ignored because a context already exists, so the first file decides which
		// beans are present.
		assertSame(util, BeanContextUtil.getClasspathInstance("other.xml"));
	}
}
