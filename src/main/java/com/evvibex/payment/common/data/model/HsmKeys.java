/*
 * Adds seven columns to the three-part key (cat, keyId, keySubId) reached through this package's
 * HsmKeysKey. All values are stored and returned as given, with no checks. The two Date fields are
 * returned as the same mutable instances they were set with.
 */
package com.evvibex.payment.common.data.model;

import java.util.Date;

/**
 * One row of hsm_keys.
 */
public class HsmKeys extends HsmKeysKey {
	private static final long serialVersionUID = 1L;

	private String keytype;

	private String keyvalue;

	private String keyprotect;

	private String status;

	private Date enabletime;

	private Date expiretime;

	private String tags;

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

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}
}
