/*
 * Holds a merchant account's available and frozen balances and its state, keyed by merchant code.
 * The balances start null, so arithmetic must check them first, and with no toString override it
 * prints as the Object default.
 */
package com.evvibex.payment.common.jdbc.bo;

import java.io.Serializable;
import java.math.BigDecimal;

public class MerAccountInfo implements Serializable {

	private static final long serialVersionUID = -7926602134828421875L;

	private String mchnt_cd;
	private BigDecimal available_balance;
	private BigDecimal frozen_balance;
	private String state;

	public String getMchnt_cd() {
		return mchnt_cd;
	}

	public void setMchnt_cd(String mchnt_cd) {
		this.mchnt_cd = mchnt_cd;
	}

	public BigDecimal getAvailable_balance() {
		return available_balance;
	}

	public void setAvailable_balance(BigDecimal available_balance) {
		this.available_balance = available_balance;
	}

	public BigDecimal getFrozen_balance() {
		return frozen_balance;
	}

	public void setFrozen_balance(BigDecimal frozen_balance) {
		this.frozen_balance = frozen_balance;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
