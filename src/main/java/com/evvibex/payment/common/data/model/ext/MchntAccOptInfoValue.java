/*
 * Carries the same merchant channel limits as BigDecimals and converts the amount fields between
 * units through Amount. toUnit copies the whole object and rescales txnAmt and txnFee from the
 * current unit, or the currency default when the unit is unset, to the requested one. d0Percent is
 * copied without conversion. toDefaultUnit and toRegularUnit are shortcuts that pass the currency
 * default or CurrencyEnums.REGULAR_UNIT. Unlike MchntAccOptInfo, setUnit here stores its argument
 * as given, null and zero included.
 */
package com.evvibex.payment.common.data.model.ext;

import com.evvibex.payment.common.data.model.ChnlMchntAccountInfoKey;
import com.evvibex.payment.common.enums.CurrencyEnums;
import com.evvibex.payment.common.utils.Amount;
import com.evvibex.payment.common.utils.EnumUtil;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 金额以BigDecimal表示的商户账户操作信息，支持按单位换算
 * */
public class MchntAccOptInfoValue extends ChnlMchntAccountInfoKey implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private BigDecimal txnAmt; //单笔交易限额
	private BigDecimal txnFee; //单笔交易手续费
	private BigDecimal d0Percent;//D0手续费比例
	private BigDecimal unit; //单位

	public MchntAccOptInfoValue() {}
	
	public MchntAccOptInfoValue(String chnlId, String mchntCd, String currCd, BigDecimal txnAmt, BigDecimal txnFee, BigDecimal unit) {
		super(chnlId, mchntCd, currCd);
		this.txnAmt = txnAmt;
		this.txnFee = txnFee;
		// A null unit is kept as is; toUnit falls back to the currency default when it converts.
		this.setUnit(unit);
	}

	public MchntAccOptInfoValue(String chnlId, String mchntCd, String currCd, BigDecimal txnAmt, BigDecimal txnFee, BigDecimal d0Percent,
			BigDecimal unit) {
		super(chnlId, mchntCd, currCd);
		this.txnAmt = txnAmt;
		this.txnFee = txnFee;
		this.d0Percent = d0Percent;
		this.setUnit(unit);
	}

	public BigDecimal getTxnAmt() {
		return txnAmt;
	}

	public void setTxnAmt(BigDecimal txnAmt) {
		this.txnAmt = txnAmt;
	}

	public BigDecimal getTxnFee() {
		return txnFee;
	}

	public void setTxnFee(BigDecimal txnFee) {
		this.txnFee = txnFee;
	}

	public BigDecimal getD0Percent() {
		return d0Percent;
	}

	public void setD0Percent(BigDecimal d0Percent) {
		this.d0Percent = d0Percent;
	}

	public BigDecimal getUnit() {
		return unit;
	}

	public void setUnit(BigDecimal unit) {
		this.unit = unit;
	}
	
	//换单位
	public MchntAccOptInfoValue toUnit(BigDecimal newUnit) {
		// currCd is needed both to build each Amount and to look up a default unit.
		if (this.getCurrCd() == null)
			throw new IllegalArgumentException("currCd is null.");

		BigDecimal srcUnit = this.getUnit();
		// A missing source unit is taken to be the currency default. Conversion fails only when
		// that default is also unknown.
		if (srcUnit == null) {
			srcUnit = getDefaultUnit();
			if (srcUnit == null)
				throw new IllegalArgumentException("unit is null.");
		}

		MchntAccOptInfoValue val = new MchntAccOptInfoValue();
		// Conversion works on a copy and leaves this object unchanged; d0Percent and the key
		// fields carry over as they are.
		val.cloneFrom(this);

		if (this.getTxnAmt() != null) {
			// Each amount is wrapped with its source unit and currency, then rescaled by
			// Amount.toUnit. A null field is skipped and stays null in the copy.
			Amount aTxnAmt = new Amount(this.getTxnAmt(), srcUnit, this.getCurrCd());
			val.setTxnAmt(aTxnAmt.toUnit(newUnit).getAmountValue());
		}
		if (this.getTxnFee() != null) {
			Amount aTxnFee = new Amount(this.getTxnFee(), srcUnit, this.getCurrCd());
			val.setTxnFee(aTxnFee.toUnit(newUnit).getAmountValue());
		}
		// Set after conversion so the copy records the unit its amounts are now expressed in.
		val.setUnit(newUnit);
		return val;
	}
	//获取此货币按默认单位来计算
	public MchntAccOptInfoValue toDefaultUnit(){
		return toUnit(getDefaultUnit());
	}
	//获取此货币默认的单位
	protected BigDecimal getDefaultUnit() {
		// Unlike MchntAccOptInfo, a null currency code is passed straight to the lookup; toUnit
		// checks for null before it calls here.
		CurrencyEnums.CurrType currType = EnumUtil.parseEnumByCode(CurrencyEnums.CurrType.class, this.getCurrCd());
		if (currType == null)
			return null;
		return currType.getDefaultUnit();
	}

	//换成常用单位
	public MchntAccOptInfoValue toRegularUnit() {
		return toUnit(CurrencyEnums.REGULAR_UNIT);
	}

	public void cloneFrom(MchntAccOptInfoValue source) {
		super.cloneFrom(source);
		this.txnAmt = source.txnAmt;
		this.txnFee = source.txnFee;
		this.d0Percent = source.d0Percent;
		// Copies references. BigDecimal is immutable, so the source and the copy can share these
		// values.
		this.unit = source.unit;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		// Same 31-based fold as the string variant. Here txnAmt and txnFee are BigDecimals, so
		// their scale affects the hash.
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
		String superCls = super.getClass().getSimpleName();
		if (s.contains("[Hash=") && s.contains(superCls)){
			int start, end = -1;
			start = s.indexOf("[Hash=");
			if (start >= 0) {
				// Same slicing as in MchntAccOptInfo: "X [Hash=5, chnlId=a]" becomes ", chnlId=a",
				// dropping the parent's hash.
				start = s.indexOf(", ", start);
                if (start >= 0){
                	end = s.lastIndexOf(']');
                	if (end > 0){
                		return ", " + s.substring(start+2, end) + "";
                	}
                }
			}
		}
		return "";
	}
}
