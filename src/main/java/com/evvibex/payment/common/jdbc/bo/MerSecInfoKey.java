/*
 * Groups the five strings that identify a record (channel id, merchant code, version, mode and
 * option) as a serializable bean, which MerSecInfo extends.
 */
package com.evvibex.payment.common.jdbc.bo;

import java.io.Serializable;

/**
 * Declares no equals or hashCode, so two keys with the same five values still count as different
 * entries in maps and sets.
 */
public class MerSecInfoKey  implements Serializable {
	private static final long serialVersionUID = -1124854482180569296L;
	
	private String chnlId;
	private String mchntCd;
	private String secVer;
	private String secMode;
	private String secOpt;
	public String getChnlId() {
		return chnlId;
	}
	public void setChnlId(String chnlId) {
		this.chnlId = chnlId;
	}
	public String getMchntCd() {
		return mchntCd;
	}
	public void setMchntCd(String mchntCd) {
		this.mchntCd = mchntCd;
	}
	public String getSecVer() {
		return secVer;
	}
	public void setSecVer(String secVer) {
		this.secVer = secVer;
	}
	public String getSecMode() {
		return secMode;
	}
	public void setSecMode(String secMode) {
		this.secMode = secMode;
	}
	public String getSecOpt() {
		return secOpt;
	}
	public void setSecOpt(String secOpt) {
		this.secOpt = secOpt;
	}
}
