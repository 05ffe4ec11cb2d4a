package com.evvibex.payment.common.data.model;

/**
 * One row of bank_nums: the bank's name.
 */
public class BankNums extends BankNumsKey {
	private static final long serialVersionUID = 1L;

	private String bankName;

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
}
