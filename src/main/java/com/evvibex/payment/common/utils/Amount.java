/*
 * Holds a money amount as a BigDecimal count, the size of one counted step (the unit, e.g. 1 for
 * yuan and 0.01 for fen) and a currency code, and converts between units. Every conversion
 * computes value × source unit ÷ target unit, and a missing source unit falls back to the default
 * unit of the currency, looked up through CurrType. Fluent setters mutate the object in place and
 * return it, while toUnit, toDefaultUnit and toRegularUnit return new objects. Static array
 * helpers apply the same arithmetic to batches of Long or String values without building Amount
 * objects.
 */
package com.evvibex.payment.common.utils;

import com.evvibex.payment.common.enums.CurrencyEnums;
import com.evvibex.payment.common.enums.CurrencyEnums.CurrType;

import java.io.Serializable;
import java.math.BigDecimal;

public class Amount implements Serializable, Comparable<Amount> {
    private static final long serialVersionUID = 1L;
    
    public static final String PROP_KEY_DEFAULT_UNIT = "default.currencyCode";
    /**
     * Resolved once at class load from the default.currencyCode property; because null is passed
     * as the fallback, this constant is null when the property is absent or reading or parsing it
     * throws.
     */
    public static final CurrType DEFAULT_CURRENCY = getDefaultCurrency(null);
    
    /**
     * Any exception from the config lookup or the enum parse is swallowed and answered with
     * defaultValue, so callers never see a failure here.
     */
    protected static CurrType getDefaultCurrency(CurrType defaultValue) {
        CurrType defaultCurr = null;
        try {
            String defaultCurrCd = SysConfig.getProperty(PROP_KEY_DEFAULT_UNIT, null);

            if (defaultCurrCd == null) {
                return defaultValue;
            }

            defaultCurr = EnumUtil.parseEnumByCode(CurrType.class, defaultCurrCd);
            
            return defaultCurr;
        } catch (Exception e) {
            return defaultValue;
        }
    }
    
    public static Amount create() {
    	return new Amount();
    }
    
    /**
     * An empty code yields a blank Amount with every field null; otherwise the value is zero in
     * the currency's default unit, and getDefaultUnit throws IllegalArgumentException if the code
     * is null or resolves to no currency.
     */
    public static Amount create(String currCd) {
    	if (Utils.isEmpty(currCd)) {
    		return new Amount();
    	}
    	Amount a = new Amount(BigDecimal.ZERO, getDefaultUnit(currCd), currCd);
    	return a;
    }
    
    public static Amount create(CurrType curr) {
    	if (curr == null) {
    		return new Amount();
    	}
    	Amount a = new Amount(BigDecimal.ZERO, curr.getDefaultUnit(), curr.getCode());
    	return a;
    }
    
    public Amount currency(String currCd) {
    	setCurrencyCode(currCd);
    	return this;
    }
    
    /**
     * A null type clears the code rather than leaving the old one, so a later toDefaultUnit on
     * this object will fail.
     */
    public Amount currency(CurrType curr) {
    	if (curr != null) {
    		setCurrencyCode(curr.getCode());
    	} else {
    		setCurrencyCode(null);
    	}
    	return this;
    }
    
    public Amount unit(String unit) {
    	setUnit(new BigDecimal(unit));
    	return this;
    }
    
    public Amount unit(BigDecimal unit) {
    	setUnit(unit);
    	return this;
    }
    
    public Amount defaultUnit() {
    	setUnit(getDefaultUnit());
    	return this;
    }
    
    public Amount regularUnit() {
    	setUnit(getRegularUnit());
    	return this;
    }
    
    public Amount amount(BigDecimal val) {
    	setAmountValue(val);
    	return this;
    }
    
    /**
     * Empty text clears the value to null; non-empty text must parse as a BigDecimal or
     * NumberFormatException propagates.
     */
    public Amount amount(String val) {
    	if (Utils.isEmpty(val)) {
    		setAmountValue(null);
    	} else {
    		setAmountValue(new BigDecimal(val));
    	}
    	return this;
    }
    
    public Amount amount(Long val) {
    	if (Utils.isEmpty(val)) {
    		setAmountValue(null);
    	} else {
    		setAmountValue(new BigDecimal(val));
    	}
    	return this;
    }
    
    /**
     * The value and unit are stored side by side with no rescaling: amount(1234, 0.01) means 12.34
     * in regular units, while amount(1234, 1) means 1234.
     */
    public Amount amount(BigDecimal val, BigDecimal unit) {
    	amount(val);
    	unit(unit);
    	return this;
    }
    
    public Amount amount(BigDecimal val, String unit) {
    	amount(val);
    	unit(unit);
    	return this;
    }
    public Amount amount(String val, BigDecimal unit) {
    	amount(val);
    	unit(unit);
    	return this;
    }
    public Amount amount(String val, String unit) {
    	amount(val);
    	unit(unit);
    	return this;
    }
    
    public Amount amount(Long val, BigDecimal unit) {
    	amount(val);
    	unit(unit);
    	return this;
    }
    public Amount amount(Long val, String unit) {
    	amount(val);
    	unit(unit);
    	return this;
    }
    
    /**
     * Leaves all three fields null, so toUnit and compareTo throw on such an object until a value,
     * unit and currency are set.
     */
    @Deprecated
    public Amount() {}
    
    /**
     * 
     * @param amount
     * @param unit 单位，如元是1，分是0.01
     * @param currencyCode
     */
    public Amount(BigDecimal amount, BigDecimal unit, String currencyCode) {
        // The code is stored without checking it against CurrType, unlike the two-argument
        // constructors that resolve it first.
        this.amountValue = amount;
        this.unit = unit;
        this.currencyCode = currencyCode;
    }
    
    public Amount(Long amount, BigDecimal unit, String currencyCode) {
        this.amountValue = new BigDecimal(amount);
        this.unit = unit;
        this.currencyCode = currencyCode;
    }
    
    /**
     * new BigDecimal(double) keeps the double's exact binary value, so 0.1 becomes a long
     * expansion rather than 0.1, and equals then compares that long expansion.
     */
    public Amount(Double amount, BigDecimal unit, String currencyCode) {
        this.amountValue = new BigDecimal(amount);
        this.unit = unit;
        this.currencyCode = currencyCode;
    }
    
    public Amount(String amount, String unit, String currencyCode) {
        this.amountValue = new BigDecimal(amount);
        this.unit = new BigDecimal(unit);
        this.currencyCode = currencyCode;
    }
    
    public Amount(String amount, BigDecimal unit, String currencyCode) {
        this.amountValue = new BigDecimal(amount);
        this.unit = unit;
        this.currencyCode = currencyCode;
    }
    
    /**
     * Turns an unresolvable code into IllegalArgumentException, so the two-argument String-code
     * constructors fail at construction rather than at first use.
     */
    protected static CurrType getCurrencyByCode(String code) {
        CurrType currType = EnumUtil.parseEnumByCode(CurrType.class, code);
        if (currType == null) {
            throw new IllegalArgumentException(String.format("Invalid currency code: %s", code));
        }

        return currType;
    }
    
    /**
     * 默认单位为currencyCode对应的默认单位
     * @param amount
     * @param currencyCode
     */
    public Amount(BigDecimal amount, String currencyCode) {
        // The currency is resolved before delegation, so an unknown code throws before any field
        // is set.
        this(amount, getCurrencyByCode(currencyCode));
    }
    
    /**
     * A null currency throws NullPointerException on getDefaultUnit.
     */
    public Amount(BigDecimal amount, CurrType currency) {
        this.amountValue = amount;
        this.unit = currency.getDefaultUnit();
        this.currencyCode = currency.getCode();
    }
    
    public Amount(Long amount, CurrType currency) {
        this.amountValue = new BigDecimal(amount);
        this.unit = currency.getDefaultUnit();
        this.currencyCode = currency.getCode();
    }
    
    public Amount(Long amount, String currencyCode) {
        this(amount, getCurrencyByCode(currencyCode));
    }
    
    public Amount(Double amount, CurrType currency) {
        this.amountValue = new BigDecimal(amount);
        this.unit = currency.getDefaultUnit();
        this.currencyCode = currency.getCode();
    }
    
    public Amount(Double amount, String currencyCode) {
        this(amount, getCurrencyByCode(currencyCode));
    }
    
    public Amount(String amount, CurrType currency) {
        this.amountValue = new BigDecimal(amount);
        this.unit = currency.getDefaultUnit();
        this.currencyCode = currency.getCode();
    }
    
    public Amount(String amount, String currencyCode) {
        this(amount, getCurrencyByCode(currencyCode));
    }
    
    public BigDecimal getAmountValue() {
        return amountValue;
    }

    public void setAmountValue(BigDecimal amount) {
        this.amountValue = amount;
    }

    public BigDecimal getUnit() {
        return unit;
    }

    public void setUnit(BigDecimal unit) {
        this.unit = unit;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * Fails when the stored code is unknown, even if a unit is set; otherwise delegates to toUnit
     * with the currency's default unit.
     */
    public Amount toDefaultUnit() {
    	CurrType curr = EnumUtil.parseEnumByCode(CurrType.class, currencyCode);
    	if (curr == null) {
    		throw new IllegalArgumentException("Invalid currencyCode.");
    	}
    	return toUnit(curr.getDefaultUnit());
    }
    
    /**
     * Rescales to a unit of CurrencyEnums.VAL_1 through toUnit, so the same null-value and
     * null-unit checks apply.
     */
    public Amount toRegularUnit() {
    	BigDecimal newUnit = CurrencyEnums.VAL_1;
    	return toUnit(newUnit);
    }
    
    public static Long[] toRegularUnitAsLong(String currCd, BigDecimal srcUnit, Long ... amounts) {
    	BigDecimal targetUnit = getRegularUnit();
    	return toUnitAsLong(targetUnit, currCd, srcUnit, amounts);
    }
    
    public static Long[] toRegularUnitAsLong(String currCd, BigDecimal srcUnit, String ... amounts) {
    	BigDecimal targetUnit = getRegularUnit();
    	return toUnitAsLong(targetUnit, currCd, srcUnit, amounts);
    }
    
    public static BigDecimal[] toRegularUnit(String currCd, BigDecimal srcUnit, Long ... amounts) {
    	BigDecimal targetUnit = getRegularUnit();
    	return toUnit(targetUnit, currCd, srcUnit, amounts);
    }
    
    public static BigDecimal[] toRegularUnit(String currCd, BigDecimal srcUnit, String ... amounts) {
    	BigDecimal targetUnit = getRegularUnit();
    	return toUnit(targetUnit, currCd, srcUnit, amounts);
    }
    
    public static Long[] toDefaultUnitAsLong(String currCd, BigDecimal srcUnit, Long ... amounts) {
    	BigDecimal targetUnit = getDefaultUnit(currCd);
    	return toUnitAsLong(targetUnit, currCd, srcUnit, amounts); 
    }
    
    public static Long[] toDefaultUnitAsLong(String currCd, BigDecimal srcUnit, String ... amounts) {
    	BigDecimal targetUnit = getDefaultUnit(currCd);
    	return toUnitAsLong(targetUnit, currCd, srcUnit, amounts); 
    }
    
    public static BigDecimal[] toDefaultUnit(String currCd, BigDecimal srcUnit, Long ... amounts) {
    	BigDecimal targetUnit = getDefaultUnit(currCd);
    	return toUnit(targetUnit, currCd, srcUnit, amounts); 
    }
    
    public static BigDecimal[] toDefaultUnit(String currCd, BigDecimal srcUnit, String ... amounts) {
    	BigDecimal targetUnit = getDefaultUnit(currCd);
    	return toUnit(targetUnit, currCd, srcUnit, amounts); 
    }
    
    /**
     * For each value the result is value × srcUnit ÷ targetUnit, truncated toward zero by
     * longValue: 1234 at unit 0.01 to unit 1 gives 12.34, then 12. A null srcUnit falls back to
     * the currency default, which also needs a non-null code. divide without a scale throws
     * ArithmeticException when the quotient has no terminating decimal form. An empty array
     * returns an empty result, and a null element fails when unboxed.
     */
    public static Long[] toUnitAsLong(BigDecimal targetUnit, String currCd, BigDecimal srcUnit, Long ... amounts) {
    	if (targetUnit == null) {
    		throw new IllegalArgumentException("'newUnit' can not be null.");
    	}
    	if (srcUnit == null) {
    		srcUnit = getDefaultUnit(currCd);
    		if (srcUnit == null) {
        		throw new IllegalArgumentException("'unit' can not be null.");
        	}
    	}
    	if (amounts == null) {
    		throw new IllegalArgumentException("'amounts' can not be null.");
    	}
    	Long[] res = new Long[amounts.length];
    	for (int i=0; i<amounts.length; i++) {
    		BigDecimal a = new BigDecimal(amounts[i]);
    		BigDecimal r = a.multiply(srcUnit).divide(targetUnit);
    		res[i] = r.longValue();
    	}
    	return res;
    }
    
    /**
     * Same steps as the Long overload, but each element is parsed as a BigDecimal first, so
     * malformed text throws NumberFormatException and a null element throws NullPointerException.
     */
    public static Long[] toUnitAsLong(BigDecimal targetUnit, String currCd, BigDecimal srcUnit, String ... amounts) {
    	if (targetUnit == null) {
    		throw new IllegalArgumentException("'newUnit' can not be null.");
    	}
    	if (srcUnit == null) {
    		srcUnit = getDefaultUnit(currCd);
    		if (srcUnit == null) {
        		throw new IllegalArgumentException("'unit' can not be null.");
        	}
    	}
    	if (amounts == null) {
    		throw new IllegalArgumentException("'amounts' can not be null.");
    	}
    	Long[] res = new Long[amounts.length];
    	for (int i=0; i<amounts.length; i++) {
    		BigDecimal a = new BigDecimal(amounts[i]);
    		BigDecimal r = a.multiply(srcUnit).divide(targetUnit);
    		res[i] = r.longValue();
    	}
    	return res;
    }
    
    /**
     * Keeps the exact quotient instead of truncating: 1234 at unit 0.01 to unit 1 gives 12.34.
     */
    public static BigDecimal[] toUnit(BigDecimal targetUnit, String currCd, BigDecimal srcUnit, Long ... amounts) {
    	if (targetUnit == null) {
    		throw new IllegalArgumentException("'newUnit' can not be null.");
    	}
    	if (srcUnit == null) {
    		srcUnit = getDefaultUnit(currCd);
    		if (srcUnit == null) {
    			throw new IllegalArgumentException("'unit' can not be null.");
    		}
    	}
    	if (amounts == null) {
    		throw new IllegalArgumentException("'amounts' can not be null.");
    	}
    	BigDecimal[] res = new BigDecimal[amounts.length];
    	for (int i=0; i<amounts.length; i++) {
    		BigDecimal a = new BigDecimal(amounts[i]);
    		BigDecimal r = a.multiply(srcUnit).divide(targetUnit);
    		res[i] = r;
    	}
    	return res;
    }
    
    public static BigDecimal[] toUnit(BigDecimal targetUnit, String currCd, BigDecimal srcUnit, String ... amounts) {
    	if (targetUnit == null) {
    		throw new IllegalArgumentException("'newUnit' can not be null.");
    	}
    	if (srcUnit == null) {
    		srcUnit = getDefaultUnit(currCd);
    		if (srcUnit == null) {
        		throw new IllegalArgumentException("'unit' can not be null.");
        	}
    	}
    	if (amounts == null) {
    		throw new IllegalArgumentException("'amounts' can not be null.");
    	}
    	BigDecimal[] res = new BigDecimal[amounts.length];
    	for (int i=0; i<amounts.length; i++) {
    		BigDecimal a = new BigDecimal(amounts[i]);
    		BigDecimal r = a.multiply(srcUnit).divide(targetUnit);
    		res[i] = r;
    	}
    	return res;
    }
    
    /**
     * Returns a new Amount in targetUnit and leaves this one untouched. Value and target unit are
     * checked first, then a null source unit falls back to the currency's default unit.
     */
    public Amount toUnit(BigDecimal targetUnit) {
        BigDecimal srcUnit = unit;
        
    	if (amountValue == null) {
    		throw new IllegalArgumentException("'amount' can not be null.");
    	}
    	
    	if (targetUnit == null) {
    		throw new IllegalArgumentException("'newUnit' can not be null.");
    	}
    	if (srcUnit == null) {
    		srcUnit = getDefaultUnit();
    		if (srcUnit == null) {
        		throw new IllegalArgumentException("'unit' can not be null.");
        	}
    	}
    	BigDecimal newAmt = amountValue;
    	// BigDecimal.equals is scale-sensitive, so units 1 and 1.00 still take the arithmetic
    	// path; the numeric result is the same, only the scale of the result may differ.
    	if (!targetUnit.equals(srcUnit)) {
    		// Example: 500 at unit 0.01 to unit 1 gives 500 × 0.01 ÷ 1 = 5.00; the reverse, 5 at
    		// unit 1 to unit 0.01, gives 500.
    		newAmt = amountValue.multiply(srcUnit).divide(targetUnit);
    	}
    	return new Amount(newAmt, targetUnit, currencyCode);
    }
    
    protected BigDecimal getDefaultUnit() {
    	return getDefaultUnit(currencyCode);
    }
    
    /**
     * A null code is rejected here with its own message before parsing; an unresolved code
     * surfaces from the CurrType overload as "'currencyType' can not be null."
     */
    public static BigDecimal getDefaultUnit(String currencyCode) {
    	if (currencyCode == null) {
    		throw new IllegalArgumentException("'currencyCode' can not be null.");
    	}
    	CurrType currType = EnumUtil.parseEnumByCode(CurrType.class, currencyCode);
    	return getDefaultUnit(currType);
    }
    
    public static BigDecimal getDefaultUnit(CurrType currencyType) {
    	if (currencyType == null) {
    		throw new IllegalArgumentException("'currencyType' can not be null.");
    	}
    	return currencyType.getDefaultUnit();
    }
    
    /**
     * Returns the shared REGULAR_UNIT constant, which toRegularUnitAsLong and toRegularUnit use as
     * their target.
     */
    public static BigDecimal getRegularUnit() {
    	return CurrencyEnums.REGULAR_UNIT;
    }
    
    /**
     * Null until set; toUnit and compareTo need it.
     */
    private BigDecimal amountValue;
    /**
     * Value of one step of amountValue in regular units; null means the currency's default unit is
     * assumed during conversion.
     */
    private BigDecimal unit;
    /**
     * Stored as plain text; only some constructors and conversions check it against CurrType.
     */
    private String currencyCode;

    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (that == null) {
            return false;
        }
        if (getClass() != that.getClass()) {
            return false;
        }
        
        Amount other = (Amount) that;

        return
        	(getAmountValue() == null ? other.getAmountValue() == null : getAmountValue().equals(other.getAmountValue()))
        	&&
        	(getUnit() == null ? other.getUnit() == null : getUnit().equals(other.getUnit()))
        	&&
            (getCurrencyCode() == null ? other.getCurrencyCode() == null : getCurrencyCode().equals(other.getCurrencyCode()));
    }

    /**
     * Hashes the same three fields equals compares, so equal objects get equal hashes.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.getCurrencyCode() == null) ? 0 : this.getCurrencyCode().hashCode());
        result = prime * result + ((this.getAmountValue() == null) ? 0 : this.getAmountValue().hashCode());
        result = prime * result + ((this.getUnit() == null) ? 0 : this.getUnit().hashCode());

        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.getClass().getSimpleName());
        sb.append(" [");
        sb.append("Hash=").append(hashCode());
        sb.append(", amount=").append(this.amountValue);
        sb.append(", unit=").append(this.unit);
        sb.append(", currencyCode=").append(this.currencyCode);
        sb.append("]");
        return sb.toString();
    }

    @Override
	public Amount clone() {
		// Shares the field references, which is harmless because BigDecimal and String are
		// immutable.
		return new Amount(amountValue, unit, currencyCode);
	}

	@Override
	public int compareTo(Amount that) {
		if (that == null) {
			throw new IllegalArgumentException("Argument can not be null.");
		}
		if (!this.getCurrencyCode().equals(that.getCurrencyCode())) {
			throw new IllegalArgumentException("CurrencyCode must be equal.");
		}
		Amount newThat = that.toUnit(this.getUnit());
		return this.getAmountValue().compareTo(newThat.getAmountValue());
	}

}
