/*
 * Holds a merchant's code and name plus two pairs of URL strings, one pair for pay and one for
 * withdraw. Each pair has a notify URL and a page return URL. Values are set and returned
 * unchanged, and nothing here checks their format.
 */
package com.evvibex.payment.common.data.model;

import java.io.Serializable;

/**
 * One row of mchnt_info.
 */
public class MchntInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String mchntCd;

	private String mchntCnNm;

	/**
	 * Kept apart from the withdraw pair, so pay and withdraw can each have their own targets.
	 */
	private String notifyUrlPay;

	private String pageReturnUrlPay;

	private String notifyUrlWithdraw;

	private String pageReturnUrlWithdraw;

	public String getMchntCd() {
		return mchntCd;
	}

	public void setMchntCd(String mchntCd) {
		this.mchntCd = mchntCd;
	}

	public String getMchntCnNm() {
		return mchntCnNm;
	}

	public void setMchntCnNm(String mchntCnNm) {
		this.mchntCnNm = mchntCnNm;
	}

	public String getNotifyUrlPay() {
		return notifyUrlPay;
	}

	public void setNotifyUrlPay(String notifyUrlPay) {
		this.notifyUrlPay = notifyUrlPay;
	}

	public String getPageReturnUrlPay() {
		return pageReturnUrlPay;
	}

	public void setPageReturnUrlPay(String pageReturnUrlPay) {
		this.pageReturnUrlPay = pageReturnUrlPay;
	}

	public String getNotifyUrlWithdraw() {
		return notifyUrlWithdraw;
	}

	public void setNotifyUrlWithdraw(String notifyUrlWithdraw) {
		this.notifyUrlWithdraw = notifyUrlWithdraw;
	}

	public String getPageReturnUrlWithdraw() {
		return pageReturnUrlWithdraw;
	}

	public void setPageReturnUrlWithdraw(String pageReturnUrlWithdraw) {
		this.pageReturnUrlWithdraw = pageReturnUrlWithdraw;
	}
}
