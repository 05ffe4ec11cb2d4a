/*
 * Defines the fixed code tables the payment code uses for channels, transaction types, response
 * codes, payment types, statuses, adjustment operations and yes/no style flags. Each table pairs a
 * short string code with a Chinese description, and both are read back through getCode and
 * getDesc. Every table except ChnlId is a Java enum, so its set of values is fixed at compile
 * time. ChnlId instead extends PropBasedEnum, and when the class loads it calls init, which runs
 * clearValues on HELPER and then HELPER.init(CONFIG_NAME). No state is shared between the tables
 * apart from that one HELPER instance.
 */
package com.evvibex.payment.common.enums;

import com.evvibex.payment.common.constants.Constant;

/**
 * 交易相关枚举
 */
public class TxnEnums {
	/**
	 * 通讯渠道编号
	 */
	public static class ChnlId extends PropBasedEnum {
		private static final long serialVersionUID = 1L;

		/**
		 * Resource name passed to HELPER.init. Because it is a compile-time constant String, it is
		 * inlined and usable even before the other static fields of ChnlId are set.
		 */
		private final static String CONFIG_NAME = "com.evvibex.payment.common.enums.TxnEnums.ChnlId.properties";

		/**
		 * In the shown code this is used only to build HELPER, an instance that carries no code or
		 * description of its own.
		 */
		protected ChnlId() {
		}

		/**
		 * Both public constructors hand the code and description straight to PropBasedEnum, so
		 * callers can give the code as either an int or a String.
		 */
		public ChnlId(int code, String desc) {
			super(code, desc);
		}

		public ChnlId(String code, String desc) {
			super(code, desc);
		}

		/**
		 * HELPER is declared above the constants and the static block, so it is already built when
		 * init() runs from that block at class load. Moving it below the block would leave init()
		 * calling methods on null.
		 */
		protected final static ChnlId HELPER = new ChnlId();

		/**
		 * init() is public and can be called again at runtime. Each call runs clearValues on
		 * HELPER before init(CONFIG_NAME), always in that order.
		 */
		public static void init() {
			HELPER.clearValues();
			HELPER.init(CONFIG_NAME);
		}

		public static ChnlId[] values() {
			// The empty ChnlId[] argument fixes the array type of the result. What the result
			// contains depends on HELPER's state after the last init().
			return HELPER.allValues(new ChnlId[] {});
		}

		@Deprecated
		public final static ChnlId _01 = new ChnlId("01", "银视通");
		@Deprecated
		public final static ChnlId _02 = new ChnlId("02", "北京银商");
		@Deprecated
		public final static ChnlId _03 = new ChnlId("03", "宏达上业");
		@Deprecated
		public final static ChnlId _04 = new ChnlId("04", "海科融通");
		@Deprecated
		public final static ChnlId _05 = new ChnlId("05", "海科融通(线下)");
		@Deprecated
		public final static ChnlId _06 = new ChnlId("06", "爱农");
		@Deprecated
		public final static ChnlId _51 = new ChnlId("51", "厦门民生银行代付");
		@Deprecated
		public final static ChnlId _52 = new ChnlId("52", "重庆民生银行代付");

		/**
		 * Each ChnlId code is a two-digit string matching the constant name without its
		 * underscore; for example, _11 has code "11".
		 */
		public final static ChnlId _91 = new ChnlId("91", "测试侦错渠道1");
		public final static ChnlId _92 = new ChnlId("92", "测试侦错渠道2");

		public final static ChnlId _11 = new ChnlId("11", "钱海支付");
		public final static ChnlId _12 = new ChnlId("12", "爱农支付");
		public final static ChnlId _21 = new ChnlId("21", "风上网络");
		public final static ChnlId _22 = new ChnlId("22", "中钢银通");
		public final static ChnlId _23 = new ChnlId("23", "东方快付");
		public final static ChnlId _25 = new ChnlId("25", "维基支付");
		public final static ChnlId _26 = new ChnlId("26", "友卡支付");
		public final static ChnlId _27 = new ChnlId("27", "瓜子支付");
		public final static ChnlId _31 = new ChnlId("31", "NPAY支付");
		public final static ChnlId _32 = new ChnlId("32", "衫德支付");

		static {
			// Static initializers run top to bottom, so this executes after every ChnlId constant
			// above has been constructed. It is the only call to init() in the shown code.
			init();
		}
	}

	/**
	 * 交易类型
	 */
	public static enum TxnType {

		/**
		 * Each TxnType code is a four-digit string equal to the constant name without its leading
		 * underscore; for example, _0131 has code "0131". Lookups by code must compare getCode(),
		 * because the enum name includes the underscore.
		 */
		_0010("0010", "消费查询"), _0011("0011", "Bitpay充值查询"),

		_0111("0111", "统一支付"),
		
		_0121("0121", "网银支付"), _0122("0122", "快捷支付"),
		
		_0123("0123", "云闪支付"),
		
		_0125("0125", "信用卡支付"),
		
		/**
		 * The scan group (013x) and the H5 group (014x) use the same last digit for the same
		 * wallet, and the pre-charge groups 015x and 016x repeat that layout. For example, 0131,
		 * 0141, 0151 and 0161 all end in 1 and all describe the same wallet.
		 */
		_0131("0131", "微信扫码支付"), _0132("0132", "支付宝扫码支付"), _0133("0133","QQ扫码支付"), _0134("0134","云闪付扫码支付"),_0135("0135", "京东扫码支付"),
		
		_0141("0141", "微信支付H5"), _0142("0142", "支付宝支付H5"), _0143("0143","QQ支付H5"), _0144("0144","云闪付支付H5"),_0145("0145", "京东支付H5"),

		_0151("0151", "预充值 微信扫码支付"), _0152("0152", "预充值 支付宝扫码支付"), _0153("0153", "预充值 QQ扫码支付"), _0154("0154", "预充值 云闪付扫码支付"),_0155("0155", "预充值 京东扫码支付"),
		
		_0161("0161", "预充值 微信支付H5"), _0162("0162", "预充值 支付宝支付H5"), _0163("0163", "预充值 QQ支付H5"), _0164("0164", "预充值 云闪付支付H5"),_0165("0165", "预充值 京东支付H5"),

		_0090("0090", "商户帐户馀额查询"), _0091("0091", "Bitpay币值查询"),

		_0181("0181", "BP充值"),_0182("0182", "BP充值(含商户单号)"),

		_0191("0191", "电汇自充"), _0192("0192", "B2C网银"), _0193("0193", "B2B网银"),

		_0050("0050", "代付结果查询"), _0051("0051", "Bitpay提币查询"),

		_5210("5210", "单笔代付"), _5211("5211", "批量代付"), _5220("5220", "平台提现"),_5250("5250", "BP提现");

		/**
		 * Set once in the constructor. The enum has no setters, so the pair never changes after
		 * class load.
		 */
		private String code;
		private String desc;

		TxnType(String code, String desc) {
			this.code = code;
			this.desc = desc;
		}

		public String getCode() {
			return code;
		}

		public String getDesc() {
			return desc;
		}
	}

	public enum VirtualTermStatus {
		/**
		 * Single-character codes, "0" for not signed in and "1" for signed in.
		 */
		_0("0", "未签到"), _1("1", "已签到");

		private String code;
		private String desc;

		VirtualTermStatus(String code, String desc) {
			this.code = code;
			this.desc = desc;
		}

		public String getCode() {
			return code;
		}

		public String getDesc() {
			return desc;
		}
	}

	/**
	 * 响应码
	 */
	public static enum RspCd {
		/**
		 * This is the only all-digit code. Every other RspCd code is two digits, then Z, then the
		 * four digits in its constant name; for example, _Z_0024 has code "38Z0024". The same
		 * two-digit prefix appears on several constants.
		 */
		_0000000("0000000", "成功"),

		_Z_0001("01Z0001", "系统异常"), _Z_0002("10Z0002", "报文格式错误"), _Z_0003("10Z0003", "报文域超长"),
		_Z_0004("10Z0004", "非法报文域"), _Z_0005("10Z0005", "必填域缺失"), _Z_0006("97Z0006", "无效终端"),
		_Z_0007("31Z0007", "无效商户"), _Z_0008("32Z0008", "无此终端商户映射"), _Z_0009("32Z0009", "商户不支持该交易"),
		_Z_0010("12Z0010", "重复交易"), _Z_0011("04Z0011", "通讯异常交易状态未知"), _Z_0012("01Z0012", "通讯异常交易交易失败"),
		_Z_0013("36Z0013", "冲正交易终端号与原交易不一致"), _Z_0014("32Z0014", "原交易不支持冲正"), _Z_0015("35Z0015", "冲正失败，原交易非未知状态"),
		_Z_0016("04Z0016", "交易处理中"), _Z_0017("01Z0017", "交易已冲正"), _Z_0018("32Z0018", "不能查询其它终端的交易"),
		_Z_0019("01Z0019", "无此交易记录"), _Z_0020("35Z0020", "原交易不存在"), _Z_0021("35Z0021", "原交易非成功状态"),
		_Z_0022("35Z0022", "原交易不支持退货撤销"), _Z_0023("32Z0023", "未找到交易路由"), _Z_0024("38Z0024", "风控拒绝"),
		_Z_0025("01Z0025", "构造渠道报文失败"), _Z_0026("04Z0026", "验证渠道报文签名失败"), _Z_0027("32Z0027", "渠道不支持该交易"),
		_Z_0028("32Z0028", "未找到渠道商户信息"), _Z_0029("32Z0029", "未找到渠道虚拟终端信息"), _Z_0030("32Z0030", "渠道虚拟终端未签到"),
		_Z_0031("11Z0031", "工作密钥已失效"), _Z_0032("11Z0032", "验证MAC失败"), _Z_0033("01Z0033", "签到失败"),_Z_0034("10Z0034", "转PIN失败");

		private String code;
		private String desc;

		RspCd(String code, String desc) {
			this.code = code;
			this.desc = desc;
		}

		public String getCode() {
			return code;
		}

		public String getDesc() {
			return desc;
		}
	}

	/**
	 * 支付类型
	 */
	public static enum PaymentType {
		/**
		 * _0 uses the int constructor, so its code becomes "0". The other constants pass
		 * Constant.PAYTYPE fields, and Java picks the int or String constructor according to each
		 * field's type.
		 */
		_0(0, "后台支付"),

		_21(Constant.PAYTYPE._21, "网银支付"), _22(Constant.PAYTYPE._22, "快捷支付"),_23(Constant.PAYTYPE._23, "云闪支付"),
		
		_31(Constant.PAYTYPE._31, "微信支付"), _32(Constant.PAYTYPE._32, "支付宝支付"), _33(Constant.PAYTYPE._33, "QQ支付"),_34(Constant.PAYTYPE._34, "云闪付支付"),_35(Constant.PAYTYPE._35, "京东扫码支付 "),
		
		_41(Constant.PAYTYPE._41, "微信支付H5"), _42(Constant.PAYTYPE._42, "支付宝支付H5"), _43(Constant.PAYTYPE._43, "QQ支付H5"), _44(Constant.PAYTYPE._44, "云闪付支付H5"), _45(Constant.PAYTYPE._45, "京东扫码支付H5"),

		_51(Constant.PAYTYPE._51, "预充值 微信支付"), _52(Constant.PAYTYPE._52, "预充值 支付宝支付"), _53(Constant.PAYTYPE._53, "预充值 QQ支付"), _54(Constant.PAYTYPE._54, "预充值 云闪付支付"),_55(Constant.PAYTYPE._55, "预充值 京东扫码支付 "),
		
		_61(Constant.PAYTYPE._61, "预充值 微信支付H5"), _62(Constant.PAYTYPE._62, "预充值 支付宝支付H5"), _63(Constant.PAYTYPE._63, "预充值 QQ支付H5"), _64(Constant.PAYTYPE._64, "预充值 云闪付支付H5"),_65(Constant.PAYTYPE._65, "预充值 京东扫码支付H5"),

		_91(Constant.PAYTYPE._91, "电汇自充"),_92(Constant.PAYTYPE._92, "B2C网银"), _93(Constant.PAYTYPE._93, "B2B网银");

		private String code;
		private String desc;

		PaymentType(int code, String desc) {
			// Concatenating with the empty string turns the int into its decimal text with no
			// padding; for example, 21 gives "21" and 0 gives "0".
			this.code = code+"";
			this.desc = desc;
		}

		PaymentType(String code, String desc) {
			this.code = code;
			this.desc = desc;
		}

		public String getCode() {
			return code;
		}

		public String getDesc() {
			return desc;
		}
	}

	/**
	 * 交易状态
	 */
	public static enum TxnStatus {
		/**
		 * Every constant here uses the String constructor, so the codes are exactly these
		 * two-character literals.
		 */
		UNKNOW("00", "状态不明"), PROC("01", "交易处理中"), OK("10", "交易成功"), FAILED("20", "交易失败"), OTHER("30", "其他状态");

		private String code;
		private String desc;

		TxnStatus(int code, String desc) {
			// Only 0 is padded to "00". Any other int is written as is, so 10 gives "10" but 1
			// gives "1", not "01".
			if (code == 0)
				this.code = "00";
			else
				this.code = code + "";
			this.desc = desc;
		}

		TxnStatus(String code, String desc) {
			this.code = code;
			this.desc = desc;
		}

		public String getCode() {
			return code;
		}

		public String getDesc() {
			return desc;
		}
	}

	/**
	 * 渠道处理状态
	 */
	public static enum ProcStatus {
		/**
		 * Codes 00 to 30 are the same as in TxnStatus, and 90, 91 and 92 are added. A ProcStatus
		 * code therefore has no TxnStatus counterpart when it is one of those three.
		 */
		UNKNOW("00", "状态不明"), PROC("01", "交易处理中"), OK("10", "交易成功"), FAILED("20", "交易失败"), OTHER("30", "其他状态"),
		LOCKED("90", "已锁定"), REQUEST_OK("91", "请求成功"), REQUEST_FAILED("92", "请求失败");

		private String code;
		private String desc;

		/**
		 * Same padding rule as TxnStatus: only 0 becomes "00".
		 */
		ProcStatus(int code, String desc) {
			if (code == 0)
				this.code = "00";
			else
				this.code = code + "";
			this.desc = desc;
		}

		ProcStatus(String code, String desc) {
			this.code = code;
			this.desc = desc;
		}

		public String getCode() {
			return code;
		}

		public String getDesc() {
			return desc;
		}
	}

	public static enum TransLogIncomeAdjustOp {

		_11("11", "★消费：处理中➔失败✖\ufe0e"),

		_12("12", "★消费：处理中➔\ufe0e成功◎\ufe0e"),

		_13("13", "★消费：失败➔成功◎"),

		_14("14", "★消费：成功◎➔失败✖"),

		_74("74", "交易服务：处理中➔\ufe0e成功◎"),

		_75("75", "交易服务：处理中➔\ufe0e失败✖"),

		_76("76", "交易服务：失败➔\ufe0e成功◎");

		private String code;
		private String desc;

		TransLogIncomeAdjustOp(int code, String desc) {
			if (code == 0)
				this.code = "00";
			else
				this.code = code + "";
			this.desc = desc;
		}

		TransLogIncomeAdjustOp(String code, String desc) {
			this.code = code;
			this.desc = desc;
		}

		public String getCode() {
			return code;
		}

		public String getDesc() {
			return desc;
		}
	}

	/**
	 * Codes 16, 17, 18 and 20 do not clash with the TransLogIncomeAdjustOp codes 11 to 14 and 74
	 * to 76. A stored two-digit code alone therefore shows which of the two tables it belongs to.
	 */
	public static enum TransLogWithdrawAdjustOp {
		_16("16", "★代付：处理中➔成功◎"),

		_17("17", "★代付：处理中➔失败✖"),

		_18("18", "★代付：失败✖➔成功◎"),

		_20("20", "★代付：成功◎➔失败✖");

		private String code;
		private String desc;

		TransLogWithdrawAdjustOp(int code, String desc) {
			if (code == 0)
				this.code = "00";
			else
				this.code = code + "";
			this.desc = desc;
		}

		TransLogWithdrawAdjustOp(String code, String desc) {
			this.code = code;
			this.desc = desc;
		}

		public String getCode() {
			return code;
		}

		public String getDesc() {
			return desc;
		}
	}

	public static enum CommonYesNo {
		/**
		 * YES maps to "1" and NO to "0". CommonSwitch, CommonValid and CommonOkFailed use the same
		 * 1/0 layout, so a raw "1" does not by itself say which table it came from.
		 */
		YES("1", "是"), NO("0", "否");

		private String code;
		private String desc;

		CommonYesNo(int code, String desc) {
			// No padding is applied here; 1 gives "1".
			this.code = code + "";
			this.desc = desc;
		}

		CommonYesNo(String code, String desc) {
			this.code = code;
			this.desc = desc;
		}

		public String getCode() {
			return code;
		}

		public String getDesc() {
			return desc;
		}
	}

	public static enum CommonSwitch {
		ON("1", "开启"), OFF("0", "关闭");

		private String code;
		private String desc;

		CommonSwitch(int code, String desc) {
			this.code = code + "";
			this.desc = desc;
		}

		CommonSwitch(String code, String desc) {
			this.code = code;
			this.desc = desc;
		}

		public String getCode() {
			return code;
		}

		public String getDesc() {
			return desc;
		}
	}

	public static enum CommonValid {
		VALID("1", "有效"), INVALID("0", "无效");

		private String code;
		private String desc;

		CommonValid(int code, String desc) {
			this.code = code + "";
			this.desc = desc;
		}

		CommonValid(String code, String desc) {
			this.code = code;
			this.desc = desc;
		}

		public String getCode() {
			return code;
		}

		public String getDesc() {
			return desc;
		}
	}

	public static enum CommonOkFailed {
		OK("1", "成功"), FAILED("0", "失败");

		private String code;
		private String desc;

		CommonOkFailed(int code, String desc) {
			this.code = code + "";
			this.desc = desc;
		}

		CommonOkFailed(String code, String desc) {
			this.code = code;
			this.desc = desc;
		}

		public String getCode() {
			return code;
		}

		public String getDesc() {
			return desc;
		}
	}

	public static enum DailyTransferMode {
		/**
		 * ABMode does not follow the upper-case naming of the other constants. Since valueOf is
		 * case-sensitive, lookups by name must use this exact spelling.
		 */
		DEFAULT("0", "默认模式"), ABMode("1", "A/B商户模式");

		private String code;
		private String desc;

		DailyTransferMode(int code, String desc) {
			this.code = code + "";
			this.desc = desc;
		}

		DailyTransferMode(String code, String desc) {
			this.code = code;
			this.desc = desc;
		}

		public String getCode() {
			return code;
		}

		public String getDesc() {
			return desc;
		}
	}

	/**
	 * Codes are two-digit strings. The shown constants are 01 and 03; there is no 02.
	 */
	public static enum AllowedReqSrc {
		// 接口、商户平台
		_01("01", "接口"), _03("03", "商户平台");

		private String code;
		private String desc;

		AllowedReqSrc(String code, String desc) {
			this.code = code;
			this.desc = desc;
		}

		public String getCode() {
			return code;
		}

		public String getDesc() {
			return desc;
		}
	}
	
	public static enum ApiType {
		/**
		 * The constant names start with an underscore because a Java identifier cannot begin with
		 * a digit. The codes themselves are "0" and "1" without it.
		 */
		_0("0", "收银台简易接口"), _1("1", "后台接口");

		private String code;
		private String desc;

		ApiType(String code, String desc) {
			this.code = code;
			this.desc = desc;
		}

		public String getCode() {
			return code;
		}

		public String getDesc() {
			return desc;
		}
	}

}
