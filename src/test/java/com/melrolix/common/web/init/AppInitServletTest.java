/*
 * Loads test-context.xml into a mock servlet context, publishes it as the root web context and
 * inits AppInitServlet. The jobs defined there are RecordingJob beans that each append their name
 * to the context attribute "jobsRun". The joined value shows which jobs ran and in what order.
 */
package com.melrolix.common.web.init;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.XmlWebApplicationContext;

public class AppInitServletTest {

	@Test
	public void runsTheFacadeJobsInOrderOnInit() throws Exception {
		MockServletContext servletContext = new MockServletContext();
		XmlWebApplicationContext beans = new XmlWebApplicationContext();
		beans.setServletContext(servletContext);
		beans.setConfigLocations(new String[] { "classpath:test-context.xml" });
		beans.refresh();
		servletContext.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, beans);

		// init is given only a MockServletConfig around the context; the servlet must find the
		// beans through the root context attribute set above.
		new AppInitServlet().init(new MockServletConfig(servletContext));

		assertEquals("first,second", servletContext.getAttribute("jobsRun"));
	}
}
