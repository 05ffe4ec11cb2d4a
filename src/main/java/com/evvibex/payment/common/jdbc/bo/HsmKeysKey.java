/*
 * Groups the three string parts of a key entry, a category, a key id and a sub id, all null until
 * set. It overrides neither equals nor hashCode, so two instances with the same parts are
 * different map keys.
 */
package com.evvibex.payment.common.jdbc.bo;

import java.io.Serializable;

public class HsmKeysKey implements Serializable {
	
	private static final long serialVersionUID = 6905410911714606285L;
	
	private String cat;			//种类
	private String keyid;			//密钥	id
	private String keysubid;		//密钥子id	
	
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
