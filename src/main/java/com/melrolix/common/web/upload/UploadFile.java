/*
 * Records the result of one uploaded file: the form field name, the name it was saved under
 * without extension, the server path and the stored file name. The getters and setters run no
 * checks.
 */
package com.melrolix.common.web.upload;

/**
 * 上传文件结果
 */
public class UploadFile {
	/** 文件域名 */
	private String filedName;
	/** 保存名(不含拓展名)，自动或原名保存时为null */
	private String localName;
	/** 服务器路径 */
	private String localPath;
	/** 保存的文件名 */
	private String nativeName;

	public String getFiledName() {
		return filedName;
	}

	public void setFiledName(String filedName) {
		this.filedName = filedName;
	}

	public String getLocalName() {
		return localName;
	}

	public void setLocalName(String localName) {
		this.localName = localName;
	}

	public String getLocalPath() {
		return localPath;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public String getNativeName() {
		return nativeName;
	}

	public void setNativeName(String nativeName) {
		this.nativeName = nativeName;
	}
}
