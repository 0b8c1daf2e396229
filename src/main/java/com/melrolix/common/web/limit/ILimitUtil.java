/*
 * Contract for reading paging and filter settings from a request and storing them back.
 */
package com.melrolix.common.web.limit;

import javax.servlet.http.HttpServletRequest;

public interface ILimitUtil {

	public LimitInfo getLimitInfo(HttpServletRequest request,String entityLabel, int firstRecord);
	
	public void setLimitInfo(HttpServletRequest request,LimitInfo page);
	
}
