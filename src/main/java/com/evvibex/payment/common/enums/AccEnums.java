/*
 * Holds account code tables as nested enums, each constant pairing a stored string code with a
 * Chinese description. AccSt gives account status, and AccOperTp gives account operation types,
 * whose descriptions name balance moves between B0, B1 and F0. Constants carry no behaviour beyond
 * their two getters.
 */
package com.evvibex.payment.common.enums;

public class AccEnums {

	public static enum AccSt {

		/**
		 * The code string is the carried value, not the name or ordinal: ST_0 holds "0" (invalid)
		 * and ST_1 holds "1" (valid).
		 */
		ST_0("0", "无效"), ST_1("1", "有效");

		AccSt(String code, String desc) {
			this.code = code;
			this.desc = desc;
		}

		private String code;
		private String desc;

		public String getCode() {
			return code;
		}

		public String getDesc() {
			return desc;
		}
	}
	
	public static enum AccOperTp {
		
		/**
		 * Names repeat the two-digit code behind an underscore, since Java identifiers cannot
		 * begin with a digit.
		 */
		_00("00","收入-消费"), 
		_40("40","调整-冻结(B0->F0)"), _41("41","调整-扣除冻结金额(F0-)"), _42("42","调整-解冻(F0->B0)"), _43("43","调整-增加冻结金额(F0+)"), 
		_45("45","调整-不可代付余额冻结(B1->F0)"), _46("46","调整-不可代付余额解冻(F0->B1)"), 
		_51("51","余额结转(B0->B1)"), _52("52","T1结转(B1->B0)"),
		
		_31("31","代付请求-预扣款(B0->F0)"), _32("32","代付请求成功-扣款(F0-)"), _33("33","代付请求失败-取消扣款(F0->B0)"), 

		_11("11","消费交易：处理中->失败"), _12("12","消费交易：处理中->成功"), _13("13","消费交易：失败->成功"),_14("14","消费交易：成功->失败"),
		_16("16","代付交易：处理中->成功"), _17("17","代付交易：处理中->失败"), _18("18","代付交易：失败->成功"),_19("19","代付交易：失败->成功(扣款)"),_20("20","代付交易：成功->失败"),
		_61("61", "B0转出请求：B0->F0 "), _62("62", "B1转出请求：B1->F0"), _63("63", "转入B0请求：F0+"), _64("64", "转入B1请求：F0+"), 
		_65("65", "B0转出确认：F0-"), _66("66", "B1转出确认：F0-"), _67("67", "转入B0确认：F0->B0"), _68("68", "转入B1确认：F0->B1"),
		_71("71","交易请求，预扣手续费"), _72("72","交易成功，扣除手续费"), _73("73","交易失败，退还手续费"),
		_74("74","交易：处理中->成功"), _75("75","交易：处理中->失败"), _76("76","交易：失败->成功"),_77("77","交易：失败->成功(扣除手续费)"),
		_90("90","重置日累计额"),
		_99("99","未定义"),

		

		/**
		 * The deprecated constants come after all active ones, and their codes 01, 21, 28 and 29
		 * are used by no active constant.
		 */
		@Deprecated
		_01("01", "收入-撤销、退货失败解冻"),@Deprecated
		_21("21", "支出-撤销退货扣除"), @Deprecated
		_28("28", "支出-手续费扣除"), @Deprecated
		_29("29","支出-本金清算");
		
		AccOperTp(String code, String desc) {
			this.code = code;
			this.desc = desc;
		}

		private String code;
		private String desc;

		public String getCode() {
			return code;
		}

		public String getDesc() {
			return desc;
		}
	}


}
