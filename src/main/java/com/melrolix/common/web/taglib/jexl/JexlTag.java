/*
 * JSP body tag whose end handler casts the page's request to an HTTP request, then returns
 * BodyTagSupport's default end-tag result.
 */
package com.melrolix.common.web.taglib.jexl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class JexlTag  extends  BodyTagSupport{

	@Override
	public int doEndTag() throws JspException {
		HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
		
		return super.doEndTag();
	}
}
