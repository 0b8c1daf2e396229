/*
 * Turns every exception from the wrapped action sequence into a null forward, with none of the
 * logging, message lookup or forward lookup that the base handExcpetion does.
 */
package com.melrolix.common.web.action;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 简化的BASEACTION，异常处理直接返回NULL
 */
public class BaseStatelessAction extends BaseAction {
	public ActionForward handExcpetion(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response,
			Exception e) throws Exception {
		return null;
	}
}
