/*
 * Checks that UUID.getUUID returns 32 characters and no hyphens.
 */
package com.melrolix.common.util;

import junit.framework.TestCase;

/**
 * UUID UNITTEST.
 *
 */
public class UUIDTest extends TestCase {

    public void testGetUUID() {
        assertEquals(UUID.getUUID().length(), 32);
        assertEquals(UUID.getUUID().indexOf("-"), -1);
    }
}
