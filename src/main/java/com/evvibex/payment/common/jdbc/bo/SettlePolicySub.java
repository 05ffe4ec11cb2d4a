/*
 * Holds a settlement setting for one merchant and transaction code pair: the two codes, a
 * settlement mode, an algorithm name and a comment. All five are strings that start null.
 */
package com.evvibex.payment.common.jdbc.bo;

import java.io.Serializable;

/**
 * Defines no toString, equals or hashCode, so printed instances show the default class name and
 * hash, and two rows with equal fields compare as different objects.
 */
public class SettlePolicySub implements Serializable {
	private static final long serialVersionUID = -7570189046420412435L;
	private String mchnt_cd;
	private String int_trans_cd;
	private String settle_mode;
	private String settle_algorithm;
	private String comment;
	public String getMchnt_cd() {
		return mchnt_cd;
	}
	public void setMchnt_cd(String mchnt_cd) {
		this.mchnt_cd = mchnt_cd;
	}
	public String getInt_trans_cd() {
		return int_trans_cd;
	}
	public void setInt_trans_cd(String int_trans_cd) {
		this.int_trans_cd = int_trans_cd;
	}
	public String getSettle_mode() {
		return settle_mode;
	}
	public void setSettle_mode(String settle_mode) {
		this.settle_mode = settle_mode;
	}
	public String getSettle_algorithm() {
		return settle_algorithm;
	}
	public void setSettle_algorithm(String settle_algorithm) {
		this.settle_algorithm = settle_algorithm;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	

}
