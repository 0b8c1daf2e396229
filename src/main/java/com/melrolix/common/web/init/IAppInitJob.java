/*
 * Contract for one unit of work run at web application startup.
 */
package com.melrolix.common.web.init;

import javax.servlet.ServletContext;

public interface IAppInitJob {
    void doJob(ServletContext servletContext);
}
