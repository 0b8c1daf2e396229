/*
 * Base for Struts actions that dispatch to a method named by the mapping parameter, wrapping each
 * call in a fixed sequence: fetch the Spring web context, then init, beforeExecute, the dispatched
 * method and afterExecute. An exception from init through afterExecute becomes a localized message
 * and a forward through handExcpetion. The other helpers read request, session and servlet context
 * values, build the module-relative URI of a mapping, fetch the logged-in user and reset Date
 * properties of a form bean.
 */
package com.melrolix.common.web.action;

import com.melrolix.bms.adm.model.dto.TBmsUserDTO;
import com.melrolix.common.config.GlobalConfig;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.exception.ValidateException;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.Globals;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.MappingDispatchAction;
import org.hibernate.cfg.Configuration;
import org.hibernate.mapping.Column;
import org.hibernate.mapping.PersistentClass;
import org.hibernate.mapping.Property;
import org.springframework.orm.hibernate3.LocalSessionFactoryBean;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * 基础ACTION 封装了App常见的约定和需要，包括 <br>
 * 1）管理webContext，<br>
 * 2）action 生命周期操作，<br>
 * 3）异常处理 <br>
 * 
 */
public abstract class BaseAction extends MappingDispatchAction {

	private static Log log = LogFactory.getLog(BaseAction.class);

	/**
	 * Refreshed at the start of every execute; getBeanContext and validate read it, so they depend
	 * on execute having run first.
	 */
	private WebApplicationContext beanContext;

	private static final Class[] DATE_TYPE_PARAMETERS = new Class[] { Date.class };

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// Fetched outside the try, so a missing Spring context propagates instead of reaching
		// handExcpetion.
		beanContext = WebApplicationContextUtils
				.getRequiredWebApplicationContext(this.getServlet()
						.getServletContext());
		try {
			init(mapping, form, request, response);

			ActionForward tempForward = beforeExecute(mapping, form, request,
					response);
			// A non-null forward from beforeExecute skips both the dispatched method and
			// afterExecute.
			if (tempForward != null)
				return tempForward;

			ActionForward forward = super.execute(mapping, form, request,
					response);

			// afterExecute runs only when the dispatched method returned normally; a non-null
			// result replaces that method's forward.
			tempForward = afterExecute(mapping, form, request, response);
			if (tempForward == null) {
				return forward;
			} else {
				return tempForward;
			}
		} catch (Exception e) {
			return handExcpetion(mapping, form, request, response, e);
		}
	}

	protected ActionForward beforeExecute(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		return null;
	}

	protected ActionForward afterExecute(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		return null;
	}

	protected void init(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

	}

	protected ActionForward handExcpetion(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response, Exception e) throws Exception {
		String msg = "";
		// Message order: the exception's own text, else the Spring message keyed "group.key" with
		// its params, e.g. group "user" and key "notFound" look up "user.notFound".
		// ValidateException is not logged; other AppExceptions and all other exceptions are.
		if (e instanceof AppException) {
			AppException exception = (AppException) e;
			msg = exception.getMsg();
			if (msg == null) {
				msg = getBeanContext().getMessage(
						exception.getGroup() + "." + exception.getKey(),
						exception.getParams(), request.getLocale());

			}
			if (!(e instanceof ValidateException)) {
				log.error(e);
				e.printStackTrace();
			}
		} else {
			log.error(e);
			e.printStackTrace();
			// Exceptions that are not AppException never show their own text; they get the generic
			// "common.systemerror" message.
			msg = getBeanContext().getMessage("common.systemerror", null,
					request.getLocale());
		}
		CommonMapping mping = new CommonMapping(msg, GlobalConfig.getProperty("sys.core", "message_alert_type"));
		request.setAttribute("mping", mping);
		String name = e.getClass().getName();
		// The forward name is looked up in the "exceptionMapping" config group by the exception's
		// full class name; a blank entry falls back to the shared commonMapping forward.
		String mp = GlobalConfig.getProperty("exceptionMapping", name);
		if (StringUtils.isBlank(mp)) {
			return mapping.findForward(ActionConstent.COMMON_MAPPING);
		} else {
			return mapping.findForward(mp);
		}
	}

	protected List validate(ActionForm form) {
		return validate(form, null);
	}

	/**
	 * Returns the list empty when form is null or its class has no Hibernate mapping.
	 */
	private List validate(ActionForm form, String sessionFactoryName) {
		List errors = new ArrayList();
		if (sessionFactoryName == null) {
			log
					.debug("user the default sessionfacory to validate the FormBean: "
							+ form);
			sessionFactoryName = "sessionFactory";
		}
		if (form == null) {
			log.debug("The target form is null, do'nt validate.");
			return errors;
		}
		// The "&" prefix makes Spring return the LocalSessionFactoryBean itself rather than the
		// SessionFactory it produces, which is needed to reach the Hibernate Configuration.
		LocalSessionFactoryBean sf = (LocalSessionFactoryBean) beanContext
				.getBean("&" + sessionFactoryName);
		if (sf != null) {
			Configuration cfg = sf.getConfiguration();
			PersistentClass cls = cfg.getClassMapping(form.getClass().getName());
			if (cls == null) {
				return errors;
			}
			Iterator it = cls.getPropertyIterator();
			while (it.hasNext()) {
				Property property = (Property) it.next();
				String type = property.getType().getName();
				Iterator colIt = property.getColumnIterator();
				Column col = (Column) colIt.next();
				int precision = col.getPrecision();
				int scale = col.getScale();
				col.isNullable();
				col.getComment();
				col.getLength();
				cols: {
					if ("java.lang.String".equals(type)) {

					}
					if ("java.lang.Long".equals(type)) {
					}
					if ("".equals(type)) {
					}
					if ("".equals(type)) {
					}
				}
			}

		} else {
			log.error("Can't get sessionFactoryBean with bean name: " + sessionFactoryName
					+ ", please check: applicationContext.xml file, validate failed.");
		}
		return errors;
	}

	/**
	 * 取得当前web容器的上下文
	 * 
	 * @return WebApplicationContext
	 */
	protected WebApplicationContext getBeanContext() {
		return beanContext;
	}

	protected HttpSession getSession(HttpServletRequest request) {
		return request.getSession();
	}

	protected Object getSessionAttribute(HttpServletRequest request,
			String param) {
		return getSession(request).getAttribute(param);
	}

	protected Object getRequestAttribute(HttpServletRequest request,
			String param) {
		return request.getAttribute(param);
	}

	protected Object getServletAttribute(String param) {
		return getServlet().getServletContext().getAttribute(param);
	}

	protected String getParameter(HttpServletRequest request, String param) {
		return request.getParameter(param);
	}

	/**
	 * First non-null value wins, searched in order: request parameter, request attribute, session
	 * attribute, servlet context attribute; a request parameter therefore hides a same-named
	 * session value.
	 */
	protected Object getAttribute(HttpServletRequest request, String param) {
		Object value = getParameter(request, param);
		if (value == null) {
			value = getRequestAttribute(request, param);
			if (value == null) {
				value = getSessionAttribute(request, param);
				if (value == null) {
					value = getServletAttribute(param);
				}
			}
		}
		return value;
	}

	protected String getRealUri(ActionMapping mapping, String methodName) {
		String key = (String) servlet.getServletContext().getAttribute(
				Globals.SERVLET_KEY);
		// The Struts servlet mapping pattern is cut down to its extension, e.g. "*.do" becomes
		// ".do"; a pattern without a dot is appended whole.
		int i = key.indexOf(".");
		if (i != -1) {
			key = key.substring(i);
		}
		String mPath = mapping.getPath();
		String[] sp = mPath.split("/");
		// Example: prefix "/adm", path "/user/list", methodName "edit" gives "/adm/user/edit.do";
		// with null methodName it gives "/adm/user/list.do". The path needs a segment after its
		// leading slash for sp[1].
		return mapping.getModuleConfig().getPrefix()
				+ (methodName == null ? mapping.getPath() : ("/" + sp[1] + "/" + methodName))
				+ key;
	}

	protected String getRealUri(ActionMapping mapping) {
		return getRealUri(mapping, null);
	}

	protected TBmsUserDTO getUser(HttpServletRequest request)
			throws AppException {
		// Returns null when nothing is stored under "loginUser"; request.getSession() creates a
		// session if none exists.
		return (TBmsUserDTO) request.getSession().getAttribute("loginUser");
	}

	/**
	 * 对FORMBEAN 的Date类属性进行反射初始化，赋空值，出错则不处理
	 * 
	 * @param form
	 * @param request
	 */
	protected void initFormBeanDateProperty(ActionForm form,
			HttpServletRequest request) {
		Method[] methods = form.getClass().getMethods();
		for (int i = 0; i < methods.length; i++) {
			String name = methods[i].getName();
			// Matches public methods, inherited ones included, whose name starts with "get" and
			// whose return type is exactly java.util.Date, so subclasses such as java.sql.Date are
			// skipped. The setter name swaps the leading "g" for "s", e.g. getStartDate to
			// setStartDate, and must take one Date; a missing setter or a failing call is ignored.
			if ("java.util.Date".equals(methods[i].getReturnType().getName())
					&& name.startsWith("get")) {
				try {
					Method setter = form.getClass().getMethod(
							"s" + name.substring(1), DATE_TYPE_PARAMETERS);
					if (setter != null) {
						setter.invoke(form, new Object[] { null });
					}
				} catch (Exception e) {
					// 略过
				}
			}
		}
	}

}
