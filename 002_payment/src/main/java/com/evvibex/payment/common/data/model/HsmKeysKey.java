package com.evvibex.payment.common.data.model;

import java.io.Serializable;

/**
 * Key of hsm_keys (columns cat, keyId, keySubId).
 */
public class HsmKeysKey implements Serializable {
	private static final long serialVersionUID = 1L;

	private String cat;

	private String keyid;

	private String keysubid;

	public String getCat() {
		return cat;
	}

	public void setCat(String cat) {
		this.cat = cat;
	}

	public String getKeyid() {
		return keyid;
	}

	public void setKeyid(String keyid) {
		this.keyid = keyid;
	}

	public String getKeysubid() {
		return keysubid;
	}

	public void setKeysubid(String keysubid) {
		this.keysubid = keysubid;
	}
}
