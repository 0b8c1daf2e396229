/*
 * Serializable paging state with one flag that records whether the list is being entered for the
 * first time; the flag is false until it is set.
 */
package com.melrolix.common.web.limit;

import java.io.Serializable;

/**
 * 分页状态
 */
public class LimitInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 是否首次进入列表 */
	private boolean firstEnter;

	public boolean isFirstEnter() {
		return firstEnter;
	}

	public void setFirstEnter(boolean firstEnter) {
		this.firstEnter = firstEnter;
	}
}
