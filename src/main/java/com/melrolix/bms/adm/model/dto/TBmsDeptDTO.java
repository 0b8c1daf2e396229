package com.melrolix.bms.adm.model.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * 部门
 */
public class TBmsDeptDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
