package com.melrolix.common.web.scope;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 路径范围控制: records which attribute names belong to which path, kept in the session.
 */
public class PathScopeControl implements Serializable {

	private static final long serialVersionUID = 1L;

	/** path -> Set of names */
	private Map pathKeys = new HashMap();

	public synchronized void setAttribute(String path, String name) {
		Set names = (Set) pathKeys.get(path);
		if (names == null) {
			names = new HashSet();
			pathKeys.put(path, names);
		}
		names.add(name);
	}

	/**
	 * Names recorded under other paths and not under this one.
	 */
	public synchronized List getKeyNotAtPath(String path) {
		Set own = (Set) pathKeys.get(path);
		Set result = new HashSet();
		for (Iterator it = pathKeys.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			if (!entry.getKey().equals(path)) {
				result.addAll((Set) entry.getValue());
			}
		}
		if (own != null) {
			result.removeAll(own);
		}
		return new ArrayList(result);
	}
}
