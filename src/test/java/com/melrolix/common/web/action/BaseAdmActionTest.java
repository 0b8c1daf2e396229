/*
 * Runs subclasses of BaseAdmAction through BaseActionTest's container against one shared
 * MockHttpSession, so state one request leaves in the session is visible to the next request. The
 * tests check four things: the ActionContext survives until the action class changes, path-scoped
 * keys are dropped when the path changes, the stored LimitInfo is restored on first entry, and the
 * location filter is built from the "loginUser" in the session.
 */
package com.melrolix.common.web.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.melrolix.bms.adm.model.dto.TBmsLocationDTO;
import com.melrolix.bms.adm.model.dto.TBmsUserDTO;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

public class BaseAdmActionTest {

	/** An application's admin action: keeps what the parameters ask in its action or path scope. */
	public static class UserAction extends BaseAdmAction {
		/**
		 * Uses the "remember" and "pathKey" parameters to put a value in action scope or path
		 * scope, so the tests choose what each request leaves behind.
		 */
		public ActionForward list(ActionMapping mapping, ActionForm form, HttpServletRequest request,
				HttpServletResponse response) {
			if (request.getParameter("remember") != null) {
				setActionAttribute(request, "remembered", request.getParameter("remember"));
			}
			if (request.getParameter("pathKey") != null) {
				setPathAttribute(request, request.getParameter("pathKey"), "kept");
			}
			return mapping.findForward("success");
		}
	}

	/**
	 * A different class with the same behaviour, used only to trigger the reset on an action class
	 * change.
	 */
	public static class DeptAction extends UserAction {
	}

	/**
	 * Shared by every request of one test; JUnit builds a new test instance per method, so tests
	 * do not share it.
	 */
	private final MockHttpSession session = new MockHttpSession();

	@Before
	public void setUpContainer() {
		// Fills BaseActionTest's static servlet and context, which BaseActionTest.run reads.
		new BaseActionTest().setUpContainer();
	}

	private MockHttpServletRequest request(String uri) {
		MockHttpServletRequest request = new MockHttpServletRequest("GET", uri);
		request.setSession(session);
		return request;
	}

	@Test
	public void keepsTheActionContextUntilTheActionClassChanges() throws Exception {
		MockHttpServletRequest first = request("/app/user/list.do");
		first.setParameter("remember", "yes");
		// Set by hand because MockHttpServletRequest does not derive the query string from its
		// parameters.
		first.setQueryString("remember=yes");
		assertEquals("success", BaseActionTest.run(new UserAction(), "list", first).getName());

		MockHttpServletRequest second = request("/app/user/list.do");
		BaseActionTest.run(new UserAction(), "list", second);
		// The context is expected under the request attribute "ATX_", and getActionContext should
		// return that same object.
		ActionContext ctx = (ActionContext) second.getAttribute("ATX_");
		assertSame(ctx, new UserAction().getActionContext(second));
		assertEquals("yes", ctx.getAttribute("remembered"));
		assertEquals("/user/list.do", ctx.getCurentURL());
		// The pre values come from the first request, so the context carries the previous
		// request's query string and method.
		assertEquals("remember=yes", ctx.getPreQueryString());
		assertEquals("list", ctx.getPreMethod());
		assertEquals("list", ctx.getCurrentMethod());

		// The old ctx object is checked again: it is expected to be emptied and switched to
		// DeptAction, not replaced.
		BaseActionTest.run(new DeptAction(), "list", request("/app/dept/list.do"));
		assertNull(ctx.getAttribute("remembered"));
		assertEquals(DeptAction.class.getName(), ctx.getCurentAction());
	}

	@Test
	public void removesTheKeysOfOtherPaths() throws Exception {
		MockHttpServletRequest list = request("/app/user/list.do");
		list.setParameter("pathKey", "listKey");
		BaseActionTest.run(new UserAction(), "list", list);
		MockHttpServletRequest edit = request("/app/user/edit.do");
		edit.setParameter("pathKey", "editKey");
		BaseActionTest.run(new UserAction(), "list", edit);
		// Moving from the list path to the edit path should remove the key set under the list
		// path.
		assertNull(new UserAction().getPathAttribute(edit, "listKey"));

		MockHttpServletRequest again = request("/app/user/edit.do");
		BaseActionTest.run(new UserAction(), "list", again);
		// A key set for a path survives a later request to that same path.
		assertEquals("kept", new UserAction().getPathAttribute(again, "editKey"));
	}

	@Test
	public void restoresTheSavedLimitOnFirstEntry() throws Exception {
		MockHttpServletRequest request = request("/app/user/list.do");
		UserAction action = new UserAction();
		BaseActionTest.run(action, "list", request);
		ActionMapping mapping = BaseActionTest.mapping(UserAction.class, "list");

		LimitInfo paged = new LimitInfo();
		// A LimitInfo not marked as first entry is expected to be stored and returned unchanged.
		assertSame(paged, action.limitStateStore(request, paged, mapping));
		LimitInfo entering = new LimitInfo();
		entering.setFirstEnter(true);
		// On first entry the stored LimitInfo from the previous call comes back in place of the
		// new one.
		assertSame(paged, action.limitStateStore(request, entering, mapping));
	}

	@Test
	public void filtersLocationsForAllButTheAdmin() throws Exception {
		UserAction action = new UserAction();
		MockHttpServletRequest request = request("/app/user/list.do");
		TBmsUserDTO user = new TBmsUserDTO();
		session.setAttribute("loginUser", user);

		// The login name "admin" gets no filter (null) and counts as superman.
		user.setUserLoginName("admin");
		assertNull(action.getUserCanVisitLocationFilter(request, "location.id"));
		assertTrue(action.isSuperman(request));

		user.setUserLoginName("ann");
		List locations = Arrays.asList(new Object[] { new TBmsLocationDTO("1"), new TBmsLocationDTO("2") });
		user.setTbTBmsUserLocationsDTOList(locations);
		// Any other user gets a filter on the given property whose values are the user's location
		// list, and their ids joined as "1,2".
		HqlProperty filter = action.getUserCanVisitLocationFilter(request, "location.id");
		assertEquals("location.id", filter.getPropertyName());
		assertEquals(locations, filter.getValues());
		assertEquals("1,2", action.getUserCanVisitLocationIds(request));
		assertFalse(action.isSuperman(request));

		user.setTbTBmsUserLocationsDTOList(new ArrayList());
		List none = action.getUserCanVisitLocationFilter(request, "location.id").getValues();
		// An empty location list gives one placeholder location with id "-1" instead of an empty
		// value list.
		assertEquals(1, none.size());
		assertEquals("-1", ((TBmsLocationDTO) none.get(0)).getId());
	}
}
