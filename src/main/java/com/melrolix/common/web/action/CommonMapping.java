package com.melrolix.common.web.action;

/**
 * 页面提示信息，BaseAction 出错时以 "mping" 放入 request
 */
public class CommonMapping {

	private String message;

	/**
	 * 提示方式，见 sys.core.properties 的 message_alert_type
	 */
	private String alertType;

	public CommonMapping(String message, String alertType) {
		this.message = message;
		this.alertType = alertType;
	}

	public String getMessage() {
		return message;
	}

	public String getAlertType() {
		return alertType;
	}
}
