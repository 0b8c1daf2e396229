/*
 * Stand-in for a class of the bms application, which this library's base actions call but which
 * is not part of it: only the members that BaseAction and BaseAdmAction use.
 */
package com.melrolix.bms.adm.model.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * 地点
 */
public class TBmsLocationDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

	private String id;

	public TBmsLocationDTO() {
	}

	public TBmsLocationDTO(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
