package com.melrolix.common.model.dto;

import java.io.Serializable;

import org.apache.struts.action.ActionForm;

/**
 * 数据传输DTO超类.<br>
 * 所有数据传输DTO类需要继承此超类,
 * FORM继承ActionForm,
 * VO继承Serializable
 *
 */
public abstract class DtoSupport extends ActionForm implements Serializable{

}
