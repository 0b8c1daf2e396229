package com.melrolix.common.web.init;

import javax.servlet.ServletContext;

/**
 * A start-up job that appends its name to the context attribute "jobsRun".
 */
public class RecordingJob implements IAppInitJob {
	private String name;

	public void setName(String name) {
		this.name = name;
	}

	public void doJob(ServletContext servletContext) {
		Object before = servletContext.getAttribute("jobsRun");
		servletContext.setAttribute("jobsRun", before == null ? name : before + "," + name);
	}
}
