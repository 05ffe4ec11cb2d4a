/*
 * Serializable holder of one route candidate. It carries mchntCd, intTransCd and currCd, the
 * channel merchant chnlId and chnlMchntCd, and priority, weight and routeStatus. It also holds
 * limits, balances and day totals. Every accessor passes values through unchanged, and the Integer
 * and Long fields may be null. equals and hashCode are not overridden, so two rows with the same
 * fields are still distinct objects in a Set.
 */
package com.evvibex.payment.common.data.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One usable channel merchant for a merchant's transaction type and currency (txn_routing_info):
 * the route with its limits and the channel merchant's account figures. selBankNum and selBankName
 * are not columns: routing sets them to the channel's bank chosen for the requested bank.
 */
public class TxnRoutingInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String mchntCd;

	private String intTransCd;

	private String currCd;

	private String chnlId;

	private String chnlMchntCd;

	/**
	 * priority and weight are nullable Integers; sorting with Comparator.comparingInt on them
	 * throws NullPointerException for an unset value.
	 */
	private Integer priority;

	private Integer weight;

	private String routeStatus;

	/**
	 * txAmtMin, txAmtMax, txDayMax and txCardDayMax are nullable Longs; txCardDayMax has no
	 * counterpart in TxnMerAccLimitInfo.
	 */
	private Long txAmtMin;

	private Long txAmtMax;

	/**
	 * txTimeLimit is a String with no format enforced here.
	 */
	private String txTimeLimit;

	private Long txDayMax;

	private Long txCardDayMax;

	/**
	 * unit is the only BigDecimal field; every other figure is a Long or a String.
	 */
	private BigDecimal unit;

	/**
	 * The four balance fields are kept separately; the class computes no total or spendable amount
	 * from them.
	 */
	private Long availableBalance;

	private Long obligatedBalance;

	private Long frozenT1Balance;

	private Long frozenBalance;

	/**
	 * accountState is a String, so compare with a constant's equals to stay null-tolerant.
	 */
	private String accountState;

	/**
	 * Six day figures follow, an amount, a fee and a count each for transactions and withdrawals,
	 * all nullable Longs.
	 */
	private Long daytxnamt;

	private Long daytxnfee;

	private Long daytxncount;

	private Long daywithdrawamt;

	private Long daywithdrawfee;

	private Long daywithdrawcount;

	/**
	 * tags is a single String; no splitting or parsing happens here.
	 */
	private String tags;

	/**
	 * Both stay null until set, since nothing in this class fills them.
	 */
	private String selBankNum;

	private String selBankName;

	public String getMchntCd() {
		return mchntCd;
	}

	public void setMchntCd(String mchntCd) {
		this.mchntCd = mchntCd;
	}

	public String getIntTransCd() {
		return intTransCd;
	}

	public void setIntTransCd(String intTransCd) {
		this.intTransCd = intTransCd;
	}

	public String getCurrCd() {
		return currCd;
	}

	public void setCurrCd(String currCd) {
		this.currCd = currCd;
	}

	public String getChnlId() {
		return chnlId;
	}

	public void setChnlId(String chnlId) {
		this.chnlId = chnlId;
	}

	public String getChnlMchntCd() {
		return chnlMchntCd;
	}

	public void setChnlMchntCd(String chnlMchntCd) {
		this.chnlMchntCd = chnlMchntCd;
	}

	public Integer getPriority() {
		return priority;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	public Integer getWeight() {
		return weight;
	}

	public void setWeight(Integer weight) {
		this.weight = weight;
	}

	public String getRouteStatus() {
		return routeStatus;
	}

	public void setRouteStatus(String routeStatus) {
		this.routeStatus = routeStatus;
	}

	public Long getTxAmtMin() {
		return txAmtMin;
	}

	public void setTxAmtMin(Long txAmtMin) {
		this.txAmtMin = txAmtMin;
	}

	public Long getTxAmtMax() {
		return txAmtMax;
	}

	public void setTxAmtMax(Long txAmtMax) {
		this.txAmtMax = txAmtMax;
	}

	public String getTxTimeLimit() {
		return txTimeLimit;
	}

	public void setTxTimeLimit(String txTimeLimit) {
		this.txTimeLimit = txTimeLimit;
	}

	public Long getTxDayMax() {
		return txDayMax;
	}

	public void setTxDayMax(Long txDayMax) {
		this.txDayMax = txDayMax;
	}

	public Long getTxCardDayMax() {
		return txCardDayMax;
	}

	public void setTxCardDayMax(Long txCardDayMax) {
		this.txCardDayMax = txCardDayMax;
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

	public String getAccountState() {
		return accountState;
	}

	public void setAccountState(String accountState) {
		this.accountState = accountState;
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

	public String getSelBankNum() {
		return selBankNum;
	}

	public void setSelBankNum(String selBankNum) {
		this.selBankNum = selBankNum;
	}

	public String getSelBankName() {
		return selBankName;
	}

	public void setSelBankName(String selBankName) {
		this.selBankName = selBankName;
	}

	/**
	 * Lists the simple class name and seven fields, leaving out limits, balances, day totals, tags
	 * and the selected bank. A null field prints as "null", e.g. "TxnRoutingInfo [mchntCd=M1,
	 * intTransCd=T1, currCd=C1, chnlId=X1, chnlMchntCd=Y1, priority=1, weight=null]".
	 */
	@Override
	public String toString() {
		// getClass() is resolved at run time, so a subclass instance prints the subclass's simple
		// name.
		return String.format("%s [mchntCd=%s, intTransCd=%s, currCd=%s, chnlId=%s, chnlMchntCd=%s, priority=%s, weight=%s]", getClass().getSimpleName(), mchntCd, intTransCd, currCd, chnlId, chnlMchntCd, priority, weight);
	}
}
