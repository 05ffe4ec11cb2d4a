/*
 * Holds shared string constants in nested static holder classes, with no instances or state. TAG,
 * PARAM, MSG, CHNL_MSG and INTER_MSG hold only key names and fixed values. CHNL_PROXY also has
 * three static helpers that format proxy tag strings from a channel id and channel merchant id,
 * reading them from a map in one overload. Several holders share identical values, so constants
 * from different holders can be interchangeable as map keys.
 */
package com.evvibex.payment.common.constants;

import java.util.Map;

public class Names {
	/**
	 * PRE_PROC_PARAM_FIELD_PREFIX itself starts with this prefix, so any key matching the longer
	 * prefix also matches this one. Test the longer prefix first when the two must be told apart.
	 */
	public static final String PRE_PROC_FIELD_PREFIX = "ps_";
	public static final String PRE_PROC_PARAM_FIELD_PREFIX = "ps_param_";

	/**
	 * chnlNotifyIps here holds "cnIps", while INTER_MSG.chnlNotifyIps holds "chnlNotifyIps", so
	 * the two same-named constants are different keys. extData holds the same string as
	 * MSG.extData.
	 */
	public static final class TAG {
		public static final String commitStatus = "commitStatus";
		public static final String preCheck = "preCheck";
		public static final String chnlNotifyIps = "cnIps";
		public static final String extData = "extData";
	}

	/**
	 * CH_NONE and CH_FRONT hold the same strings as CHNL_PROXY.DEFAULT_CHNL and FRONT_CHNL, and
	 * MER_DEFAULT equals CHNL_PROXY.DEFAULT_MERID. CAT_SYS_SEC is CAT_SYS and CAT_SEC joined by a
	 * dot.
	 */
	public static final class PARAM {
		public static final String CH_NONE = "ZZ";
		public static final String CH_FRONT = "00";
		public static final String MER_NONE = "#NONE#";
		public static final String MER_DEFAULT = "#DEFAULT#";
		public static final String CAT_SEC = "SEC";
		public static final String CAT_KEY = "KEY";
		public static final String CAT_SYS = "SYS";
		public static final String CAT_SYS_SEC = "SYS.SEC";
		public static final String CAT_NOTIFY_HEADER = "NOTIFY.HEADER";
	}

	/**
	 * Most constants here hold a string equal to their own name, but a few do not, so map lookups
	 * must use the constant rather than its name. The deprecated members still compile to ordinary
	 * constants; referencing them only adds deprecation warnings.
	 */
	public static final class MSG {
		public static final String txnType = "txnType";
		public static final String txnSubType = "txnSubType";
		public static final String appType = "appType";
		public static final String secpVer = "secpVer";
		public static final String secpMode = "secpMode";
		public static final String sid = "sid";
		public static final String macKeyId = "macKeyId";
		public static final String merId = "merId";
		public static final String orderId = "orderId";
		public static final String productTitle = "productTitle";
		public static final String productDesc = "productDesc";
		public static final String orderDate = "orderDate";
		public static final String orderTime = "orderTime";
		public static final String txnDate = "txnDate";
		public static final String txnTime = "txnTime";
		public static final String finishDate = "finishDate";
		public static final String finishTime = "finishTime";
		public static final String pageReturnUrl = "pageReturnUrl";
		public static final String notifyUrl = "notifyUrl";
		public static final String txnAmt = "txnAmt";
		public static final String txnId = "txnId";
		public static final String currencyCode = "currencyCode";
		public static final String fee = "fee";
		public static final String cardType = "cardType";
		public static final String bankNum = "bankNum";
		public static final String bankName = "bankName";
		public static final String extInfo = "extInfo";
		public static final String remark = "remark";
		public static final String mac = "mac";
		public static final String timeStamp = "timeStamp";
		public static final String respCode = "respCode";
		public static final String respMsg = "respMsg";
		public static final String txnStatus = "txnStatus";
		public static final String txnStatusDesc = "txnStatusDesc";
		public static final String balance = "balance";
		/**
		 * The key string is "balanceT1", not "frozenT1Amount".
		 */
		public static final String frozenT1Amount = "balanceT1";
		public static final String frozenAmount = "frozenAmount";
		public static final String creditAmount = "creditAmount";
		public static final String accCat = "accCat";
		public static final String accName = "accName";
		public static final String accNum = "accNum";
		public static final String phoneNumber = "phoneNumber";
		@Deprecated
		public static final String transSeqId = "queryId";
		public static final String txnFee = "txnFee";
		public static final String payLimit = "payLimit";
		public static final String clientIp = "clientIp";
		public static final String sceneBizType = "sceneBizType";
		public static final String wapUrl = "wapUrl";
		public static final String wapName = "wapName";
		public static final String appName = "appName";
		public static final String appPackage = "appPackage";
		public static final String codeImgUrl = "codeImgUrl";
		public static final String codePageUrl = "codePageUrl";
		public static final String memo = "memo";
		public static final String respTxnAmt = "respTxnAmt";
		public static final String actualTxnDate = "actualTxnDate";
		public static final String actualTxnTime = "actualTxnTime";
		public static final String unit = "unit";
		public static final String exAmount = "exAmount";
		public static final String exCurrencyCode = "exCurrencyCode";
		public static final String exUnit = "exUnit";
		public static final String exTxnId = "exTxnId";
		public static final String paymentAddress = "paymentAddress";
		public static final String address = "address";
		public static final String minAmount = "minAmount";
		public static final String userId = "userId";
		public static final String queryType = "queryType";
		@Deprecated
		public static final String version = "version";

		@Deprecated
		public static final String termMn = "termMn";

		@Deprecated
		public static final String termBn = "termBn";

		@Deprecated
		public static final String termSn = "termSn";

		@Deprecated
		public static final String orderDesc = "orderDesc";

		@Deprecated
		public static final String pin = "pin";

		@Deprecated
		public static final String ICCardData = "ICCardData";

		@Deprecated
		public static final String ICCardSeqNumber = "ICCardSeqNumber";

		@Deprecated
		public static final String track2Data = "track2Data";

		@Deprecated
		public static final String track3Data = "track3Data";

		@Deprecated
		public static final String settleDate = "settleDate";

		@Deprecated
		public static final String traceNo = "traceNo";

		@Deprecated
		public static final String origQryId = "origQryId";

		public static final String extData = "extData";
		@Deprecated
		public static final String pik = "pik";
		@Deprecated
		public static final String pikCv = "pikCv";
		@Deprecated
		public static final String mak = "mak";
		@Deprecated
		public static final String makCv= "makCv";
		@Deprecated
		public static final String origRespCode = "origRespCode";
		@Deprecated
		public static final String origRespMsg = "origRespMsg";
		@Deprecated
		public static final String enterpriseNo = "enterpriseNo";
		@Deprecated
		public static final String settType = "settType";
	}

	/**
	 * chnlTxnTags holds "chnlTags". channel holds the same string as INTER_MSG.channel, and
	 * chnlTxnFee matches INTER_MSG.chnlTxnFee.
	 */
	public static final class CHNL_MSG {
		public static final String channel = "channel";
		public static final String chnlRespCd = "chnlRespCd";
		public static final String chnlRespMsg = "chnlRespMsg";
		public static final String chnlTxnStatus = "chnlTxnStatus";
		public static final String chnlTxnStatusDesc = "chnlTxnStatusDesc";
		public static final String chnlMerId = "chnlMerId";
		public static final String chnlTxnFee = "chnlTxnFee";
		public static final String chnlOrderId = "chnlOrderId";
		public static final String chnlOrderTime = "chnlOrderTime";
		public static final String chnlTxnId = "chnlTxnId";
		public static final String chnlTxnCookie = "chnlTxnCookie";
		public static final String chnlTxnTags = "chnlTags";
		public static final String origChannel = "origChannel";
		public static final String origChnlOrderId = "origChnlOrderId";
		public static final String origChnlTxnId = "origChnlTxnId";
		public static final String origChnlTxnCookie = "origChnlTxnCookie";
		public static final String chnlInteractiveMode = "chnlInteractiveMode";
		public static final String chnlPageRetUrl = "chnlPageRetUrl";
		public static final String chnlNotifyUrl = "chnlNotifyUrl";
		public static final String chnlBankNum = "chnlBankNum";
		public static final String chnlBankName = "chnlBankName";
		public static final String chnlExtInfo = "chnlExtInfo";
		public static final String chnlBalance = "chnlBalance";
		public static final String chnlFrozenT1Amount = "chnlFrozenT1Amount";
		public static final String chnlFrozenAmount = "chnlFrozenAmount";
		@Deprecated
		public static final String chnlRespTxnAmt = "chnlRespTxnAmt";
		public static final String chnlTxnAmt = "chnlTxnAmt";
		public static final String chnlUnit ="chnlUnit";
		public static final String chnlCurrencyCode = "chnlCurrencyCode";
	}

	/**
	 * The ps_ keys here begin with PRE_PROC_FIELD_PREFIX. ps_param_accNum and ps_param_bankNum are
	 * exactly PRE_PROC_PARAM_FIELD_PREFIX followed by MSG.accNum and MSG.bankNum. userId and
	 * txnFee hold the same strings as the MSG constants of those names.
	 */
	public static final class INTER_MSG {
		public static final String channel = "channel";
		public static final String contentType = "contentType";
		public static final String encoding = "encoding";
		public static final String channelId = "channelId";
		public static final String intTxnType = "intTxnType";
		public static final String txnFee = "txnFee";
		public static final String chnlTxnFee = "chnlTxnFee";
		public static final String t0Percent = "t0Percent";
		public static final String chnlT0Percent = "chnlT0Percent";
		public static final String settleType = "settleType";
		public static final String errCatlog = "errCatlog";
		public static final String reqIp = "reqIp";
		public static final String reqIps = "reqIps";
		public static final String chnlNotifyIps = "chnlNotifyIps";
		public static final String sessionId = "sessionId";
		public static final String interactiveMode = "interactiveMode";
		public static final String errorNodes = "errorNodes";
		public static final String oId = "oId";
		public static final String agentCode = "agentCode";
		public static final String userId = "userId";
		public static final String orderState = "orderState";
		public static final String notifyState = "notifyState";
		public static final String operatorId = "operatorId";
		public static final String opNote = "opNote";
		public static final String txnSrc = "txnSrc";
		public static final String adjOpType = "adjOpType";
		public static final String adjTxnStatus = "adjTxnStatus";
		public static final String adjTxnStatusDesc = "adjTxnStatusDesc";
		public static final String adjResult = "adjResult";
		public static final String runtimeTags = "runtimeTags";
		public static final String lastError = "lastError";
		public static final String lastErrorMsg = "lastErrorMsg";
		public static final String execResult = "execResult";
		public static final String last_http_resp_status_code = "last_http_resp_status_code";
		public static final String ps_procs = "ps_procs";
		public static final String ps_param_accNum = "ps_param_accNum";
		public static final String ps_param_bankNum = "ps_param_bankNum";
		public static final String ps_dispTxnAmt = "ps_dispTxnAmt";
		public static final String ps_dispOrderId = "ps_dispOrderId";
		public static final String ps_dispOrderTime = "ps_dispOrderTime";
		public static final String refId = "refId";
		public static final String defaultPageReturnUrl = "defaultPageReturnUrl";
		public static final String defaultNotifyUrl = "defaultNotifyUrl";
		public static final String requestUri = "requestUri";
		public static final String routingId = "routingId";
		/**
		 * Unlike the other keys, these two use underscores in their values: "ps_site_id" and
		 * "site_id" rather than the camel-case constant names.
		 */
		public static final String ps_siteId = "ps_site_id";
		public static final String siteId = "site_id";
	}

	/**
	 * CAT is written in braces at the front of every string returned by getProxyTags.
	 */
	public static final class CHNL_PROXY {
		public static final String CAT = "PROXY";

		public static final String PARAM_NOTIFY_URL = "URL.NOTIFY";
		public static final String PARAM_PAGE_RET_URL = "URL.PAGERET";
		public static final String PARAM_OUTGOING_ADDR = "ADDR.OUTGOING";

		public static final String DEFAULT_CHNL = "ZZ";
		public static final String FRONT_CHNL = "00";
		public static final String DEFAULT_MERID = "#DEFAULT#";
		/**
		 * getProxyTags passes a literal "*" instead of this constant. The two hold the same
		 * string, so changing WILD_CARD alone does not change the generated tags.
		 */
		public static final String WILD_CARD = "*";

		/**
		 * Joins the two values with an underscore, so ("01", "M1") gives "01_M1". String.format
		 * renders a null argument as "null".
		 */
		public static String getProxyTag(String chnlId, String chnlMerId) {
			return String.format("%s_%s", new Object[] { chnlId, chnlMerId });
		}

		/**
		 * Puts the merchant-specific tag first and the channel-wide wildcard tag second. For
		 * example, ("01", "M1") gives "{PROXY}01_M1,01_*".
		 */
		public static String getProxyTags(String chnlId, String chnlMerId) {
			return String.format("{%s}%s,%s",
					new Object[] { CAT, getProxyTag(chnlId, chnlMerId),
							getProxyTag(chnlId, "*") });
		}

		/**
		 * Reads the "channel" and "chnlMerId" entries, the same strings as CHNL_MSG.channel and
		 * chnlMerId. String concatenation turns a missing entry into "null", so an empty map
		 * yields "{PROXY}null_null,null_*". A null map throws NullPointerException.
		 */
		public static String getProxyTags(Map params) {
			return getProxyTags("" + params.get("channel"),
					"" + params.get("chnlMerId"));
		}
	}
}
