/*
 * Holds batch status codes in two nested enums that share the same code-and-description shape.
 */
package com.evvibex.payment.common.enums;

public class BatTransEnums {

	public static enum BatSt {

		/**
		 * _9 has ordinal 4 but code "9", so stored status must be mapped through getCode, not
		 * ordinal().
		 */
		_0("0", "待处理"), _1("1", "待复核"), _2("2", "已撤销"), _3("3", "处理中"),_9("9", "处理完成");

		BatSt(String code, String desc) {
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

	public static enum BatDetailSt {

		/**
		 * Here "1" means processing and "2" success, unlike BatSt, so the two tables are not
		 * interchangeable.
		 */
		_0("0", "待处理"), _1("1", "处理中"), _2("2", "交易成功"), _3("3", "交易失败");
		BatDetailSt(String code, String desc) {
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
