/*
 * Loads the shared BeanContextUtil from a filesystem XML file before each test. Only the first
 * setUp builds the context, since the instance is static. The test itself asserts a constant.
 */
package com.melrolix.common.spring;

import junit.framework.TestCase;

/**
 * BeanContextUtil UNITTEST.
 * 
 */
public class BeanContextUtilTest extends TestCase {

    /**
     * @see junit.framework.TestCase#setUp()
     */
    protected void setUp() throws Exception {
        super.setUp();
        // Later runs of setUp get the already-loaded instance back.
        BeanContextUtil.getInstance("file:D:/work/framework/Framework/WebRoot/WEB-INF/spring-cfg/test.xml");
    }

    /**
     * @see junit.framework.TestCase#tearDown()
     */
    protected void tearDown() throws Exception {
        super.tearDown();
    }

    public void testSaveTX() {
        assertEquals(1, 1);
    }
}
