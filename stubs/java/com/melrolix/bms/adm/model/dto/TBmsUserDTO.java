/*
 * Stand-in for a class of the bms application, which this library's base actions call but which
 * is not part of it: only the members that BaseAction and BaseAdmAction use.
 */
package com.melrolix.bms.adm.model.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 用户
 */
public class TBmsUserDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

	private String userLoginName;

	private TBmsLocationDTO tbTBmsLocationDTO;

	private TBmsDeptDTO tbTBmsDeptDTO;

	/**
	 * 用户可访问的地点, TBmsLocationDTO 列表
	 */
	private List tbTBmsUserLocationsDTOList;

	private Map attributes = new HashMap();

	/**
	 * 可访问地点的id, 以逗号分隔
	 */
	public String getUserCanVisitLocationIds() {
		StringBuffer ids = new StringBuffer();
		for (Iterator it = tbTBmsUserLocationsDTOList.iterator(); it.hasNext();) {
			ids.append(((TBmsLocationDTO) it.next()).getId());
			if (it.hasNext()) {
				ids.append(",");
			}
		}
		return ids.toString();
	}

	public Object getAttribute(Object name) {
		return attributes.get(name);
	}

	public void setAttribute(Object name, Object value) {
		attributes.put(name, value);
	}

	public String getUserLoginName() {
		return userLoginName;
	}

	public void setUserLoginName(String userLoginName) {
		this.userLoginName = userLoginName;
	}

	public TBmsLocationDTO getTbTBmsLocationDTO() {
		return tbTBmsLocationDTO;
	}

	public void setTbTBmsLocationDTO(TBmsLocationDTO tbTBmsLocationDTO) {
		this.tbTBmsLocationDTO = tbTBmsLocationDTO;
	}

	public TBmsDeptDTO getTbTBmsDeptDTO() {
		return tbTBmsDeptDTO;
	}

	public void setTbTBmsDeptDTO(TBmsDeptDTO tbTBmsDeptDTO) {
		this.tbTBmsDeptDTO = tbTBmsDeptDTO;
	}

	public List getTbTBmsUserLocationsDTOList() {
		return tbTBmsUserLocationsDTOList;
	}

	public void setTbTBmsUserLocationsDTOList(List tbTBmsUserLocationsDTOList) {
		this.tbTBmsUserLocationsDTOList = tbTBmsUserLocationsDTOList;
	}
}
