/*
 * Drives subclasses of BaseAction through a Struts ActionServlet backed by a Spring web context
 * loaded from test-context.xml in a mock servlet context. OrderAction appends each hook's name to
 * the request attribute "steps". From that trail the tests read the order init, beforeExecute, the
 * dispatched method, afterExecute, and which hooks a returned forward skips or overrides. Thrown
 * exceptions are expected to become a CommonMapping under the request attribute "mping" plus a
 * named forward. BaseAdmActionTest reuses setUpContainer, mapping and run, so they stay static and
 * package-visible.
 */
package com.melrolix.common.web.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.exception.ValidateException;

import java.util.List;
import java.util.Properties;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionServlet;
import org.apache.struts.config.impl.ModuleConfigImpl;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;
import org.springframework.orm.hibernate3.LocalSessionFactoryBean;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.XmlWebApplicationContext;

public class BaseActionTest {

	/** An application's action: records each step and fails as the "fail" parameter asks. */
	public static class OrderAction extends BaseAction {
		/**
		 * First hook; it is recorded even when a later hook stops the request.
		 */
		protected void init(ActionMapping mapping, ActionForm form, HttpServletRequest request,
				HttpServletResponse response) {
			step(request, "init");
		}

		protected ActionForward beforeExecute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
				HttpServletResponse response) {
			step(request, "before");
			// A non-null forward here ends the request before the dispatched method and
			// afterExecute run; null lets it continue.
			return "before".equals(request.getParameter("stop")) ? mapping.findForward("stopped") : null;
		}

		public ActionForward show(ActionMapping mapping, ActionForm form, HttpServletRequest request,
				HttpServletResponse response) throws Exception {
			step(request, "show");
			String fail = request.getParameter("fail");
			if ("message".equals(fail)) {
				// The text is expected to reach the CommonMapping as given, with the commonMapping
				// forward.
				throw new AppException("plain text");
			} else if ("key".equals(fail)) {
				// Bundle "user", key "welcome" and two arguments; the test expects the filled text
				// "Welcome ann, you have 3 messages".
				throw new AppException("user", "welcome", new String[] { "ann", "3" });
			} else if ("validate".equals(fail)) {
				// Expected to route to the "validateError" forward instead of "commonMapping".
				throw new ValidateException("user", "hello");
			} else if ("other".equals(fail)) {
				// Any other exception is expected to show the generic "System error" text.
				throw new IllegalStateException("boom");
			}
			return mapping.findForward("success");
		}

		protected ActionForward afterExecute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
				HttpServletResponse response) {
			step(request, "after");
			// Runs after show; a non-null forward replaces the one show returned, though show
			// still ran.
			return "after".equals(request.getParameter("stop")) ? mapping.findForward("replaced") : null;
		}

		/**
		 * Builds a comma-joined trail in the request, e.g. "init" then "init,before".
		 */
		private static void step(HttpServletRequest request, String name) {
			Object before = request.getAttribute("steps");
			request.setAttribute("steps", before == null ? name : before + "," + name);
		}
	}

	/**
	 * On error, the stateless base is expected to return a null forward and set no "mping"
	 * attribute.
	 */
	public static class QuietAction extends BaseStatelessAction {
		public ActionForward show(ActionMapping mapping, ActionForm form, HttpServletRequest request,
				HttpServletResponse response) throws Exception {
			throw new AppException("plain text");
		}
	}

	/** An application's action that validates a form bean Hibernate does not map. */
	public static class CheckAction extends BaseAction {
		public ActionForward check(ActionMapping mapping, ActionForm form, HttpServletRequest request,
				HttpServletResponse response) {
			// The anonymous ActionForm subclass is a class no Hibernate mapping covers; validate's
			// result is stored for the test to inspect.
			request.setAttribute("errors", validate(new ActionForm() {
			}));
			return mapping.findForward("success");
		}
	}

	/**
	 * Static so the anonymous ActionServlet and BaseAdmActionTest can reach them; setUpContainer
	 * replaces both before each test.
	 */
	static MockServletContext servletContext;
	static ActionServlet servlet;

	@Before
	public void setUpContainer() {
		servletContext = new MockServletContext();
		XmlWebApplicationContext beans = new XmlWebApplicationContext();
		beans.setServletContext(servletContext);
		beans.setConfigLocations(new String[] { "classpath:test-context.xml" });
		// refresh loads the bean definitions; it must run before the context is published below.
		beans.refresh();
		// Published as the root web application context, where Spring-aware code looks up the
		// beans.
		servletContext.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, beans);
		// Struts reads this attribute for the servlet's URL pattern, here extension mapping on
		// ".do".
		servletContext.setAttribute("org.apache.struts.action.SERVLET_MAPPING", "*.do");
		// The servlet is never init-ed, so it has no ServletConfig to take a context from; this
		// override hands it the mock context directly.
		servlet = new ActionServlet() {
			public ServletContext getServletContext() {
				return servletContext;
			}
		};
	}

	/**
	 * Builds a fresh mapping in the default module with path "/user/<method>". The parameter is
	 * set to the method name itself. Every forward the tests use is registered as "/<name>.jsp",
	 * not redirecting.
	 */
	static ActionMapping mapping(Class type, String method) {
		ActionMapping mapping = new ActionMapping();
		mapping.setModuleConfig(new ModuleConfigImpl(""));
		mapping.setPath("/user/" + method);
		mapping.setType(type.getName());
		mapping.setParameter(method);
		String[] forwards = { "success", "stopped", "replaced", "commonMapping", "validateError" };
		for (int i = 0; i < forwards.length; i++) {
			mapping.addForwardConfig(new ActionForward(forwards[i], "/" + forwards[i] + ".jsp", false));
		}
		return mapping;
	}

	static ActionForward run(Action action, String method, MockHttpServletRequest request) throws Exception {
		// The servlet must be set first, because execute reaches the Spring context through it;
		// the form passed is null.
		action.setServlet(servlet);
		return action.execute(mapping(action.getClass(), method), null, request, new MockHttpServletResponse());
	}

	@Test
	public void runsTheHooksAroundTheDispatch() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		assertEquals("success", run(new OrderAction(), "show", request).getName());
		// The success path runs all four hooks in order.
		assertEquals("init,before,show,after", request.getAttribute("steps"));

		request = new MockHttpServletRequest();
		request.setParameter("stop", "before");
		assertEquals("stopped", run(new OrderAction(), "show", request).getName());
		// Stopping in beforeExecute skips both show and afterExecute.
		assertEquals("init,before", request.getAttribute("steps"));

		request = new MockHttpServletRequest();
		request.setParameter("stop", "after");
		assertEquals("replaced", run(new OrderAction(), "show", request).getName());
		// Stopping in afterExecute still runs every hook and only swaps the forward.
		assertEquals("init,before,show,after", request.getAttribute("steps"));
	}

	@Test
	public void anExceptionBecomesAMessageAndAForward() throws Exception {
		assertFailure("message", "plain text", "commonMapping");
		assertFailure("key", "Welcome ann, you have 3 messages", "commonMapping");
		assertFailure("validate", "Hello", "validateError");
		assertFailure("other", "System error", "commonMapping");
	}

	private void assertFailure(String fail, String message, String forward) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setParameter("fail", fail);
		assertEquals(forward, run(new OrderAction(), "show", request).getName());
		// The failure is expected to be exposed as a CommonMapping under "mping", with the alert
		// type ALERT in all four cases.
		CommonMapping mping = (CommonMapping) request.getAttribute("mping");
		assertEquals(message, mping.getMessage());
		assertEquals(ActionConstent.ALERT, mping.getAlertType());
	}

	@Test
	public void validatesNoFormWithoutAHibernateMapping() throws Exception {
		// Builds a real Hibernate session factory with only a dialect and no mapped classes. It is
		// registered as the "sessionFactory" singleton in the running context. Validating an
		// unmapped form should then give an empty error list.
		LocalSessionFactoryBean sessionFactory = new LocalSessionFactoryBean();
		Properties hibernate = new Properties();
		hibernate.setProperty("hibernate.dialect", "org.hibernate.dialect.H2Dialect");
		sessionFactory.setHibernateProperties(hibernate);
		sessionFactory.afterPropertiesSet();
		((XmlWebApplicationContext) servletContext.getAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE))
				.getBeanFactory().registerSingleton("sessionFactory", sessionFactory);
		MockHttpServletRequest request = new MockHttpServletRequest();
		assertEquals("success", run(new CheckAction(), "check", request).getName());
		assertEquals(0, ((List) request.getAttribute("errors")).size());
	}

	@Test
	public void statelessActionGivesNoForwardOnError() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		// QuietAction throws, yet run returns null and no "mping" is set.
		assertNull(run(new QuietAction(), "show", request));
		assertNull(request.getAttribute("mping"));
	}
}
