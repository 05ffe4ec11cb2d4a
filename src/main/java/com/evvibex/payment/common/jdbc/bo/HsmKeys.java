/*
 * Serializable bean extending HsmKeysKey with a key's type, value, protecting key, status, tags,
 * and enable and expiry times, all through plain getters and setters.
 */
package com.evvibex.payment.common.jdbc.bo;

import java.io.Serializable;
import java.util.Date;

/**
 * HSM 密钥; the key columns are in HsmKeysKey
 */
public class HsmKeys extends HsmKeysKey implements Serializable {

	private static final long serialVersionUID = 1L;

	private String keytype;	// 密钥类型
	private String keyvalue;	// 密钥值
	private String keyprotect;	// 保护密钥
	private String status;	// 状态
	private String tags;	// 标签
	/**
	 * java.util.Date is mutable and stored as passed, so a caller changing the Date after
	 * setEnabletime or getEnabletime also changes this record.
	 */
	private Date enabletime;	// 生效时间
	/**
	 * Either time may be null, so a validity check must handle that before comparing.
	 */
	private Date expiretime;	// 失效时间

	public String getKeytype() {
		return keytype;
	}

	public void setKeytype(String keytype) {
		this.keytype = keytype;
	}

	public String getKeyvalue() {
		return keyvalue;
	}

	public void setKeyvalue(String keyvalue) {
		this.keyvalue = keyvalue;
	}

	public String getKeyprotect() {
		return keyprotect;
	}

	public void setKeyprotect(String keyprotect) {
		this.keyprotect = keyprotect;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public Date getEnabletime() {
		return enabletime;
	}

	public void setEnabletime(Date enabletime) {
		this.enabletime = enabletime;
	}

	public Date getExpiretime() {
		return expiretime;
	}

	public void setExpiretime(Date expiretime) {
		this.expiretime = expiretime;
	}
}
