package com.evvibex.payment.common.constants;

import com.evvibex.payment.common.enums.CurrencyEnums;
import com.evvibex.payment.common.enums.TxnEnums;
import com.evvibex.payment.common.utils.EnumUtil;

import java.math.BigDecimal;

/**
 * Constants and rules on internal transaction types (4 characters: txnType + txnSubType, e.g.
 * "0121" or "5210").
 */
public class Constant {

	/**
	 * Catalog of an internal transaction type; the code is the txnType prefix it covers.
	 */
	public static enum TxnCatalog {
		/**
		 * Codes are two-character txnType prefixes. None may be a prefix of another, or
		 * getTxnCatalog returns whichever is declared first.
		 */
		CONSUME("01"), // 支付
		WITHDRAW("52"); // 代付

		private String code;

		TxnCatalog(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}
	}

	/**
	 * 01xx (pay, prepaid-fee service and top-up types) is CONSUME, 52xx (5210, 5211, 5220, 5250)
	 * is WITHDRAW; queries (00xx), null and anything else have no catalog and give null.
	 */
	public static TxnCatalog getTxnCatalog(String intTxnType) {
		if (intTxnType == null) {
			return null;
		}
		// A type shorter than two characters, such as "0", starts with no code and gives null.
		for (TxnCatalog cat : TxnCatalog.values()) {
			if (intTxnType.startsWith(cat.getCode())) {
				return cat;
			}
		}
		return null;
	}

	/**
	 * BP top-ups (0181, 0182): the amount, currency and unit are only known from the channel
	 * response.
	 */
	public static boolean isLateTxnAmtMode(String intTxnType) {
		// The constant's code is the receiver, so a null type gives false rather than an
		// exception.
		return TxnEnums.TxnType._0181.getCode().equals(intTxnType)
				|| TxnEnums.TxnType._0182.getCode().equals(intTxnType);
	}

	/**
	 * URL that means "do not call": empty, or the placeholder "noop" (any case).
	 */
	public static boolean isNoopUrl(String url) {
		// The URL is trimmed before both checks, so " NOOP " and a string of spaces also count as
		// no-op.
		return url == null || url.trim().length() == 0 || "noop".equalsIgnoreCase(url.trim());
	}

	/**
	 * Pay type of a pay request (txnType "01"): its txnSubType when that is a PaymentType code,
	 * e.g. "01"+"31" gives "31"; null for every other request.
	 */
	public static String transTypeToPayType(String txnType, String txnSubType) {
		// Only an exact "01" passes; "0121" given as txnType, or a null txnType, gives null.
		if (!TxnCatalog.CONSUME.getCode().equals(txnType)) {
			return null;
		}
		TxnEnums.PaymentType pt = EnumUtil.parseEnumByCode(TxnEnums.PaymentType.class, txnSubType);
		return pt == null ? null : pt.getCode();
	}

	/**
	 * 支付类型: the txnSubType of the pay types, e.g. _21 is 0121 网银支付 and _31 is 0131 微信扫码支付.
	 */
	public static final class PAYTYPE {
		/**
		 * Two characters each; a full internal type is "01" followed by one of these, e.g. "01" +
		 * _31 is "0131".
		 */
		public static final String _21 = "21";
		public static final String _22 = "22";
		public static final String _23 = "23";
		public static final String _31 = "31";
		public static final String _32 = "32";
		public static final String _33 = "33";
		public static final String _34 = "34";
		public static final String _35 = "35";
		public static final String _41 = "41";
		public static final String _42 = "42";
		public static final String _43 = "43";
		public static final String _44 = "44";
		public static final String _45 = "45";
		public static final String _51 = "51";
		public static final String _52 = "52";
		public static final String _53 = "53";
		public static final String _54 = "54";
		public static final String _55 = "55";
		public static final String _61 = "61";
		public static final String _62 = "62";
		public static final String _63 = "63";
		public static final String _64 = "64";
		public static final String _65 = "65";
		public static final String _91 = "91";
		public static final String _92 = "92";
		public static final String _93 = "93";
	}

	/**
	 * Valid flag of table rows (CHAR(1) "1").
	 */
	public static final class INT_STATE {
		/**
		 * Compared as the text "1", not as a number.
		 */
		public static final String YSE = "1";
	}

	/** The regular currency unit (1). */
	public static final BigDecimal REGULAR_UNIT_VAL = CurrencyEnums.REGULAR_UNIT;
}
