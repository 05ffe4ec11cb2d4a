package com.evvibex.payment.common.data.model;

/**
 * One row of bank_chnl_map: state "1" = in use; chnlBankNum/chnlBankName are the channel's own
 * code and name for the bank (chnlBankNum "*" = the front-end bank number unchanged).
 */
public class BankChnlMap extends BankChnlMapKey {
	/**
	 * Key fields come from BankChnlMapKey; this class holds only the non-key columns.
	 */
	private static final long serialVersionUID = 1L;

	private String state;

	/**
	 * Test for "*" before using this as the channel's code; "*" means pass the front-end bank
	 * number on.
	 */
	private String chnlBankNum;

	private String chnlBankName;

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getChnlBankNum() {
		return chnlBankNum;
	}

	public void setChnlBankNum(String chnlBankNum) {
		this.chnlBankNum = chnlBankNum;
	}

	public String getChnlBankName() {
		return chnlBankName;
	}

	public void setChnlBankName(String chnlBankName) {
		this.chnlBankName = chnlBankName;
	}
}
