/*
 * Extends the base action with per-session state for admin screens. Each request loads or creates
 * the session ActionContext, removes session values registered for other path segments, clears the
 * context's attributes when the action class changes, records the new action, URI, query string
 * and dispatch method, and exposes the context to the view as request attribute "ATX_" before the
 * base dispatch runs. Helpers store attributes in that context or in the path scope, keep paging
 * state across visits, and derive location filters and admin status from the logged-in user.
 */
package com.melrolix.common.web.action;

import com.melrolix.bms.adm.model.dto.TBmsDeptDTO;
import com.melrolix.bms.adm.model.dto.TBmsLocationDTO;
import com.melrolix.bms.adm.model.dto.TBmsUserDTO;
import com.melrolix.common.config.GlobalConfig;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.common.web.scope.PathScopeControl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * ADMACTION 基础类，封装ActionContext 相关约定和操作
 * 
 */
public class BaseAdmAction extends BaseAction {

	private static Log log = LogFactory.getLog(BaseAdmAction.class);

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		ActionContext ctx = (ActionContext) getSessionAttribute(request,
				ActionConstent.ACTION_CONTEXT_ADM);
		if (ctx == null) {
			ctx = new ActionContext();
			getSession(request).setAttribute(ActionConstent.ACTION_CONTEXT_ADM,
					ctx);
		}
		
		PathScopeControl pathControl = (PathScopeControl) getSessionAttribute(request, ActionConstent.PATH_SCORE_CONTROL);
		if(pathControl!=null){
			// Keys registered through setPathAttribute under other last path segments are removed
			// from the session, where setPathAttribute stores their values.
			Iterator keys = pathControl.getKeyNotAtPath(currentPath(request)).iterator();
			while (keys.hasNext()) {
				getSession(request).removeAttribute((String) keys.next());
			}
		}

		// mapping.getType() is the action class name, so attributes, saved paging state included,
		// survive only while requests stay on the same action class.
		if (!mapping.getType().equals(ctx.getCurentAction())) {
			ctx.clear();
		}

		ctx.setAction(mapping.getType());
		// Recorded after the clear, so the history fields still hold the previous request even
		// when the action changed.
		ctx.setURI(getRealUri(mapping));
		ctx.setQueryString(request.getQueryString());
		ctx.setActionMethod(mapping.getParameter());
		request.setAttribute("ATX_", ctx);
		return super.execute(mapping, form, request, response);
	}

	public ActionContext getActionContext(HttpServletRequest request) {
		return (ActionContext) getSessionAttribute(request,
				ActionConstent.ACTION_CONTEXT_ADM);
	}

	public void setActionAttribute(HttpServletRequest request, String name,
			Object value) {
		// Assumes execute has already created the session context; getActionAttribute has the same
		// precondition.
		ActionContext ctx = (ActionContext) getSessionAttribute(request,
				ActionConstent.ACTION_CONTEXT_ADM);
		ctx.setAttribute(name, value);
	}
	
	/**
	 * Stores the value directly in the session and registers its name under the last segment of
	 * the request URI; the next execute on a request with a different last segment removes it.
	 */
	public void setPathAttribute(HttpServletRequest request, String name,
			Object value) {
		PathScopeControl pathControl = (PathScopeControl) getSessionAttribute(request, ActionConstent.PATH_SCORE_CONTROL);
		if(pathControl==null){
			pathControl = new PathScopeControl();
			request.getSession().setAttribute(ActionConstent.PATH_SCORE_CONTROL, pathControl);
		}
		pathControl.setAttribute(currentPath(request), name);
		request.getSession().setAttribute(name, value);
	}
	
	private String currentPath(HttpServletRequest request){
		// Last URI segment, e.g. "/app/adm/user.do" gives "user.do"; a URI without '/' is returned
		// whole.
		int index = request.getRequestURI().lastIndexOf('/');
		return request.getRequestURI().substring(index+1);
	}
	
	public Object getPathAttribute(HttpServletRequest request, String name) {
		return request.getSession().getAttribute(name);
	}

	public Object getActionAttribute(HttpServletRequest request, String name) {
		ActionContext ctx = (ActionContext) getSessionAttribute(request,
				ActionConstent.ACTION_CONTEXT_ADM);
		return ctx.getAttribute(name);
	}

	public LimitInfo limitStateStore(HttpServletRequest request,
			LimitInfo limit, ActionMapping mapping) {
		if (limit.isFirstEnter()) {
			LimitInfo savedLimit = (LimitInfo) getActionAttribute(request,
					mapping.getParameter() + ".savedLimit");
			if (savedLimit != null) {
				limit = savedLimit;
			}
		} else {
			setActionAttribute(request, mapping.getParameter() + ".savedLimit",
					limit);
		}
		return limit;
	}

	public TBmsLocationDTO getUserLocation(HttpServletRequest req)
			throws AppException {
		return getUser(req).getTbTBmsLocationDTO();
	}

	public TBmsDeptDTO getUserDept(HttpServletRequest req) throws AppException {
		return getUser(req).getTbTBmsDeptDTO();
	}

	public List getUserCanVisitLocation(HttpServletRequest req)
			throws AppException {
		return getUser(req).getTbTBmsUserLocationsDTOList();
	}

	public HqlProperty getUserCanVisitLocationFilter(HttpServletRequest req,
			String propertyName) throws AppException {
		TBmsUserDTO user = getUser(req);
		// The configured admin login name gets null, meaning no location restriction.
		if (GlobalConfig.getProperty("bms", "admin").equals(
				user.getUserLoginName())) {
			return null;
		}
		List list = user.getTbTBmsUserLocationsDTOList();
		// An empty location list is replaced by one TBmsLocationDTO built from "-1", so the IN
		// restriction is never built from an empty list.
		if (list.size() == 0) {
			list = new ArrayList();
			list.add(new TBmsLocationDTO("-1"));
		}
		return HqlProperty.getIn(propertyName, list);
	}

	public String getUserCanVisitLocationIds(HttpServletRequest req)
			throws AppException {
		return getUser(req).getUserCanVisitLocationIds();
	}

	public Object getUserAttribute(HttpServletRequest req, Object name)
			throws AppException {
		return getUser(req).getAttribute(name);
	}

	public void setUserAttribute(HttpServletRequest req, Object name,
			Object value) throws AppException {
		getUser(req).setAttribute(name, value);
	}

	protected boolean isSuperman(HttpServletRequest req) throws AppException {
		String superman = GlobalConfig.getProperty("bms", "admin");
		TBmsUserDTO user = getUser(req);
		if (superman.equals(user.getUserLoginName())) {
			return true;
		}
		return false;
	}
}
