/*
 * Defines nested enums that each map a string code to a Chinese label through getCode and getDesc.
 * There is no lookup from a code to a constant, so callers find a match by comparing codes. The
 * enums are independent of one another, so equal codes in different enums, such as "0" in several
 * state types, are unrelated values.
 */
package com.evvibex.payment.common.enums;

public class SettleEnums {

	/**
	 * 清算周期：D+0,T+0,T+1,T+2,T+3
	 */
	public enum SettlePeriod 
	{
	    /**
	     * D+0 has code "9" and is declared before T+0 "0", so ordinals and codes do not line up;
	     * D+0's ordinal is 0 while T+0's code is "0".
	     */
	    _D0("9", "D+0"),
		_T0("0","T+0"),
		_T1("1","T+1"),
		_T2("2","T+2"),
		_T3("3","T+3");
		
		private String code;
		private String desc;
		SettlePeriod(String code,String desc)
		{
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
	 * 结算模式
	 */
	public enum SettleMode 
	{
		/**
		 * These codes run "1" to "5" in declaration order, so here the code is the ordinal plus
		 * one.
		 */
		_1("1","单笔固定手续费"),
		_2("2","单笔固定扣率"),
		_3("3","单笔阶梯扣率"),
		_4("4","总笔数阶梯扣率"),
		_5("5","总金额阶梯扣率");


		private String code;
		private String desc;
		SettleMode(String code,String desc)
		{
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
	 * 清算任务状态
	 */
	public enum SettleTaskState {
		/**
		 * Here the codes "0" to "3" match the ordinals in declaration order.
		 */
		_0("0","待对账"),
		_1("1","对账中"),
		_2("2","已生成对账文件"),
		_3("3","已生成划款文件");

		private String code;
		private String desc;
		SettleTaskState(String code,String desc)
		{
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
	 * 清算结果文件状态
	 */
	public enum SettleResFileState {
		_0("0","待划款"),
		_1("1", "已划款");
		
		private String code;
		private String desc;
		SettleResFileState(String code, String desc){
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
	 * A wider list than the profit transaction types: it also holds query codes "0090" and "0050",
	 * batch payout "5211", and older trade codes.
	 */
	public enum SettleTxnType {
		_0010("0010","消费查询"),
		_0011("0011","Bitpay充值查询"),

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
		_0090("0090","商户帳户馀额查询"),

		_0091("0091","Bitpay币值查询"),
		_0050("0050","代付结果查询"),

		_0051("0051","Bitpay提币查询"),

		_5210("5210","单笔代付"),
		_5211("5211","批量代付"),
		_5221("5220","平台提现"),
		_5250("5250","BP提现"),

		//其它
		@Deprecated
		_0100("0100","消费交易"),
		/**
		 * This and the surrounding deprecated constants are still valid values; references to them
		 * only draw compiler warnings.
		 */
		@Deprecated
		_3100("3100","消费撤销"),
		@Deprecated
		_0400("0400","退货");

		private String code;
		private String desc;
		SettleTxnType(String code, String desc){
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
	 * There is no code "0"; the two outcomes are "1" and "2".
	 */
	public enum AccChkRes {
		_1("1","对账成功"),
		_2("2", "挂账");
		
		private String code;
		private String desc;
		AccChkRes(String code, String desc){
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
	 * 渠道清算对账信息状态
	 */
	public enum ChnlVirMchntSettleInfoState {
		_0("0","待确认"),
		_1("1", "已确认");
		
		private String code;
		private String desc;
		ChnlVirMchntSettleInfoState(String code, String desc){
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
	 * 渠道清算结果文件状态
	 */
	public enum AcctResultTotalState {
		/**
		 * Both values describe a completed check; "0" marks one with discrepancies and "1" one
		 * without.
		 */
		_0("0","对账成功有差错"),
		_1("1", "对账成功");
		private String code;
		private String desc;
		AcctResultTotalState(String code, String desc){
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
	 * 清算流水状态
	 */
	public enum SettleState {
		/**
		 * The error state uses "9" rather than the next number "3", so code order does not follow
		 * declaration order at the end.
		 */
		_0("0","初始"),
		_1("1", "清算中"),
		_2("2","已清算"),
		_9("9","错误");
		private String code;
		private String desc;
		SettleState(String code, String desc){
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
