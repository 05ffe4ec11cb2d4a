/*
 * Holds one merchant-under-channel account: the three key fields come from
 * ChnlMchntAccountInfoKey, and this class adds the unit, four balances plus the next T+1 amount, a
 * state, the day's running totals, tags and two timestamps. Because equals and hashCode are
 * inherited from the key, two instances with the same chnlId, mchntCd and currCd are equal and
 * hash alike even when their balances differ. A set or map therefore holds one entry per account,
 * not per snapshot.
 */
package com.evvibex.payment.common.data.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of chnl_mchnt_account_info. Balances are Longs in the currency's default unit
 * (unit): available (B0), frozen T+1 (B1) and frozen (F0); the day* columns count the day's
 * transactions and withdrawals.
 */
public class ChnlMchntAccountInfo extends ChnlMchntAccountInfoKey implements Serializable {
	/**
	 * The class declares its own serialVersionUID even though the key class already implements
	 * Serializable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Scale shared by every Long amount in this row, so two accounts' balances can only be
	 * compared directly when their units match.
	 */
	private BigDecimal unit;

	private Long availableBalance;

	/**
	 * A Long in the same unit as the other balances, with no code letter given for it in the class
	 * comment.
	 */
	private Long obligatedBalance;

	private Long frozenT1Balance;

	private Long frozenBalance;

	/**
	 * Stored as a Long like the balances; nothing in this class updates it from the others.
	 */
	private Long nextT1TransAmount;

	private String state;

	/**
	 * Running totals for the day's transactions: an amount sum, a fee sum and a count, each a
	 * nullable Long.
	 */
	private Long daytxnamt;

	private Long daytxnfee;

	private Long daytxncount;

	/**
	 * The same amount, fee and count trio, kept for withdrawals.
	 */
	private Long daywithdrawamt;

	private Long daywithdrawfee;

	private Long daywithdrawcount;

	private String tags;

	/**
	 * Both timestamps are mutable java.util.Date objects; the getters return the stored instance,
	 * so changing it changes this row.
	 */
	private Date recCrtTs;

	private Date recUpdTs;

	public ChnlMchntAccountInfo() {
	}

	/**
	 * All 19 values are assigned in field order, with the first three going to the key
	 * constructor. Thirteen of the parameters are Long, so two amounts given in the wrong order
	 * still compile and store silently wrong balances.
	 */
	public ChnlMchntAccountInfo(String chnlId, String mchntCd, String currCd, BigDecimal unit, Long availableBalance, Long obligatedBalance, Long frozenT1Balance, Long frozenBalance, Long nextT1TransAmount, String state, Long daytxnamt, Long daytxnfee, Long daytxncount, Long daywithdrawamt, Long daywithdrawfee, Long daywithdrawcount, String tags, Date recCrtTs, Date recUpdTs) {
		super(chnlId, mchntCd, currCd);
		this.unit = unit;
		this.availableBalance = availableBalance;
		this.obligatedBalance = obligatedBalance;
		this.frozenT1Balance = frozenT1Balance;
		this.frozenBalance = frozenBalance;
		this.nextT1TransAmount = nextT1TransAmount;
		this.state = state;
		this.daytxnamt = daytxnamt;
		this.daytxnfee = daytxnfee;
		this.daytxncount = daytxncount;
		this.daywithdrawamt = daywithdrawamt;
		this.daywithdrawfee = daywithdrawfee;
		this.daywithdrawcount = daywithdrawcount;
		this.tags = tags;
		this.recCrtTs = recCrtTs;
		this.recUpdTs = recUpdTs;
	}

	public BigDecimal getUnit() {
		return unit;
	}

	public void setUnit(BigDecimal unit) {
		this.unit = unit;
	}

	public Long getAvailableBalance() {
		return availableBalance;
	}

	public void setAvailableBalance(Long availableBalance) {
		this.availableBalance = availableBalance;
	}

	public Long getObligatedBalance() {
		return obligatedBalance;
	}

	public void setObligatedBalance(Long obligatedBalance) {
		this.obligatedBalance = obligatedBalance;
	}

	public Long getFrozenT1Balance() {
		return frozenT1Balance;
	}

	public void setFrozenT1Balance(Long frozenT1Balance) {
		this.frozenT1Balance = frozenT1Balance;
	}

	public Long getFrozenBalance() {
		return frozenBalance;
	}

	public void setFrozenBalance(Long frozenBalance) {
		this.frozenBalance = frozenBalance;
	}

	public Long getNextT1TransAmount() {
		return nextT1TransAmount;
	}

	public void setNextT1TransAmount(Long nextT1TransAmount) {
		this.nextT1TransAmount = nextT1TransAmount;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public Long getDaytxnamt() {
		return daytxnamt;
	}

	public void setDaytxnamt(Long daytxnamt) {
		this.daytxnamt = daytxnamt;
	}

	public Long getDaytxnfee() {
		return daytxnfee;
	}

	public void setDaytxnfee(Long daytxnfee) {
		this.daytxnfee = daytxnfee;
	}

	public Long getDaytxncount() {
		return daytxncount;
	}

	public void setDaytxncount(Long daytxncount) {
		this.daytxncount = daytxncount;
	}

	public Long getDaywithdrawamt() {
		return daywithdrawamt;
	}

	public void setDaywithdrawamt(Long daywithdrawamt) {
		this.daywithdrawamt = daywithdrawamt;
	}

	public Long getDaywithdrawfee() {
		return daywithdrawfee;
	}

	public void setDaywithdrawfee(Long daywithdrawfee) {
		this.daywithdrawfee = daywithdrawfee;
	}

	public Long getDaywithdrawcount() {
		return daywithdrawcount;
	}

	public void setDaywithdrawcount(Long daywithdrawcount) {
		this.daywithdrawcount = daywithdrawcount;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public Date getRecCrtTs() {
		return recCrtTs;
	}

	public void setRecCrtTs(Date recCrtTs) {
		this.recCrtTs = recCrtTs;
	}

	public Date getRecUpdTs() {
		return recUpdTs;
	}

	public void setRecUpdTs(Date recUpdTs) {
		this.recUpdTs = recUpdTs;
	}
}
