package com.melrolix.common.cache;

public abstract class AbstractCacheProvider implements ICacheProvider {

	private long timer;
	private volatile long lastTimestmp;
	protected volatile Object cache;
	
	public Object getCache() {
		if (cache == null || System.currentTimeMillis() - lastTimestmp > timer) {
			refreshCacheSyn();
		}
		return cache;
	}
	
	private synchronized void refreshCacheSyn(){
		// Rechecked under the lock so threads that waited behind a refresh reuse its result
		// instead of refreshing again.
		if (cache == null || System.currentTimeMillis() - lastTimestmp > timer) {
			cache = refreshCache();
			lastTimestmp = System.currentTimeMillis();
		} 
	}

	public long getTimer() {
		return timer;
	}

	public void setTimer(long timer) {
		this.timer = timer;
	}
	
}
