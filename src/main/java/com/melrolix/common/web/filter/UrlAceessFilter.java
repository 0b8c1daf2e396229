/*
 * Records memory figures and elapsed time for each pass of a request through this filter, and logs
 * them when the outermost pass ends. The first pass stores a list and a counter as request
 * attributes. Any pass nested inside chain.doFilter for the same request reuses them. Each pass
 * appends one entry before the chain and one after it, so nested entries fall between the outer
 * pass's two lines.
 */
package com.melrolix.common.web.filter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

//-- 记录访问url
public class UrlAceessFilter implements Filter {
    private static final Log log = LogFactory.getLog(UrlAceessFilter.class);

    public void destroy() {

    }

    public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain chain) throws IOException, ServletException {
        HttpServletRequest request = (HttpServletRequest) servletRequest;
        HttpServletResponse response = (HttpServletResponse) servletResponse;

        boolean isBegin = false;
        // A missing list marks the outermost pass, which alone sets isBegin and later writes out
        // the whole list.
        List stackLog = (List) request.getAttribute("stackLog");
        if (stackLog == null) {
            stackLog = new ArrayList();
            request.setAttribute("stackLog", stackLog);
            request.setAttribute("sign", new Integer(0));
            isBegin = true;
        }

        Integer sign = (Integer) request.getAttribute("sign");
        // For example, the outermost pass stores 1 and a nested pass 2, and the local copy keeps
        // each exit line tagged with its own number.
        sign = new Integer(sign.intValue() + 1);
        request.setAttribute("sign", sign);
        Runtime runtime = Runtime.getRuntime();
        String memoryInfo = "\ttotalMemory:" + runtime.totalMemory() + "\tfreeMemory:" + runtime.freeMemory()
                + "\tmaxMemory:" + runtime.maxMemory();

        String url = request.getRequestURI();
        stackLog.add("access url time session id:" + request.getSession().getId() + "\t" + memoryInfo + "->"
                + sign + ":" + url);
        long now = System.currentTimeMillis();

        // If the chain throws, this pass adds no exit entry and logs nothing.
        chain.doFilter(request, response);
        memoryInfo = "\ttotalMemory:" + runtime.totalMemory() + "\tfreeMemory:" + runtime.freeMemory()
                + "\tmaxMemory:" + runtime.maxMemory();
        stackLog.add("access url time session id:" + request.getSession().getId() + "\t" + memoryInfo + "->"
                + sign + ":" + url + "=" + (System.currentTimeMillis() - now) + " 毫秒 ^");
        if (isBegin) {
            for (int i = 0; i < stackLog.size(); i++) {
                log.error(stackLog.get(i));
            }
        }
    }

    public void init(FilterConfig filterConfig) throws ServletException {
        log.info(" page filter be started .............");
    }

}
