/*
 * Contract: refreshCache builds the value, and getCache returns the currently cached one.
 */
package com.melrolix.common.cache;

public interface ICacheProvider {

	public Object refreshCache();
	
	public Object getCache();
}
