/*
 * Checks that AbstractCacheProvider calls refreshCache again only after its timer has run out. Two
 * reads in a row both give the first value, and a read after the timer has passed triggers a
 * second refresh.
 */
package com.melrolix.common.cache;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AbstractCacheProviderTest {

	private static class CountingCache extends AbstractCacheProvider {
		int refreshes = 0;

		public Object refreshCache() {
			refreshes++;
			return new Integer(refreshes);
		}
	}

	@Test
	public void refreshesOnceWhileTheTimerHoldsAndAgainAfter() throws InterruptedException {
		CountingCache cache = new CountingCache();
		cache.setTimer(200);
		assertEquals(new Integer(1), cache.getCache());
		assertEquals(new Integer(1), cache.getCache());
		assertEquals(1, cache.refreshes);
		// The 300 ms sleep is longer than the timer value of 200 set above, so the next getCache
		// must call refreshCache and get value 2.
		Thread.sleep(300);
		assertEquals(new Integer(2), cache.getCache());
		assertEquals(2, cache.refreshes);
	}
}
