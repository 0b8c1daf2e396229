/*
 * Pairs a property name with a list of values as an HQL "property in (values)" filter. The only
 * way to create one is the getIn factory, and the list is stored as the same reference the caller
 * passed.
 */
package com.melrolix.common.web.limit;

import java.io.Serializable;
import java.util.List;

/**
 * HQL 过滤条件
 */
public class HqlProperty implements Serializable {

	private static final long serialVersionUID = 1L;

	private String propertyName;

	private List values;

	private HqlProperty(String propertyName, List values) {
		this.propertyName = propertyName;
		this.values = values;
	}

	/**
	 * propertyName in (values)
	 */
	public static HqlProperty getIn(String propertyName, List values) {
		return new HqlProperty(propertyName, values);
	}

	public String getPropertyName() {
		return propertyName;
	}

	public List getValues() {
		return values;
	}
}
