/*
 * Defines response-code string constants and a lookup from a code to its description text. Base
 * codes are two characters, except the success code "0000". Many longer codes, such as
 * "38Z0513Z001", begin with a two-character base code. getRespMsg falls back to that prefix when
 * the full code has no entry of its own. Descriptions sit in the public static respDesc map,
 * filled once when the class initialises. Because the map stays mutable, entries added at runtime
 * also take part in lookups.
 */
package com.evvibex.payment.common.constants;

import java.util.HashMap;
import java.util.Map;

public class RspCd {
	/**
	 * _00 and OK hold the same string. "0000" is the only four-character key in respDesc; "00" has
	 * no entry.
	 */
	public static final String _00 = "0000";

	public static final String OK = "0000";

	public static final String _01 = "01";

	public static final String _02 = "02";

	public static final String _04 = "04";

	public static final String _05 = "05";

	public static final String _06 = "06";

	public static final String _10 = "10";

	public static final String _11 = "11";

	public static final String _12 = "12";

	public static final String _13 = "13";

	public static final String _31 = "31";

	public static final String _32 = "32";

	public static final String _34 = "34";

	public static final String _35 = "35";

	public static final String _36 = "36";

	public static final String _37 = "37";

	public static final String _38 = "38";

	public static final String _39 = "39";

	public static final String _60 = "60";

	public static final String _63 = "63";

	public static final String _64 = "64";

	public static final String _65 = "65";

	public static final String _66 = "66";

	public static final String _67 = "67";

	public static final String _68 = "68";

	public static final String _97 = "97";

	public static final String _99 = "99";

	public static final String _98 = "98";

	public static final String _90 = "90";

	public static final String _91 = "91";

	public static final String _09 = "09";

	public static final String _70 = "70";

	/**
	 * Neither "0000000" nor its prefix "00" is a key in respDesc, so getRespMsg returns "" for
	 * this code. The same holds for the "Z0" and "Z1" prefixes of the next two codes.
	 */
	public static final String _0000000 = "0000000";

	public static final String _0000001 = "Z0Z0001";

	public static final String _0000002 = "Z1Z0002";

	/**
	 * Z_0001 and Z_9101 hold the same string, so the two are indistinguishable by value. Both
	 * resolve through the "91" entry.
	 */
	public static final String Z_0001 = "91Z0001";

	/**
	 * The prefix "90" has no key in respDesc, even though _90 exists, so getRespMsg returns ""
	 * here. _09 and _34, and Z_0901, resolve the same way.
	 */
	public static final String Z_9001 = "90Z1001";

	public static final String Z_9002 = "91Z9002";

	public static final String Z_9003 = "91Z9003";

	public static final String Z_0002 = "10Z0002";

	public static final String Z_0003 = "10Z0003";

	public static final String Z_0004 = "10Z0004";

	public static final String Z_0005 = "10Z0005";

	public static final String Z_0006 = "97Z0006";

	public static final String Z_0007 = "31Z0007";

	public static final String Z_0008 = "32Z0008";

	public static final String Z_0009 = "32Z0009";

	public static final String Z_0010 = "12Z0010";

	public static final String Z_0011 = "04Z0011";

	public static final String Z_0012 = "06Z0012";

	public static final String Z_0013 = "36Z0013";

	public static final String Z_0014 = "32Z0014";

	public static final String Z_0015 = "35Z0015";

	public static final String Z_0016 = "04Z0016";

	public static final String Z_0017 = "01Z0017";

	public static final String Z_0018 = "32Z0018";

	public static final String Z_0019 = "01Z0019";

	public static final String Z_0020 = "35Z0020";

	public static final String Z_0021 = "35Z0021";

	public static final String Z_0022 = "35Z0022";

	public static final String Z_0023 = "32Z0023";

	public static final String Z_0024 = "38Z0024";

	public static final String Z_0025 = "01Z0025";

	public static final String Z_0026 = "04Z0026";

	public static final String Z_0027 = "32Z0027";

	public static final String Z_0028 = "32Z0028";

	public static final String Z_0029 = "32Z0029";

	public static final String Z_0030 = "32Z0030";

	public static final String Z_0031 = "11Z0031";

	public static final String Z_0032 = "11Z0032";

	public static final String Z_0033 = "01Z0033";

	public static final String Z_0034 = "10Z0034";

	public static final String Z_0035 = "36Z0035";

	public static final String Z_0036 = "31Z0036";

	public static final String Z_0501 = "98Z0501";

	public static final String Z_0502 = "01Z0502";

	public static final String Z_0511 = "38Z0511";

	public static final String Z_0512 = "38Z0512";

	public static final String Z_0513 = "38Z0513";
	/**
	 * These extend "38Z0513" with a Z suffix. getRespMsg still resolves them only by their first
	 * two characters, "38", never by "38Z0513".
	 */
	public static final String Z_0513_001 = "38Z0513Z001";
	public static final String Z_0513_002 = "38Z0513Z002";
	public static final String Z_0513_003 = "38Z0513Z003";
	public static final String Z_0513_004 = "38Z0513Z004";
	public static final String Z_0513_010 = "38Z0513Z010";
	public static final String Z_0513_011 = "38Z0513Z011";
	public static final String Z_0513_012 = "38Z0513Z012";
	public static final String Z_0513_013 = "38Z0513Z013";
	public static final String Z_0513_014 = "38Z0513Z014";
	public static final String Z_0513_015 = "38Z0513Z015";
	public static final String Z_0513_016 = "38Z0513Z016";
	public static final String Z_0513_021 = "38Z0513Z021";
	public static final String Z_0513_022 = "38Z0513Z022";
	public static final String Z_0513_023 = "38Z0513Z023";
	public static final String Z_0513_024 = "38Z0513Z024";

	public static final String Z_0591 = "38Z0591";

	public static final String Z_9101 = "91Z0001";

	public static final String Z_0901 = "09Z0001";

	public static final String Z_1001 = "10Z1001";

	public static final String Z_1002 = "10Z1002";

	public static final String Z_1003 = "10Z1003";

	public static final String Z_3501 = "35Z1001";

	public static final String Z_3591 = "35Z1091";

	public static final String _33 = "33";

	public static final String Z_3301 = "33Z0001";

	public static final String Z_3302 = "33Z0002";

	public static final String Z_3303 = "33Z0003";

	public static final String Z_3304 = "33Z0004";

	public static final String Z_3305 = "33Z0005";

	public static final String Z_3306 = "33Z0006";

	public static final String Z_3307 = "33Z0007";

	public static final String Z_33Z5001 = "33Z5001";

	public static final String Z_6011 = "60Z2010";

	public static final String Z_6012 = "60Z2052";

	public static final String Z_5001 = "05Z0001";

	public static final String Z_5002 = "05Z0002";

	public static final String Z_5004 = "05Z0004";

	public static final String Z_5005 = "05Z0005";

	public static final String Z_3201 = "32Z2001";

	public static final String Z_0110 = "01Z0110";

	public static final String Z_0121 = "01Z0121";

	public static final String Z_0122 = "01Z0122";

	public static final String Z_0123 = "01Z0123";

	public static final String Z_0211 = "01Z0211";

	public static final String Z_0212 = "01Z0212";

	public static final String Z_0213 = "01Z0213";

	public static final String Z_0301 = "01Z0301";

	public static final String Z_7001 = "70Z1001";

	public static final String Z_7011 = "70Z1011";

	public static final String Z_7012 = "70Z1012";

	public static final String Z_7013 = "70Z1013";

	public static final String Z_7014 = "70Z1014";

	public static final String Z_7015 = "70Z1015";

	public static final String Z_7021 = "70Z1021";

	/**
	 * Keys are full codes or two-character prefixes. The raw HashMap is assigned to a typed Map,
	 * so only String values should be put in, since getRespMsg casts what it reads.
	 */
	public static Map<String, String> respDesc = new HashMap();

	/**
	 * Tries the exact code, then its first two characters, and otherwise returns "". For example,
	 * "32Z0008" has no entry, so "32" supplies its text. A null code passes the first get, because
	 * HashMap allows a null key, and then fails at substring with NullPointerException. A
	 * one-character code throws StringIndexOutOfBoundsException.
	 */
	public static String getRespMsg(String respCd) {
		String respMsg = (String) respDesc.get(respCd);
		if (respMsg != null) {
			return respMsg;
		}
		respMsg = (String) respDesc.get(respCd.substring(0, 2));

		return respMsg == null ? "" : respMsg;
	}

	static {
		// Every key added here is "0000" or two characters long, so every longer constant in this
		// class reaches a description only through its prefix.
		respDesc.put("0000", "成功");
		respDesc.put("01", "交易失败");

		respDesc.put("02", "系统未开放或暂时关闭，请稍后再试");
		respDesc.put("04", "交易状态未明，请查询对账结果");
		respDesc.put("05", "数据处理失败");
		respDesc.put("06", "通信异常，交易状态未明，请查询对账结果");
		respDesc.put("10", "报文格式错误");
		respDesc.put("11", "安全协议失败");
		respDesc.put("12", "重复交易");
		respDesc.put("13", "报文交易要素缺失");
		respDesc.put("31", "商户状态不正确");
		respDesc.put("32", "无此交易权限");
		respDesc.put("33", "交易金额限制");
		respDesc.put("35", "交易状态不正确");
		respDesc.put("36", "与原交易信息不符");
		respDesc.put("37", "已超过最大查询次数或操作过于频繁");
		respDesc.put("38", "风险受限");
		respDesc.put("39", "交易不在受理时间范围内");
		respDesc.put("60", "交易失败，详情请咨询您的发卡行");
		respDesc.put("63", "卡状态不正确");
		respDesc.put("64", "卡上的余额不足");
		respDesc.put("65", "输入的密码、有效期或CVN2有误，交易失败");
		respDesc.put("66", "持卡人身份信息或手机号输入不正确，验证失败");
		respDesc.put("67", "密码输入次数超限");
		respDesc.put("68", "您的银行卡暂不支持该业务，请向您的银行或95516咨询");

		respDesc.put("97", "终端信息未找到");
		respDesc.put("99", "交易已冲正");
		respDesc.put("98", "交易不需冲正(已冲正或撤销)");

		// "91" supplies the text for Z_0001, Z_9002, Z_9003 and Z_9101.
		respDesc.put("91", "系统错误");

		// "70" supplies the text for every Z_70xx code above.
		respDesc.put("70", "渠道系统错误");
	}
}
