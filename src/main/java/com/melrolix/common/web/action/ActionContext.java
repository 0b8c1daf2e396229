/*
 * Tracks one browsing flow: the current and previous action, URI and query string, plus a map of
 * attributes such as the current and previous dispatch method names. Each of setAction, setURI and
 * setQueryString moves the current value into the previous slot before storing the new one, so
 * calling them once per request keeps a one-step history. clear empties only the attribute map;
 * the history fields stay.
 */
package com.melrolix.common.web.action;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 管理BmsAction 之间的流转
 * 
 */
public class ActionContext {

	private String preAction;
	private String curentAction;

	private String preURI;
	private String curentURI;

	private String preQueryString;
	private String curentQueryString;

	private static Log log = LogFactory.getLog(ActionContext.class);

	protected Map context;

	public Map getContext() {
		return context;
	}

	public void setContext(Map context) {
		this.context = context;
	}

	/**
	 * Builds the address to return to, e.g. URI "/adm/user/list.do" with query "page=2" gives
	 * "/adm/user/list.do?page=2"; a null query string adds no "?".
	 */
	public String getCurentURL() {
		return curentURI
				+ (curentQueryString == null ? ""
						: ("?" + curentQueryString));
	}

	public void clear() {
		getActionContext().clear();
	}

	public void setAction(String action) {
		this.preAction = this.curentAction;
		this.curentAction = action;
	}

	public void setURI(String uri) {
		this.preURI = this.curentURI;
		this.curentURI = uri;
	}

	public void setQueryString(String queryString) {
		this.preQueryString = this.curentQueryString;
		this.curentQueryString = queryString;
	}

	public Object getAttribute(String name) {
		return getActionContext().get(name);
	}

	public void setAttribute(String name, Object value) {
		getActionContext().put(name, value);
	}

	public String getPreMethod() {
		return (String) getAttribute(ActionConstent.PRE_ACTION_METHOD);
	}

	public String getCurrentMethod() {
		return (String) getAttribute(ActionConstent.CURENT_ACTION_METHOD);
	}

	/**
	 * Records methodName as the current method; the one recorded before, if any, becomes the
	 * previous method.
	 */
	public void setActionMethod(String methodName) {
		String preMethod = getCurrentMethod();
		// With no method recorded yet, the previous method keeps whatever value it had.
		if (preMethod != null) {
			setAttribute(ActionConstent.PRE_ACTION_METHOD, preMethod);
		}
		setAttribute(ActionConstent.CURENT_ACTION_METHOD, methodName);
	}

	/**
	 * Created on first use, so getAttribute, setAttribute and clear work before any setContext and
	 * again after setContext(null).
	 */
	public Map getActionContext() {
		if (context == null) {
			context = new HashMap();
		}
		return context;
	}

	public String getCurentAction() {
		return curentAction;
	}

	/**
	 * The plain setters from here on replace one slot without shifting its value into the previous
	 * one.
	 */
	public void setCurentAction(String curentAction) {
		this.curentAction = curentAction;
	}

	public String getCurentQueryString() {
		return curentQueryString;
	}

	public void setCurentQueryString(String curentQueryString) {
		this.curentQueryString = curentQueryString;
	}

	public String getCurentURI() {
		return curentURI;
	}

	public void setCurentURI(String curentURI) {
		this.curentURI = curentURI;
	}

	public String getPreAction() {
		return preAction;
	}

	public void setPreAction(String preAction) {
		this.preAction = preAction;
	}

	public String getPreQueryString() {
		return preQueryString;
	}

	public void setPreQueryString(String preQueryString) {
		this.preQueryString = preQueryString;
	}

	public String getPreURI() {
		return preURI;
	}

	public void setPreURI(String preURI) {
		this.preURI = preURI;
	}
}
