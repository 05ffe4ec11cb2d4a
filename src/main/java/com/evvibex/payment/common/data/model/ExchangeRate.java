/*
 * Holds one rate as four BigDecimals plus string filters, with getters and setters only; no
 * conversion arithmetic happens here. By the class comment, x of currency converts to x *
 * amountTarget * unitTarget / (amount * unit) of currencyTarget. For example, with amount 100,
 * unit 1, amountTarget 650 and unitTarget 0.01, 100 converts to 6.5.
 */
package com.evvibex.payment.common.data.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One rate of exchange_rate: amount*unit of currency is worth amountTarget*unitTarget of
 * currencyTarget. intTransCd "*" applies to every transaction code.
 */
public class ExchangeRate implements Serializable {
	private static final long serialVersionUID = 1L;

	private String cat;

	/**
	 * ExchangeRateExample.andIntTransCdIn takes a list, so one query can match a specific code and
	 * "*" together.
	 */
	private String intTransCd;

	private String currency;

	private String currencyTarget;

	private String valid;

	/**
	 * All four are nullable BigDecimal objects, and nothing here gives them a default.
	 */
	private BigDecimal amount;

	private BigDecimal unit;

	private BigDecimal amountTarget;

	private BigDecimal unitTarget;

	public String getCat() {
		return cat;
	}

	public void setCat(String cat) {
		this.cat = cat;
	}

	public String getIntTransCd() {
		return intTransCd;
	}

	public void setIntTransCd(String intTransCd) {
		this.intTransCd = intTransCd;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getCurrencyTarget() {
		return currencyTarget;
	}

	public void setCurrencyTarget(String currencyTarget) {
		this.currencyTarget = currencyTarget;
	}

	public String getValid() {
		return valid;
	}

	public void setValid(String valid) {
		this.valid = valid;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public BigDecimal getUnit() {
		return unit;
	}

	public void setUnit(BigDecimal unit) {
		this.unit = unit;
	}

	public BigDecimal getAmountTarget() {
		return amountTarget;
	}

	public void setAmountTarget(BigDecimal amountTarget) {
		this.amountTarget = amountTarget;
	}

	public BigDecimal getUnitTarget() {
		return unitTarget;
	}

	public void setUnitTarget(BigDecimal unitTarget) {
		this.unitTarget = unitTarget;
	}
}
