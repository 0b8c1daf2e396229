/*
 * Shared string constants; the action base classes use several as session or context attribute
 * keys and one as a forward name.
 */
package com.melrolix.common.web.action;

public interface ActionConstent {

	public static final String ALERT = "ALERT";

	public static final String QUIET = "QUIET";

	/**
	 * Forward that BaseAction.handExcpetion uses when no exception mapping is configured.
	 */
	public static final String COMMON_MAPPING = "commonMapping";

	public static final String PRE_ACTION_METHOD = "PRE_ACTION_METHOD_";

	public static final String CURENT_ACTION_METHOD = "CURENT_ACTION_METHOD_";

	public static final String ACTION_CONTEXT_ADM = "ACTION_CONTEXT_ADM_";

	public static final String RAND_IMAGE_VALIDATE = "RAND_IMAGE_VALIDATE_";
	
	public static final String PATH_SCORE_CONTROL = "PATH_SCORE_CONTROL";

}
