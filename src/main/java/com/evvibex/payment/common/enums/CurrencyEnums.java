/*
 * Defines the accepted currencies, each with a code, a Chinese label, a smallest amount unit and a
 * virtual flag, plus a default currency and shared BigDecimal constants. Fiat currencies use the
 * two-argument constructor and get a unit of 0.01 and false; the virtual ones pass their own unit
 * and true.
 */
package com.evvibex.payment.common.enums;

import java.math.BigDecimal;

/**货币常量/Enum类*/
public class CurrencyEnums {

    /**货币类型*/
    public static enum CurrType {
        /**
         * Fiat codes are ISO 4217 numeric codes (156, 704, 764), while the virtual ones use their
         * ticker symbol.
         */
        _156("156", "人民币"),
        _704("704", "越南盾"),
        _764("764", "泰铢"),
        _USDT("USDT", "泰达币(Omni 協議)", new BigDecimal("0.001"), true),
        _BTC("BTC", "比特币", new BigDecimal("0.00000001"), true),
        ;
        private String code;
        private String desc;
        private CurrType(String code,String desc){
            this.code=code;
            this.desc=desc;
            this.isVirtual = false;
            this.defaultUnit = new BigDecimal("0.01");
        }
        private CurrType(String code,String desc, BigDecimal defaultUnit, boolean isVirtual){
            this.code=code;
            this.desc=desc;
            this.isVirtual = isVirtual;
            this.defaultUnit = defaultUnit;
        }
        /**
         * Field initializers run before each constructor body, so this false is always replaced by
         * the value the constructor assigns.
         */
        private boolean isVirtual = false;
        private BigDecimal defaultUnit;
        public String getCode() {
            return code;
        }
        public String getDesc() {
            return desc;
        }
        public boolean isVirtual() {
            return isVirtual;
        }
        public BigDecimal getDefaultUnit() {
            return this.defaultUnit;
        }
    }

    /**
     * CurrType builds its own units and does not read these, so whichever of the two classes is
     * initialized first, DEFAULT_DEFAULT_CURRENCY and every default unit are set.
     */
    public static final CurrType DEFAULT_DEFAULT_CURRENCY = CurrType._156; // 默认人民币
    public static final BigDecimal VAL_0 = BigDecimal.ZERO;
    /**
     * Built from "1.0", this value has scale 1, so VAL_1.equals(BigDecimal.ONE) is false;
     * compareTo returns 0 and is the way to compare.
     */
    public static final BigDecimal VAL_1 = new BigDecimal("1.0");
    public static final BigDecimal REGULAR_UNIT = VAL_1;
    public static final BigDecimal VAL_0_1 = new BigDecimal("0.1");
    public static final BigDecimal VAL_0_01 = new BigDecimal("0.01");
    public static final BigDecimal VAL_0_001 = new BigDecimal("0.001");
    public static final BigDecimal VAL_0_0001 = new BigDecimal("0.0001");
    public static final BigDecimal VAL_0_000001 = new BigDecimal("0.000001");
    public static final BigDecimal VAL_0_00000001 = new BigDecimal("0.00000001");
    public static final BigDecimal VAL_0_0000000001 = new BigDecimal("0.0000000001");
}
