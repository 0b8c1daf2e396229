/*
 * Holds a list of startup jobs, set through its setter, and runs each in list order with the given
 * servlet context.
 */
package com.melrolix.common.web.init;

import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InitAppFacade {
    private static Log log = LogFactory.getLog(InitAppFacade.class);

    /**
     * Elements must implement IAppInitJob, or the cast in doInit fails.
     */
    private List jobList;

    public void doInit(ServletContext servletContext) {
        log.info("Schedule init webapp jobs..............................");
        // A null list skips all jobs but still logs both messages.
        if (jobList != null) {
            for (Iterator it = jobList.iterator(); it.hasNext(); ) {
                IAppInitJob job = (IAppInitJob) it.next();
                job.doJob(servletContext);
            }
        }
        log.info("Finished excute app jobs................................");
    }

    public List getJobList() {
        return jobList;
    }

    public void setJobList(List jobList) {
        this.jobList = jobList;
    }

}
