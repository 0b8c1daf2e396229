/*
 * Interface whose implementations supply a single parameterless store operation.
 */
package com.melrolix.common.web.init;

public interface IStatStoreFacade {
	/**
	 * Returns void, so any outcome must come through side effects.
	 */
	public void store();

}
