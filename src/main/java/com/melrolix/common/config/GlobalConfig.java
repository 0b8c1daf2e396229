/*
 * Serves configuration values by group, where each group is a properties file on the class path
 * named after the group. The first request for a group loads that file into a Properties object
 * and stores it in a static map, and later requests for the group reuse it. If the file is missing
 * or unreadable, an empty or partly filled Properties is still stored, so its keys give null and
 * the file is not read again.
 */
package com.melrolix.common.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 全局配置. Each group is the class-path resource "group.properties" at the root, loaded once and
 * kept; a missing file or key gives null.
 */
public class GlobalConfig {
	private static final Log log = LogFactory.getLog(GlobalConfig.class);

	private static final Map groups = new HashMap();

	private GlobalConfig() {
	}

	public static String getProperty(String group, String key) {
		return getGroup(group).getProperty(key);
	}

	/**
	 * Synchronized because the shared HashMap is checked and filled here, and two first requests
	 * for the same group would otherwise both load it.
	 */
	private static synchronized Properties getGroup(String group) {
		Properties props = (Properties) groups.get(group);
		if (props == null) {
			props = new Properties();
			InputStream in = GlobalConfig.class.getClassLoader().getResourceAsStream(group + ".properties");
			if (in == null) {
				log.error("Can't find config file: " + group + ".properties");
			} else {
				try {
					props.load(in);
				} catch (IOException e) {
					log.error(e);
				} finally {
					IOUtils.closeQuietly(in);
				}
			}
			groups.put(group, props);
		}
		return props;
	}
}
