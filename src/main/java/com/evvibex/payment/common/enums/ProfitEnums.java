/*
 * Defines nested enums that each pair a short string code with a Chinese display label, read
 * through getCode and getDesc. Nothing here maps a code back to a constant, so callers match
 * stored or received values by comparing them with getCode. The fields are set only in the
 * constructors and have no setters, so each constant's code and label stay fixed for the run.
 */
package com.evvibex.payment.common.enums;

public class ProfitEnums {

	/**
	 * Codes "1" to "3" do not equal the ordinals 0 to 2, so DAY.ordinal() is 0 while its code is
	 * "1"; store and compare the code, never the ordinal.
	 */
	public enum ProfitPeriod {
		DAY("1","天"),
		WEEK("2","周"),
		MONTH("3", "月");
		
		/**
		 * The code is the value meant for storage and comparison, and the label is for display
		 * only.
		 */
		private String code;
		private String desc;
		ProfitPeriod(String code, String desc){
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
	 * Each constant name is its code with an underscore in front, because a Java identifier cannot
	 * start with a digit; for example, _0121 carries code "0121". The codes are Strings, so
	 * leading zeros survive, which an int would drop.
	 */
	public enum ProfitTxnTp {
		_0010("0010","消费查询"),
		_0011("0011", "Bitpay充值查询"),
		_0051("0051","Bitpay提币查询"),
		_0091("0091","Bitpay币值查询"),
		_0121("0121", "网银支付"),
		_0122("0122","快捷支付"),
		_0123("0123","云闪支付"),
		_0125("0125","信用卡支付"),
		_0131("0131", "微信扫码支付"),
		_0132("0132","支付宝扫码支付"),
		_0133("0133", "QQ扫码支付"),
		_0134("0134","云闪付扫码支付"),
		_0135("0135", "京东扫码支付"),
		_0141("0141","微信支付H5"),
		_0142("0142","支付宝支付H5"),
		_0143("0143", "QQ支付H5"),
		_0144("0144", "云闪付支付H5"),
		_0145("0145", "京东支付H5"),
		_0151("0151","预充值 微信扫码支付"),
		_0152("0152","预充值 支付宝扫码支付"),
		_0153("0153","预充值 QQ扫码支付"),
		_0154("0154","预充值 云闪付扫码支付"),
		_0155("0155","预充值 京东扫码支付"),
		_0161("0161","预充值 微信支付H5"),
		_0162("0162","预充值 支付宝支付H5"),
		_0163("0163","预充值 QQ支付H5"),
		_0164("0164","预充值 云闪付支付H5"),
		_0165("0165","预充值 京东支付H5"),
		_0181("0181", "BP充值"),
		_0182("0182", "BP充值(含商户单号)"),
		_0191("0191","电汇自充"),
		_0192("0192","B2C网银"),
		_0193("0193","B2B网银"),
		_5210("5210","单笔代付"),
		_5220("5220","平台提现"),
		_5250("5250","BP提现");
		
		private String code;
		private String desc;
		ProfitTxnTp(String code, String desc){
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
	 * Holds the same three codes as the last three ProfitTxnTp entries but is a separate type, so
	 * ProfitTxnTp._5210 never equals ProfitTxnDaifuTp._5210; compare across the two with getCode.
	 */
	public enum ProfitTxnDaifuTp {
		_5210("5210","单笔代付"),
		_5220("5220","平台提现"),
		_5250("5250","BP提现");
		
		private String code;
		private String desc;
		ProfitTxnDaifuTp(String code, String desc){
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
	 * A three-step state from "0" through "1" to "2"; it is a different type from the two-value
	 * result and transfer states below, even where codes coincide.
	 */
	public enum ProfitState {
		_0("0","待分润"),
		_1("1","分润中"),
		_2("2","已分润");
		
		private String code;
		private String desc;
		ProfitState(String code, String desc){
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
	

	public enum ProfitResultState {//记账结果
		_0("0","未分润"),
		_1("1", "已分润");
		
		private String code;
		private String desc;
		ProfitResultState(String code, String desc){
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

	public enum ProfitResState {
		_0("0","待划款"),
		_1("1", "已划款");
		
		private String code;
		private String desc;
		ProfitResState(String code, String desc){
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
	 * The codes are not in declaration order: URGENT "9" comes before COMMON "2", and UNKNOW "0"
	 * is last, so UNKNOW.ordinal() is 3 while its code is "0".
	 */
	public enum AgentAccUsage {
		PROFIT("1","分潤打款"),
		URGENT("9","緊急打款"),
		COMMON("2", "常用帳户"),
		UNKNOW("0", "(未定义)");
		
		private String code;
		private String desc;
		AgentAccUsage(String code, String desc){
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
	 * 代理商类型
	 */
	public enum AgentType{
		/**
		 * SELF has code "1" but is declared last, so its ordinal is 3; only getCode gives the
		 * stored value.
		 */
		UNKNOW("0","(未定义)"), 
		MER("2", "商户代理"), 
		CHNL("3","渠道中人"), 
		SELF("1", "自营");

		private String code;
		private String desc;
		AgentType(String code, String desc){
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
