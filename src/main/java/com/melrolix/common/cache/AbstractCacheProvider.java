/*
 * Lazily holds the result of refreshCache, rebuilding it when it is absent or older than timer
 * milliseconds.
 */
package com.melrolix.common.cache;

public abstract class AbstractCacheProvider implements ICacheProvider {

	private long timer;
	private volatile long lastTimestamp;
	protected volatile Object cache;
	
	public Object getCache() {
		if (cache == null || System.currentTimeMillis() - lastTimestamp > timer) {
			refreshCacheSyn();
		}
		return cache;
	}
	
	private synchronized void refreshCacheSyn(){
		// Rechecked under the lock so callers that waited for it do not refresh again after the
		// first one did.
		if (cache == null || System.currentTimeMillis() - lastTimestamp > timer) {
			cache = refreshCache();
			lastTimestamp = System.currentTimeMillis();
		} 
	}

	public long getTimer() {
		return timer;
	}

	public void setTimer(long timer) {
		this.timer = timer;
	}
	
}
