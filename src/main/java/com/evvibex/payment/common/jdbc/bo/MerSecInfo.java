/*
 * Extends the key bean with a record's attributes: a key category and two key ids, an enable time
 * and an expire time, a status, a memo and the last operator id. One object therefore carries both
 * the five key strings inherited from MerSecInfoKey and these values.
 */
package com.evvibex.payment.common.jdbc.bo;

import java.util.Date;

public class MerSecInfo extends MerSecInfoKey {
	/**
	 * Each serializable class in a hierarchy is versioned on its own, so this id is declared apart
	 * from the superclass's id.
	 */
	private static final long serialVersionUID = -4723236170491783512L;
	private String keyCat;
	private String keyid;
	private String keysubid;
	private Date enabletime;
	private Date expiretime;
	private String status;
	private String memo;
	private String lastOperId;
	public String getKeyCat() {
		return keyCat;
	}
	public void setKeyCat(String keyCat) {
		this.keyCat = keyCat;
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
	/**
	 * Returns the stored Date itself, so a caller that mutates it changes this object. The same
	 * holds for the setter and for expiretime.
	 */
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
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public String getLastOperId() {
		return lastOperId;
	}
	public void setLastOperId(String lastOperId) {
		this.lastOperId = lastOperId;
	}
	
}
