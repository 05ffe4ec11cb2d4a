/*
 * Holds a merchant's channel account limits as strings: a single-transaction limit, a
 * per-transaction fee and a D0 fee ratio, plus the unit those amounts are counted in. They are
 * keyed by channel, merchant and currency through the parent key. setUnit swaps in the currency's
 * default unit when given null or zero, looking the currency up by its code, so currCd must
 * already be set for the default to apply. toValue turns the strings into a MchntAccOptInfoValue
 * of BigDecimals for arithmetic and unit conversion.
 */
package com.evvibex.payment.common.data.model.ext;

import com.evvibex.payment.common.data.model.ChnlMchntAccountInfoKey;
import com.evvibex.payment.common.enums.CurrencyEnums;
import com.evvibex.payment.common.utils.EnumUtil;
import com.evvibex.payment.common.utils.Utils;

import java.io.Serializable;
import java.math.BigDecimal;

public class MchntAccOptInfo extends ChnlMchntAccountInfoKey implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String txnAmt; //单笔交易限额
	private String txnFee; //单笔交易手续费
	private String d0Percent;//D0手续费比例
	private BigDecimal unit; //单位

	public MchntAccOptInfo() {}
	
	public MchntAccOptInfo(String chnlId, String mchntCd, String currCd, String txnAmt, String txnFee, BigDecimal unit) {
		// The key fields go in first because setUnit below reads currCd to choose a default unit.
		super(chnlId, mchntCd, currCd);
		this.txnAmt = txnAmt;
		this.txnFee = txnFee;
		setUnit(unit);
	}

	public MchntAccOptInfo(String chnlId, String mchntCd, String currCd, String txnAmt, String txnFee, String d0Percent,
			BigDecimal unit) {
		super(chnlId, mchntCd, currCd);
		this.txnAmt = txnAmt;
		this.txnFee = txnFee;
		this.d0Percent = d0Percent;
		setUnit(unit);
	}

	public String getTxnAmt() {
		return txnAmt;
	}

	public void setTxnAmt(String txnAmt) {
		this.txnAmt = txnAmt;
	}

	public String getTxnFee() {
		return txnFee;
	}

	public void setTxnFee(String txnFee) {
		this.txnFee = txnFee;
	}

	public String getD0Percent() {
		return d0Percent;
	}

	public void setD0Percent(String d0Percent) {
		this.d0Percent = d0Percent;
	}
	public BigDecimal getUnit() {
		return unit;
	}
	//单位为空或为0时使用该货币的默认单位
	public void setUnit(BigDecimal unit) {
		// compareTo ignores scale, so 0.00 is also treated as zero.
		if (unit == null || BigDecimal.ZERO.compareTo(unit) == 0)
			unit = getDefaultUnit();
		this.unit = unit;
	}

	protected BigDecimal getDefaultUnit() {
		String currencyCode = getCurrCd();
		// With no currency code, or a code that matches no CurrType, there is no default and the
		// unit stays null.
		if (currencyCode == null)
			return null;
		CurrencyEnums.CurrType currType = EnumUtil.parseEnumByCode(CurrencyEnums.CurrType.class, currencyCode);
		if (currType == null)
			return null;
		return currType.getDefaultUnit();
	}
	public void cloneFrom(MchntAccOptInfo source){
		super.cloneFrom(source);
		this.txnAmt = source.txnAmt;
		this.txnFee = source.txnFee;
		this.d0Percent = source.d0Percent;
		// Going through setUnit instead of assigning directly means a null or zero source unit is
		// replaced by the default for whatever currency code super.cloneFrom left on this object.
		this.setUnit(source.unit);
	}
	/**
	 * Converts the string amounts to BigDecimal; empty strings are left null, and a non-numeric
	 * string throws NumberFormatException.
	 */
	public MchntAccOptInfoValue toValue(){
		MchntAccOptInfoValue val = new MchntAccOptInfoValue();
		val.setChnlId(this.getChnlId());
		val.setMchntCd(this.getMchntCd());
		val.setCurrCd(this.getCurrCd());
		val.setUnit(this.getUnit());
		if (!Utils.isEmpty(this.getTxnAmt()))
			val.setTxnAmt(new BigDecimal(this.getTxnAmt()));
		if (!Utils.isEmpty(this.getTxnFee()))
			val.setTxnFee(new BigDecimal(this.getTxnFee()));
		if (!Utils.isEmpty(this.getD0Percent()))
			val.setD0Percent(new BigDecimal(this.getD0Percent()));
		return val;
	}
	@Override
	public int hashCode() {
		final int prime = 31;
		// Starts from the key's hash and folds in each value field with the usual multiply-by-31
		// step. BigDecimal.hashCode depends on scale, so units of 0.01 and 0.010 hash differently.
		int result = super.hashCode();
		result = prime * result + ((getTxnAmt() == null) ? 0 : getTxnAmt().hashCode());
		result = prime * result + ((getTxnFee() == null) ? 0 : getTxnFee().hashCode());
		result = prime * result + ((getD0Percent() == null) ? 0 : getD0Percent().hashCode());
		result = prime * result + ((getUnit() == null) ? 0 : getUnit().hashCode());
		return result;
	}
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(this.getClass().getSimpleName());
		sb.append(" [");
		sb.append("Hash=").append(hashCode());
        // Inlines the parent's fields so the output reads as one bracketed list instead of nesting
        // the parent's own string.
        sb.append(getSuperToString());
		sb.append(", txnAmt=").append(txnAmt);
		sb.append(", txnFee=").append(txnFee);
		sb.append(", d0Percent=").append(d0Percent);
		sb.append(", unit=").append(unit);
		sb.append("]");
		return sb.toString();
	}
	//取父类toString中Hash之后、末尾"]"之前的字段部分
	private String getSuperToString(){
		String s = super.toString();
		// super.getClass() resolves to the runtime class, so superCls holds the same simple name
		// as this.getClass().
		String superCls = super.getClass().getSimpleName();
		if (s.contains("[Hash=") && s.contains(superCls)){
			int start, end = -1;
			start = s.indexOf("[Hash=");
			if (start >= 0) {
				// Jumps from the Hash= entry to the next comma, so the parent's hash is dropped
				// and the slice starts at its following field. Example: "X [Hash=5, chnlId=a]"
				// yields ", chnlId=a".
				start = s.indexOf(", ", start);
                if (start >= 0){
                	end = s.lastIndexOf(']');
                	if (end > 0){
                		return ", " + s.substring(start+2, end) + "";
                	}
                }
			}
		}
		// If the parent string does not have the expected shape, none of it is included.
		return "";
	}
}
