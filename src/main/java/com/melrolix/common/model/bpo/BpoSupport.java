package com.melrolix.common.model.bpo;

/**
 * 业务逻辑PO超类.<br>
 * 所有业务逻辑PO类需要继承此超类
 * 
 */
public class BpoSupport {

}
