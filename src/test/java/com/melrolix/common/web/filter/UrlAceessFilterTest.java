/*
 * Calls UrlAceessFilter directly on mock requests and reads the list it keeps in the request
 * attribute "stackLog". Each pass is expected to add one entry ending "->n:uri" before the chain
 * and one "->n:uri=<ms> 毫秒 ^" after it, with the elapsed milliseconds. Here n counts how deeply
 * the filter is nested on the same request.
 */
package com.melrolix.common.web.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.List;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class UrlAceessFilterTest {

	/**
	 * One instance, used without init; both tests call doFilter straight away.
	 */
	private final UrlAceessFilter filter = new UrlAceessFilter();

	@Test
	public void logsEntryAndExitAroundTheChain() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/app/user/list.do");
		MockFilterChain chain = new MockFilterChain();
		filter.doFilter(request, new MockHttpServletResponse(), chain);

		// MockFilterChain records the request it receives, so a non-null value shows the filter
		// passed the request on.
		assertNotNull(chain.getRequest());
		List log = (List) request.getAttribute("stackLog");
		assertEquals(2, log.size());
		assertTrue((String) log.get(0), ((String) log.get(0)).endsWith("->1:/app/user/list.do"));
		// The exit entry carries the elapsed time as digits, e.g. "...->1:/app/user/list.do=3 毫秒
		// ^".
		assertTrue((String) log.get(1), ((String) log.get(1)).matches(".*->1:/app/user/list.do=\\d+ 毫秒 \\^"));
	}

	@Test
	public void aNestedPassAppendsToTheSameListWithTheNextNumber() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/app/page.do");
		final MockFilterChain inner = new MockFilterChain();
		// The outer chain re-enters the same filter with the same request, giving a second, nested
		// pass.
		filter.doFilter(request, new MockHttpServletResponse(), new FilterChain() {
			public void doFilter(ServletRequest req, ServletResponse res) throws IOException, ServletException {
				filter.doFilter(req, res, inner);
			}
		});

		List log = (List) request.getAttribute("stackLog");
		// Four entries in stack order: enter 1, enter 2, exit 2, exit 1.
		assertEquals(4, log.size());
		assertTrue(((String) log.get(0)).endsWith("->1:/app/page.do"));
		assertTrue(((String) log.get(1)).endsWith("->2:/app/page.do"));
		assertTrue(((String) log.get(2)).indexOf("->2:/app/page.do=") >= 0);
		assertTrue(((String) log.get(3)).indexOf("->1:/app/page.do=") >= 0);
	}
}
