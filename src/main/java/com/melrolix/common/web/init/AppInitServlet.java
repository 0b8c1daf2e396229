/*
 * On servlet startup, fetches the appStartFacade bean from the root Spring web context and runs
 * its init jobs with this servlet context.
 */
package com.melrolix.common.web.init;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class AppInitServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;

    public void init() throws ServletException {
        super.init();
        // Fails with an exception when no root web application context has been registered, so
        // startup stops here.
        WebApplicationContext beanContext = WebApplicationContextUtils.getRequiredWebApplicationContext(this.getServletContext());
        InitAppFacade facade = (InitAppFacade) beanContext.getBean("appStartFacade");
        facade.doInit(getServletContext());
    }

    /**
     * GET requests get an empty response, since nothing is written.
     */
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {

    }

}
