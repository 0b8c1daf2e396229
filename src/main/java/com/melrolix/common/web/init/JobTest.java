/*
 * Prints its per-instance call counter, which starts at 0, each time it runs.
 */
package com.melrolix.common.web.init;

import javax.servlet.ServletContext;

public class JobTest implements IAppInitJob {
    private int i = 0;

    public void doJob(ServletContext servletContext) {
        System.out.println(i++ + "....================...init App");
    }

}
