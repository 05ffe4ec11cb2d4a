/*
 * Builds Order, WithdrawLog and TransLog records from payment request maps of string keys and
 * values, writes records back into such maps, and merges later response maps into records already
 * stored. Every merge goes through defaultIfNull, so an incoming value replaces a stored one only
 * when it is non-empty. TransLog state changes pass through shouldUpdateTransLogState and
 * updateTransLogTxnStatus, which let a state move only from an open state ("00", "01" or unset)
 * unless a successful adjustment forces it. Other helpers split transaction type codes, read
 * months from date strings, compute fees from a JSON algorithm, derive profit merchant ids from a
 * hash, handle "$"-suffixed merchant codes and read merchant parameters through DAO.
 */
package com.evvibex.payment.common.data.utils;

import com.evvibex.payment.common.constants.Constant;
import com.evvibex.payment.common.constants.TxnStateEnums;
import com.evvibex.payment.common.data.dao.MerParamsMapper;
import com.evvibex.payment.common.data.model.MchntSettleInfo;
import com.evvibex.payment.common.data.model.MerParams;
import com.evvibex.payment.common.data.model.MerParamsKey;
import com.evvibex.payment.common.data.model.Order;
import com.evvibex.payment.common.data.model.TransLog;
import com.evvibex.payment.common.data.model.TxnRoutingInfo;
import com.evvibex.payment.common.data.model.TxnRoutingInfoGlobal;
import com.evvibex.payment.common.data.model.TxnRoutingInfoWdPool;
import com.evvibex.payment.common.data.model.WithdrawLog;
import com.evvibex.payment.common.data.svc.DAO;
import com.evvibex.payment.common.data.svc.api.TxnStateContext;
import com.evvibex.payment.common.enums.CurrencyEnums;
import com.evvibex.payment.common.enums.TxnEnums;
import com.evvibex.payment.common.utils.BeanUtil;
import com.evvibex.payment.common.utils.Converter;
import com.evvibex.payment.common.utils.EncryptUtil;
import com.evvibex.payment.common.utils.EnumUtil;
import com.evvibex.payment.common.utils.JsonUtil;
import com.evvibex.payment.common.utils.MapHelper;
import com.evvibex.payment.common.utils.StringUtil;
import com.evvibex.payment.common.utils.TagUtils;
import com.evvibex.payment.common.utils.Utils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Logger;

public class TxnDataUtils {
	/**
	 * Length caps for free text copied into records: messages are cut to 198 characters by
	 * truncateMsg, request IP lists to 64 and error nodes to 62.
	 */
	static final public int MAX_MSG_LENGTH = 198;
	static final public int MAX_IPS_LENGTH = 64;
	static final public int MAX_ERR_NODE_LENGTH = 62;
	/**
	 * Agent code used when none is given; when the agent code equals this value,
	 * getAgentProfitMerIdByChnlMer picks ProfitMerIdPrefix instead of AgentProfitMerIdPrefix.
	 */
	final static public String EMPTY_AGENT_CODE = "0000";
	/**
	 * Channel id substituted when none is given; it becomes part of the derived profit merchant
	 * id.
	 */
	final static public String EMPTY_CHNL_ID = "00";
	
	/**
	 * Used before response and status descriptions are stored, so they fit within MAX_MSG_LENGTH.
	 */
	public static String truncateMsg(String msg) {
		return truncateStr(msg, MAX_MSG_LENGTH);
	}
	
	/**
	 * Keeps the first maxLen characters, e.g. ("abcdef", 4) gives "abcd" and ("abc", 4) gives
	 * "abc"; empty or null input is returned as it is.
	 */
	public static String truncateStr(String str, int maxLen) {
		if (Utils.isEmpty(str)) {
			return str;
		}
		if (str.length() <= maxLen) {
			return str;
		}
		return str.substring(0, maxLen);
	}
	
	/**
	 * 按规则生成内部交易类型：交易类型+交易子类型
	 * <br/>规则说明：
	 * <br/>●	若有 intTxnType 字段,则以其为准;否则
	 * <br/>●	若有 txnType 字段,则以 txnType 与 txnSubType 组合为准;否则
	 * <br/>●	返回 null
	 * @param req
	 * @return
	 */
	public static String getIntTxnType(Map<String, String> req) {
		// intTxnType wins here, whereas the newXxxFromMap builders below prefer txnType plus
		// txnSubType whenever both of those are non-empty.
		String intTxnSubType = req.get("intTxnType");
		if (!Utils.isEmpty(intTxnSubType)) {
			return intTxnSubType;
		}
		String txnType = req.get("txnType");
		String txnSubType = req.get("txnSubType");
		// e.g. txnType "01" and txnSubType "02" give "0102".
		return Utils.isEmpty(txnType) ? null : txnType + txnSubType;
	}
	
	/**
	 * With a four-character internal type such as "0102" this yields "01"; orderToMap and
	 * transLogToMap split codes the same way.
	 */
	public static String getTxnType(String intTxnSubType) {
		return Utils.isEmpty(intTxnSubType) ? null : StringUtil.left(intTxnSubType, 2);
	}
	
	/**
	 * For "0102" this yields "02", the last two characters.
	 */
	public static String getTxnSubType(String intTxnSubType) {
		return Utils.isEmpty(intTxnSubType) ? null : StringUtil.right(intTxnSubType, 2);
	}
	
	/**
	 * 由安全协议版本与安全模式组成版本串，形如 /secVer/secMode
	 * @param secVer
	 * @param secMode
	 * @return
	 */
	public static String getSecVerMode(String secVer, String secMode) {
		// Without a version there is nothing to encode and the record's version stays null;
		// getSecVerAndMode parses this "/ver/mode" form back, and String.format writes a null
		// secMode as "null", e.g. ("icp3-1.1", null) gives "/icp3-1.1/null".
		if (StringUtil.isEmpty(secVer)) {
			return null;
		}
		return String.format("/%s/%s", secVer, secMode);
	}
	
	/**
	 * 将array转换为[a,b,c]形式
	 * @param args
	 * @return
	 */
	public static String arrayToString(Object[] args) {
        // e.g. {1, "a", null} gives "[1,a,null]"; each element is followed by a comma and the last
        // comma is then removed.
        StringBuilder buf = new StringBuilder("[");
        for(Object arg:args){
        	buf.append(arg).append(",");
        }
        // With an empty array only "[" has been written, so nothing is deleted and the result is
        // "[]".
        if(buf.length() > 1){
        	buf.delete(buf.length()-1, buf.length());
        }
        buf.append("]");
        return buf.toString();
    }
	
	/**
	 * 在日期字符串中，从指定位置取宽度为2的月份，不是有效月份（01~12）时返回 null。
	 * @param src
	 * @param startIndex
	 * @param endIndex	结束位置，如，startIndex=0,endIndex=2 , 则取到的月份形如"01"，"10"
	 * @return
	 */
	public static String getMonth(String src, int startIndex, int endIndex) {
		// A src shorter than endIndex returns null instead of letting substring throw.
		if (StringUtil.isEmpty(src)) {
			return null;
		}
		if (src.length() < endIndex) {
			return null;
		}
		String month = src.substring(startIndex, endIndex);
		if (month.length() != 2) {
			return null;
		}
		// The month is checked as text: it must sort strictly between "00" and "13", so "01"
		// through "12" pass while "00" and "13" are rejected.
		if (month.compareTo("00") > 0 && month.compareTo("13") < 0) {
			return month;
		}
		return null;
	}
	
	/**
	 * 从指定位置取宽度为2的月份字符串。<br/>
	 * 如，getMonth("20140203", 4), 返回 02.<br/>
	 * @param src
	 * @param startIndex
	 * @return
	 */
	public static String getMonth(String src, int startIndex) {
		// e.g. ("20140203", 4) reads indices 4 and 5 and returns "02".
		String mon = getMonth(src, startIndex, startIndex+2);
		return mon;
	}
	
	public static String getMonth(Date tm) {
		// The text from Converter.dateToString is read from index 4, the month position of the
		// YYYYMMDD form that getMonth(String) expects.
		String dt = Converter.dateToString(tm);
		return getMonth(dt);
	}
	
	/**
	 * 从YYYYMMDD中获取宽度为2的月份
	 * @param date
	 * @return
	 */
	public static String getMonth(String date) {
		return getMonth(date, 4);
	}
	
	/**
	 * Month of the current system date.
	 */
	public static String getMonth() {
		return getMonth(new Date());
	}
	
	public static String getLastDayMonth(Date time) {
		if (time == null) {
			time = new Date();
		}
		// Steps back 24 hours (86,400,000 ms, which still fits in an int) so a time on the first
		// day of a month gives the previous month when dates are formatted as YYYYMMDD; a null
		// time is first replaced by now.
		Date tm = new Date(time.getTime() - 24*3600*1000);
		// The shifted time goes to standard output, not to the class logger.
		System.out.println("[DateTime]"+Converter.dateTimeToString(tm));
		return getMonth(tm);
	}
	
	public static String getLastDayMonth() {
		return getLastDayMonth(null);
	}
	
	/**
	 * 
	 * @param req
	 * @return
	 */
	public static Order newOrderFromMap(Map<String, String> req) {
		// MapHelper fills missing keys with defaults: amount 0, order state the code of Ordered,
		// notify state "0"; the last two constructor arguments are passed as null.
		MapHelper<String,String> reqh = new MapHelper<String,String>(req);
		String txnType = reqh.getAsString("txnType");
		String txnSubType = reqh.getAsString("txnSubType");
		String intTxnType = reqh.getAsString("intTxnType");
		// Both parts must be non-empty to replace the request's intTxnType; otherwise that value,
		// possibly null, is used unchanged.
		if (!Utils.isEmpty(txnType) && !Utils.isEmpty(txnSubType)) {
			intTxnType = txnType + txnSubType;
		}
		Order ord = new Order(
				reqh.getAsString("oId"),
				reqh.getAsString("txnId"),
				reqh.getAsString("merId"),
				reqh.getAsString("orderId"),
				reqh.getAsString("orderDate"),
				reqh.getAsString("orderTime"),
				intTxnType,
				reqh.getAsLong("txnAmt", 0L),
				reqh.getAsString("currencyCode"),
				reqh.getAsString("origQryId"),
				reqh.getAsString("orderState", TxnStateEnums.STATE.Ordered.getCode()),
				reqh.getAsString("notifyState", "0"),
				reqh.getAsString("txnSrc"),
				reqh.getAsString("operatorId"),
				reqh.getAsString("opNote"),
				null, null);
		return ord;
	}
	
	public static Map<String, String> orderToMap(Order rec, Map<String, String> target) {
		// A null target gets a fresh HashMap, so callers may pass null and use the return value; a
		// given target is filled in place and returned.
		if (target == null) {
			target = new HashMap<String, String>();
		}
		MapHelper<String,String> reqh = new MapHelper<>(target);
		reqh.putAsStringNotNull("intTxnType", rec.getIntTransCd());
		// The internal type is split back into its two-character txnType and txnSubType so the map
		// carries the same keys that newOrderFromMap reads.
		if (!Utils.isEmpty(rec.getIntTransCd())) {
			String txnType = StringUtil.left(rec.getIntTransCd(), 2);
			String txnSubType = StringUtil.right(rec.getIntTransCd(), 2);
			reqh.putAsStringNotNull("txnType", txnType);
			reqh.putAsStringNotNull("txnSubType", txnSubType);			
		}
		reqh.putAsStringNotNull("txnId", rec.getTransSeqId());
		reqh.putAsStringNotNull("oId", rec.getOrderSeqId());
		reqh.putAsStringNotNull("merId", rec.getMchntCd());
		reqh.putAsStringNotNull("orderId", rec.getOrderId());
		reqh.putAsStringNotNull("orderDate",rec.getExtTransDt());
		reqh.putAsStringNotNull("orderTime", rec.getExtTransTm());
		reqh.putAsStringNotNull("txnAmt", rec.getTransAt());
		reqh.putAsStringNotNull("currencyCode", rec.getCurrCd());
		reqh.putAsStringNotNull("orderState", rec.getState());
		reqh.putAsStringNotNull("notifyState", rec.getNotifyState());
		reqh.putAsStringNotNull("txnSrc", rec.getTxnSrc());
		return target;
	}
	
	/**
	 * Amount and fees stay null when absent rather than defaulting to 0 as in newOrderFromMap.
	 */
	public static WithdrawLog newWithdrawLogFromMap(Map<String, String> req) {
		MapHelper<String,String> reqh = new MapHelper<String,String>(req);
		String txnType = reqh.getAsString("txnType");
		String txnSubType = reqh.getAsString("txnSubType");
		String intTxnType = reqh.getAsString("intTxnType");
		if (!Utils.isEmpty(txnType) && !Utils.isEmpty(txnSubType)) {
			intTxnType = txnType + txnSubType;
		}
		WithdrawLog rec = new WithdrawLog();
		rec.setTransSeqId(reqh.getAsString("txnId"));
		rec.setOrderSeqId(reqh.getAsString("oId"));
		rec.setMchntCd(reqh.getAsString("merId"));
		rec.setOrderId(reqh.getAsString("orderId"));
		rec.setExtTransDt(reqh.getAsString("orderDate"));
		rec.setExtTransTm(reqh.getAsString("orderTime"));
		rec.setIntTransCd(intTxnType);
		rec.setTransAmt(reqh.getAsLong("txnAmt", null));
		rec.setTransFee(reqh.getAsLong("txnFee", null));
		rec.setTransFeeChnl(reqh.getAsLong("chnlTxnFee", null));
		rec.setSettleCurrency(reqh.getAsString("currencyCode"));
		rec.setSettleType(reqh.getAsString("settleType"));
		rec.setBankName(reqh.getAsString("bankName"));
		rec.setBankNo(reqh.getAsString("bankNum"));
		rec.setAccName(reqh.getAsString("accName"));
		rec.setAccNo(reqh.getAsString("accNum"));
		
		// Channel keys map to differently named properties: chnlOrderId to queryId, chnlTxnId to
		// traceId, chnlRespCd and chnlRespMsg to the cupsRsp fields, and txnStatus to orderState.
		rec.setTransChnl(reqh.getAsString("channel")); 
		rec.setChnlMchntCd(reqh.getAsString("chnlMerId"));
		rec.setQueryId(reqh.getAsString("chnlOrderId"));
		rec.setTraceId(reqh.getAsString("chnlTxnId"));
		rec.setCupsRspCd(reqh.getAsString("chnlRespCd"));
		rec.setCupsRspMsg(reqh.getAsString("chnlRespMsg"));
		rec.setRspCd(reqh.getAsString("respCode"));
		rec.setRspMsg(reqh.getAsString("respMsg"));
		rec.setOrderState(reqh.getAsString("txnStatus"));
		return rec;
	}
	
	/**
	 * 更新withdrawLog记录
	 * @param rec
	 * @param req
	 * @return
	 */
	public static WithdrawLog updateWithdrawLogFromMap(WithdrawLog rec, Map<String, String> req) {
		// Each field keeps its stored value unless the request has a non-empty one, so a response
		// cannot blank out a field; the two response messages are also cut to MAX_MSG_LENGTH.
		MapHelper<String,String> reqh = new MapHelper<String,String>(req);
		rec.setTransFee(defaultIfNull(reqh.getAsLong("txnFee", null), rec.getTransFee()));
		rec.setTransFeeChnl(defaultIfNull(reqh.getAsLong("chnlTxnFee", null), rec.getTransFeeChnl()));
		rec.setSettleType(defaultIfNull(reqh.getAsString("settleType"), rec.getSettleType()));
		rec.setTransChnl(defaultIfNull(reqh.getAsString("channel"), rec.getTransChnl())); 
		rec.setChnlMchntCd(defaultIfNull(reqh.getAsString("chnlMerId"), rec.getChnlMchntCd()));
		rec.setQueryId(defaultIfNull(reqh.getAsString("chnlOrderId"), rec.getQueryId()));
		rec.setTraceId(defaultIfNull(reqh.getAsString("chnlTxnId"), rec.getTraceId()));
		rec.setCupsRspCd(defaultIfNull(reqh.getAsString("chnlRespCd"), rec.getCupsRspCd()));
		rec.setCupsRspMsg(truncateMsg(defaultIfNull(reqh.getAsString("chnlRespMsg"), rec.getCupsRspMsg())));
		rec.setRspCd(defaultIfNull(reqh.getAsString("respCode"), rec.getRspCd()));
		rec.setRspMsg(truncateMsg(defaultIfNull(reqh.getAsString("respMsg"), rec.getRspMsg())));
		rec.setOrderState(defaultIfNull(reqh.getAsString("txnStatus"), rec.getOrderState()));
		return rec;
	}
	
	/**
	 * Uses the same keep-when-empty rule as the map variant; TransLog names map across as
	 * chnlOrderId to queryId, chnlTransId to traceId, chnlErrMsg to cupsRspMsg, errMsg to rspMsg
	 * and txnState to orderState.
	 */
	public static WithdrawLog updateWithdrawLogFromTransLog(WithdrawLog rec, TransLog tlog) {
		rec.setTransFee(defaultIfNull(tlog.getTransFee(), rec.getTransFee()));
		rec.setTransFeeChnl(defaultIfNull(tlog.getTransFeeChnl(), rec.getTransFeeChnl()));
		rec.setTransChnl(defaultIfNull(tlog.getTransChnl(), rec.getTransChnl()));
		rec.setChnlMchntCd(defaultIfNull(tlog.getChnlMchntCd(), rec.getChnlMchntCd()));
		rec.setQueryId(defaultIfNull(tlog.getChnlOrderId(), rec.getQueryId()));
		rec.setTraceId(defaultIfNull(tlog.getChnlTransId(), rec.getTraceId()));
		rec.setCupsRspCd(defaultIfNull(tlog.getCupsRspCd(), rec.getCupsRspCd()));
		rec.setCupsRspMsg(defaultIfNull(tlog.getChnlErrMsg(), rec.getCupsRspMsg()));
		rec.setRspCd(defaultIfNull(tlog.getRspCd(), rec.getRspCd()));
		rec.setRspMsg(defaultIfNull(tlog.getErrMsg(), rec.getRspMsg()));
		rec.setOrderState(defaultIfNull(tlog.getTxnState(), rec.getOrderState()));
		return rec;
	}

	public static TransLog newTransLogFromMap(Map<String, String> req) {
		MapHelper<String,String> reqh = new MapHelper<String,String>(req);
		String txnType = reqh.getAsString("txnType");
		String txnSubType = reqh.getAsString("txnSubType");
		String intTxnType = reqh.getAsString("intTxnType");
		// A present pair of txnType and txnSubType replaces intTxnType, the reverse of the
		// priority in getIntTxnType.
		if (!Utils.isEmpty(txnType) && !Utils.isEmpty(txnSubType)) {
			intTxnType = txnType + txnSubType;
		}
		TransLog rec = new TransLog();		
		// The request IP list is capped at MAX_IPS_LENGTH (64) characters.
		rec.setReqIp(truncateStr(reqh.getAsString("reqIps"), MAX_IPS_LENGTH));
		rec.setVersion(getSecVerMode(reqh.getAsString("secpVer"),reqh.getAsString("secpMode")));
		rec.setIntTransCd(intTxnType);//按规则生成
		// The pay type is derived from the raw txnType and txnSubType keys, not from the combined
		// intTxnType.
		rec. setPayType(Constant.transTypeToPayType(reqh.getAsString("txnType"), reqh.getAsString("txnSubType")));
		rec.setTransSeqId(reqh.getAsString("txnId"));
		rec.setOrderSeqId(reqh.getAsString("oId"));
		rec.setMchntCd(reqh.getAsString("merId"));
		rec.setOrderId(reqh.getAsString("orderId"));
		rec.setSiteId(reqh.getAsString("site_id"));
		// A missing order date or time falls back to the current date or time as formatted by
		// Converter.
		rec.setExtTransDt(reqh.getAsString("orderDate", Converter.dateToString(new Date())));
		rec.setExtTransTm(reqh.getAsString("orderTime", Converter.timeToString(new Date())));
		rec.setTransAt(reqh.getAsLong("txnAmt", null));
		String currCd = reqh.getAsString("currencyCode", null);
		String sUnit = reqh.getAsString("unit");
		rec.setCurrCd(currCd);
		// The unit is parsed from "unit" or taken as the currency's default; see
		// getUnitWithDefault.
		rec.setUnit(getUnitWithDefault(sUnit, currCd));

        // exAmount is parsed only when present; text that is not a number makes the BigDecimal
        // constructor throw NumberFormatException out of this method.
        if (!Utils.isEmpty(reqh.getAsString("exAmount"))) {
            rec.setExAmount(new BigDecimal(reqh.getAsString("exAmount", "0.0")));
        }
        String exCurrCd = reqh.getAsString("exCurrencyCode", null);
        String exSUnit = reqh.getAsString("exUnit");
        rec.setExCurrency(exCurrCd);
        rec.setExUnit(getUnitWithDefault(exSUnit, exCurrCd));
        if(!Utils.isEmpty(reqh.getAsString("exTxnId"))){
        	rec.setExTxnId(reqh.getAsString("exTxnId", null));
        }
        if(!Utils.isEmpty(reqh.getAsString("address"))){
        	rec.setExAddress(reqh.getAsString("address", null));
        }

		//实际交易日期/时间
		rec.setExtActuaTxnDt(reqh.getAsString("actualTxnDate"));
		// With an actual date, a missing actual time becomes "000000"; without one, both are
		// copied from the order date and time, so after this block the actual date is always set.
		if (!Utils.isEmpty(rec.getExtActuaTxnDt())) {
			rec.setExtActuaTxnTm(reqh.getAsString("actualTxnTime"));
			if (Utils.isEmpty(rec.getExtActuaTxnTm())) {
				rec.setExtActuaTxnTm("000000");
			}
		}
		if (Utils.isEmpty(rec.getExtActuaTxnDt())) {
			rec.setExtActuaTxnDt(rec.getExtTransDt());
			rec.setExtActuaTxnTm(rec.getExtTransTm());
		}
		
		rec.setTransFee(reqh.getAsLong("txnFee", null));
		rec.setTransFeeChnl(reqh.getAsLong("chnlTxnFee", null));
		rec.setTxT0Percent(reqh.getAsString("t0Percent", null));
		rec.setTxT0PercentChnl(reqh.getAsString("chnlT0Percent", null));
		rec.setOrigLogSeq(reqh.getAsString("origQryId"));
		String notifyUrl = reqh.getAsString("notifyUrl");
		// A missing notify URL falls back to defaultNotifyUrl, just as pageReturnUrl falls back to
		// defaultPageReturnUrl below.
		if (Utils.isEmpty(notifyUrl)) {
			notifyUrl = reqh.getAsString("defaultNotifyUrl");
		}
		rec.setMchntBackUrl(notifyUrl);
		
		String pageReturnUrl = reqh.getAsString("pageReturnUrl");
		if (Utils.isEmpty(pageReturnUrl)) {
			pageReturnUrl = reqh.getAsString("defaultPageReturnUrl");
		}
		rec.setMchntFrontUrl(pageReturnUrl);
		rec.setAccTp(reqh.getAsString("cardType"));
		rec.setAccNo(reqh.getAsString("accNum"));
		rec.setAccName(reqh.getAsString("accName"));
		rec.setBankNum(reqh.getAsString("bankNum"));
		rec.setUserId(reqh.getAsString("userId"));
		rec.setNote(reqh.getAsString("opNote"));
		rec.setTransMemo(reqh.getAsString("memo"));
		String extData = reqh.getAsString("extData");
		// extData is stored as the "extData" tag inside a tag string started from "", so
		// updateTransLogFromMap can add more tags such as "cnIps" and transLogToMap can read each
		// one back.
		if (!Utils.isEmpty(extData)) {
			rec.setExtData(TagUtils.setTag("", "extData", extData)); 
		}
		rec.setTransChnl(reqh.getAsString("channel")); 
		rec.setChnlMchntCd(reqh.getAsString("chnlMerId"));
		rec.setChnlOrderId(reqh.getAsString("chnlOrderId"));
		rec.setChnlOrderTime(reqh.getAsString("chnlOrderTime"));
		rec.setChnlTransId(reqh.getAsString("chnlTxnId"));
		rec.setCupsRspCd(reqh.getAsString("chnlRespCd"));
		rec.setChnlErrMsg(reqh.getAsString("chnlRespMsg"));
		rec.setChnlTxnStateCd(reqh.getAsString("chnlTxnStatus"));
		rec.setChnlTxnStateMsg(reqh.getAsString("chnlTxnStatusDesc"));
		
		rec.setChnlExtData(reqh.getAsString("chnlExtInfo"));
		rec.setRspCd(reqh.getAsString("respCode"));
		rec.setErrMsg(reqh.getAsString("respMsg"));
		// A new record starts in "01" unless txnStatus is given; since "01" is an open state,
		// later responses can still move it through shouldUpdateTransLogState.
		rec.setTxnState(reqh.getAsString("txnStatus", "01"));
		rec.setTxnStateMsg(reqh.getAsString("txnStatusDesc"));
		rec.setErrNode(reqh.getAsString("errorNodes"));
		return rec;
	}
	
	/**
	 * An explicit unit wins, e.g. ("100", code) gives 100; (null, code) gives that currency's
	 * default unit; (null, null) gives null.
	 */
	private static BigDecimal getUnitWithDefault(String sUnit, String currCd){
		BigDecimal unit = null;
		if (!Utils.isEmpty(sUnit)) {
        	try{
        		unit = new BigDecimal(sUnit);
        	}catch (Exception e) {
        		return null; //无法解析时不取币种的缺省值
			}
        }
        // The currency default is looked up only when no unit was supplied and the currency code
        // is non-empty.
        if (unit == null && !Utils.isEmpty(currCd)) {
        	CurrencyEnums.CurrType currType = EnumUtil.parseEnumByCode(CurrencyEnums.CurrType.class, currCd);
        	unit = currType.getDefaultUnit();
        }
        return unit;
	}
	
	/**
	 * 根据 TransLog 中的 txnStatus 信息，检查其是否需更新
	 * @param rec
	 * @param req
	 * @return
	 */
	public static boolean shouldUpdateTransLogState(TransLog rec, Map<String, String> req) {
		// Reads txnStatus and txnStatusDesc from the request and switches to forced mode for a
		// successful adjustment before applying the common check.
		MapHelper<String,String> reqh = new MapHelper<String,String>(req);
		// 状态信息
		boolean force = false;
		String newTxnState = reqh.getAsString("txnStatus");
		String newTxnStateMsg = reqh.getAsString("txnStatusDesc");
		
		String adjOpType = reqh.getAsString("adjOpType");
		String adjResult = reqh.getAsString("adjResult");
		
		// An adjustment counts only when adjResult is "0000" and adjOpType is one of the listed
		// codes ("15" is not among them); then non-empty adjTxnStatus and adjTxnStatusDesc replace
		// the normal status, and force lets even a finished state change.
		if ("0000".equals(adjResult) 
				&& Utils.isInSet(adjOpType, new String[]{"11", "12", "13", "14", "16", "17", "18", "19", "20"})) { // 状态修正操作，需要更新状态
			force = true;
			newTxnState = defaultIfNull(reqh.getAsString("adjTxnStatus"), newTxnState);
			newTxnStateMsg =  defaultIfNull(reqh.getAsString("adjTxnStatusDesc"), newTxnStateMsg);
		}
		return shouldUpdateTransLogState(rec, newTxnState, newTxnStateMsg, force);
	}
	public static boolean shouldUpdateTransLogState(TransLog rec, String newTxnState, String newTxnStateMsg, boolean force) {
		// Without a target state there is nothing to move to, so the answer is false even when
		// forced.
		if (Utils.isEmpty(newTxnState)) {
			return false;
		}
		//非强制更新时需要原始状态是"00"、"01"或没有设置；
		//新状态与原始状态不相同
		boolean transit = force || Utils.isInSet(rec.getTxnState(), new String[]{"00", "01", null});
		transit = transit && !newTxnState.equals(rec.getTxnState());
		return transit;
	}
	
	/**
	 * 将req中的交易响应数据更新到TransLog 对象
	 * @param rec
	 * @param req
	 * @return
	 */
	public static boolean updateTransLogFromMap(TransLog rec, Map<String, String> req) {
		// The result is that of updateTransLogTxnStatus, so true means the state changed; all
		// other fields are merged whatever the result.
		MapHelper<String,String> reqh = new MapHelper<String,String>(req);		
		rec.setTransFee(defaultIfNull(reqh.getAsLong("txnFee", null), rec.getTransFee()));
		rec.setTransFeeChnl(defaultIfNull(reqh.getAsLong("chnlTxnFee", null), rec.getTransFeeChnl()));
		rec.setTxT0Percent(defaultIfNull(reqh.getAsString("t0Percent", null), rec.getTxT0Percent()));
		rec.setTxT0PercentChnl(defaultIfNull(reqh.getAsString("chnlT0Percent", null), rec.getTxT0PercentChnl()));
		rec.setOrigLogSeq(defaultIfNull(reqh.getAsString("origQryId"), rec.getOrigLogSeq()));
		rec.setMchntBackUrl(defaultIfNull(reqh.getAsString("notifyUrl"), rec.getMchntBackUrl()));
		rec.setMchntFrontUrl(defaultIfNull(reqh.getAsString("pageReturnUrl"), rec.getMchntFrontUrl()));
		rec.setUserId(defaultIfNull(reqh.getAsString("userId"), rec.getUserId()));
		rec.setTransMemo(defaultIfNull(reqh.getAsString("memo"), rec.getTransMemo()));
		rec.setNote(defaultIfNull(reqh.getAsString("opNote"), rec.getNote()));
		String extData = reqh.getAsString("extData");
		String chnlNotifyIps = reqh.getAsString("chnlNotifyIps");
		// Tags are written into the existing extData string rather than replacing it, so earlier
		// tags survive.
		if (!Utils.isEmpty(extData)) {
			rec.setExtData(TagUtils.setTag(rec.getExtData(), "extData", extData));
		}
		if (!Utils.isEmpty(chnlNotifyIps)) {
			rec.setExtData(TagUtils.setTag(rec.getExtData(), "cnIps", chnlNotifyIps));
		}
		rec.setTransChnl(defaultIfNull(reqh.getAsString("channel"), rec.getTransChnl())); 
		rec.setChnlMchntCd(defaultIfNull(reqh.getAsString("chnlMerId"), rec.getChnlMchntCd()));
		rec.setChnlOrderId(defaultIfNull(reqh.getAsString("chnlOrderId"), rec.getChnlOrderId()));
		rec.setChnlOrderTime(defaultIfNull(reqh.getAsString("chnlOrderTime"), rec.getChnlOrderTime()));
		rec.setChnlTransId(defaultIfNull(reqh.getAsString("chnlTxnId"), rec.getChnlTransId()));
		rec.setCupsRspCd(defaultIfNull(reqh.getAsString("chnlRespCd"), rec.getCupsRspCd()));
		// Channel and response texts are cut to MAX_MSG_LENGTH and error nodes to
		// MAX_ERR_NODE_LENGTH before storing.
		rec.setChnlErrMsg(truncateMsg(defaultIfNull(reqh.getAsString("chnlRespMsg"), rec.getChnlErrMsg())));
		rec.setChnlTxnStateCd(defaultIfNull(reqh.getAsString("chnlTxnStatus"), rec.getChnlTxnStateCd()));
		rec.setChnlTxnStateMsg(truncateMsg(defaultIfNull(reqh.getAsString("chnlTxnStatusDesc"), rec.getChnlTxnStateMsg())));
		rec.setChnlExtData(defaultIfNull(reqh.getAsString("chnlExtInfo"), rec.getChnlExtData()));
		rec.setRspCd(defaultIfNull(reqh.getAsString("respCode"), rec.getRspCd()));
		rec.setErrMsg(truncateMsg(defaultIfNull(reqh.getAsString("respMsg"), rec.getErrMsg())));
		rec.setErrNode(truncateStr(defaultIfNull(reqh.getAsString("errorNodes"), rec.getErrNode()), MAX_ERR_NODE_LENGTH));
		// The update timestamp is set on every call, even when no state change follows.
		rec.setRecUpdTs(new Date());
		String intTxnType = reqh.getAsString("intTxnType", null);
		// Without intTxnType, txnType and txnSubType are joined with "" defaults, so when both are
		// missing the check below receives "".
		if (Utils.isEmpty(intTxnType)) {
			intTxnType = reqh.getAsString("txnType", "") + reqh.getAsString("txnSubType", "");
		}
		// In late-amount mode amount, currency and unit come from this response rather than the
		// original request, and these setters skip defaultIfNull, so a missing txnAmt or
		// currencyCode leaves null; a present chnlTxnAmt replaces txnAmt and the channel currency
		// and unit fill the ex fields.
		if (Constant.isLateTxnAmtMode(intTxnType)) {
			rec.setTransAt(reqh.getAsLong("txnAmt", null));
			String currCd = reqh.getAsString("currencyCode", null);
			String sUnit = reqh.getAsString("unit");
			rec.setCurrCd(currCd);
			rec.setUnit(getUnitWithDefault(sUnit, currCd));
			if (!Utils.isEmpty(reqh.getAsLong("chnlTxnAmt", null))) {
				rec.setTransAt(reqh.getAsLong("chnlTxnAmt", null));
			}
			String exCurrCd = reqh.getAsString("chnlCurrencyCode", null);
	        String exSUnit = reqh.getAsString("chnlUnit");
	        rec.setExCurrency(exCurrCd);
	        rec.setExUnit(getUnitWithDefault(exSUnit, exCurrCd));
		}
		// These run after the late-amount block, so explicit exAmount, exUnit and exCurrencyCode
		// in the response override values taken from the channel.
		if (!Utils.isEmpty(reqh.getAsString("exAmount"))) {
			rec.setExAmount(new BigDecimal(reqh.getAsString("exAmount", "0.0")));
		}
		if (!Utils.isEmpty(reqh.getAsString("exUnit"))) {
			rec.setExUnit(new BigDecimal(reqh.getAsString("exUnit", "1.0")));
		}
		if (!Utils.isEmpty(reqh.getAsString("exCurrencyCode"))) {
			rec.setExCurrency(reqh.getAsString("exCurrencyCode", null));
		}
		if (!Utils.isEmpty(reqh.getAsString("address"))) {
			rec.setExAddress(reqh.getAsString("address", null));
		}
		// exTxnId is written only while the record has none, so the first non-empty value is kept.
		if (Utils.isEmpty(rec.getExTxnId()) && !Utils.isEmpty(reqh.getAsString("exTxnId"))) {
			rec.setExTxnId(reqh.getAsString("exTxnId", null));
		}

		// 状态信息
		boolean force = false;
		String newTxnStatus = reqh.getAsString("txnStatus");
		String newTxnStatusDesc = reqh.getAsString("txnStatusDesc");

		String adjOpType = reqh.getAsString("adjOpType");
		String adjResult = reqh.getAsString("adjResult");

		String orderState = reqh.getAsString("orderState");
		// Same adjustment rule as shouldUpdateTransLogState(TransLog, Map).
		if ("0000".equals(adjResult) 
				&& Utils.isInSet(adjOpType, new String[]{"11", "12", "13", "14", "16", "17", "18", "19", "20"})) { // 状态修正操作，需要更新状态
			force = true;
			newTxnStatus = defaultIfNull(reqh.getAsString("adjTxnStatus"), newTxnStatus);
			newTxnStatusDesc =  defaultIfNull(reqh.getAsString("adjTxnStatusDesc"), newTxnStatusDesc);
		}
		
		return updateTransLogTxnStatus(rec, newTxnStatus, newTxnStatusDesc, force);
	}
	
	/**
	 * 判断是否在应答阶段
	 * - 是否有设置 session 的 commitStatus
	 * @param msg
	 * @return
	 */
	private static boolean isRespStage(Map<String,String> msg) {
		// commitStatus is read as a boolean from the runtimeTags tag string and counts as false
		// when the tag is absent.
		String tags = msg.get("runtimeTags");
		return TagUtils.getBoolean(tags,"commitStatus", false);
	}
	
	/**
	 * Order state codes to transaction status codes: Init and Requested to "00", Ordered,
	 * PeddingAppr and Started to "01", OK to "10", Failed to "20", Other to "30"; any other code
	 * maps to null.
	 */
	private static Map<String, String> TxnStatusByOrderMap = 
		Utils.newMap(new String[]{
			TxnStateEnums.STATE.Init.getCode(), "00",
			TxnStateEnums.STATE.Requested.getCode(), "00",
			TxnStateEnums.STATE.Ordered.getCode(), "01",
			TxnStateEnums.STATE.PeddingAppr.getCode(), "01",
			TxnStateEnums.STATE.Started.getCode(), "01",
			TxnStateEnums.STATE.OK.getCode(), "10",
			TxnStateEnums.STATE.Failed.getCode(), "20",
			TxnStateEnums.STATE.Other.getCode(), "30",
		});
	/**
	 * 下单状态转为交易状态
	 * @param orderStateCode
	 * @return
	 */
	public String orderStateToTxnState(String orderStateCode) {
		return TxnStatusByOrderMap.get(orderStateCode);
	}
	public String orderStateToTxnState(TxnStateEnums.STATE orderState) {
		return TxnStatusByOrderMap.get(orderState.getCode());
	}
	
	/**
	 * 把 transLog 字段信息设置到 request
	 * @param rec
	 * @return
	 */
	public static Map<String, String> transLogToMap(TransLog rec, Map<String, String> target, boolean withResp) {
		// Writes record fields under the request key names read by newTransLogFromMap; withResp
		// adds the channel results, response code and message, txnStatus and error nodes.
		if (target == null) {
			target = new HashMap<String, String>();
		}
		MapHelper<String,String> reqh = new MapHelper<>(target);
		
		reqh.putAsStringNotNull("reqIps", 	rec.getReqIp());
		// reqIp is the first ";"-separated entry of reqIps; any exception while splitting or
		// selecting is ignored so the rest of the map is still filled.
		try {
			reqh.putAsStringNotNull("reqIp", Utils.selectItem(Utils.strSplit(rec.getReqIp(), ";"), 0));
		} catch (Exception e) {
		}
		reqh.putAsStringNotNull("intTxnType", rec.getIntTransCd());
		if (!Utils.isEmpty(rec.getIntTransCd())) {
			String txnType = StringUtil.left(rec.getIntTransCd(), 2);
			String txnSubType = StringUtil.right(rec.getIntTransCd(), 2);

			reqh.putAsStringNotNull("txnType", txnType);
			reqh.putAsStringNotNull("txnSubType", txnSubType);			
		}
		//从version中拆分出 secpVer、secpMode，并设置 appType
		getSecVerAndMode(reqh, rec);
		reqh.putAsStringNotNull("txnId", rec.getTransSeqId());
		reqh.putAsStringNotNull("oId", rec.getOrderSeqId());
		reqh.putAsStringNotNull("merId", rec.getMchntCd());
		reqh.putAsStringNotNull("orderId", rec.getOrderId());
		reqh.putAsStringNotNull("orderDate",rec.getExtTransDt());
		reqh.putAsStringNotNull("orderTime", rec.getExtTransTm());
		reqh.putAsStringNotNull("site_id", rec.getSiteId());
		reqh.putAsStringNotNull("txnAmt", rec.getTransAt());
		reqh.putAsStringNotNull("unit", rec.getUnit());
		reqh.putAsStringNotNull("currencyCode", rec.getCurrCd());
		reqh.putAsStringNotNull("txnFee", rec.getTransFee());
		reqh.putAsStringNotNull("chnlTxnFee", rec.getTransFeeChnl());
		reqh.putAsStringNotNull("t0Percent", rec.getTxT0Percent());
		reqh.putAsStringNotNull("chnlT0Percent", rec.getTxT0PercentChnl());
		reqh.putAsStringNotNull("currencyCode", rec.getCurrCd());
		reqh.putAsStringNotNull("origQryId", rec.getOrigLogSeq());
		reqh.putAsStringNotNull("notifyUrl", rec.getMchntBackUrl());
		reqh.putAsStringNotNull("pageReturnUrl", rec.getMchntFrontUrl());
		reqh.putAsStringNotNull("cardType", rec.getAccTp());
		reqh.putAsStringNotNull("accNum", rec.getAccNo());
		reqh.putAsStringNotNull("accName", rec.getAccName());
		reqh.putAsStringNotNull("bankNum", rec.getBankNum());
		reqh.putAsStringNotEmpty("memo", rec.getTransMemo());
		reqh.putAsStringNotEmpty("userId", rec.getUserId());
		// Both values are read back from the tags written into extData by newTransLogFromMap and
		// updateTransLogFromMap.
		reqh.putAsStringNotEmpty("extData", TagUtils.getTag(rec.getExtData(), "extData"));
		reqh.putAsStringNotEmpty("chnlNotifyIps", TagUtils.getTag(rec.getExtData(), "cnIps"));
		reqh.putAsStringNotNull("channel", rec.getTransChnl());
		reqh.putAsStringNotNull("chnlMerId", rec.getChnlMchntCd());
		reqh.putAsStringNotNull("chnlOrderId", rec.getChnlOrderId());
		reqh.putAsStringNotEmpty("chnlExtInfo", rec.getChnlExtData());
		
		//实际交易日期/时间
		reqh.putAsStringNotEmpty("actualTxnDate", rec.getExtActuaTxnDt());
		reqh.putAsStringNotEmpty("actualTxnTime", rec.getExtActuaTxnTm());

		reqh.putAsStringNotNull("exTxnId", rec.getExTxnId());
		reqh.putAsStringNotNull("exAmount", rec.getExAmount());
		reqh.putAsStringNotNull("exUnit", rec.getExUnit());
		reqh.putAsStringNotNull("exCurrencyCode", rec.getExCurrency());
		reqh.putAsStringNotNull("address", rec.getExAddress());

		if (withResp) {
			reqh.putAsStringNotNull("chnlTxnId", rec.getChnlTransId());
			reqh.putAsStringNotNull("chnlRespCd", rec.getCupsRspCd());
			reqh.putAsStringNotNull("chnlRespMsg", rec.getChnlErrMsg());
			reqh.putAsStringNotNull("chnlTxnStatus", rec.getChnlTxnStateCd());
			reqh.putAsStringNotNull("chnlTxnStatusDesc", rec.getChnlTxnStateMsg());
			
			reqh.putAsStringNotNull("respCode", rec.getRspCd());
			reqh.putAsStringNotNull("respMsg", rec.getErrMsg());
			reqh.putAsStringNotNull("txnStatus", rec.getTxnState());
			reqh.putAsStringNotNull("txnStatusDesc", rec.getTxnStateMsg());
			reqh.putAsStringNotNull("errorNodes", rec.getErrNode());
		}
		return target;
	}
	
	/**
	 * The only security version for which getSecVerAndMode writes fields into the map.
	 */
	public static final String SecVer_1_1 = "icp3-1.1";
	private static void getSecVerAndMode(MapHelper<String,String> reqh, TransLog rec) {
		String verStr = rec.getVersion();
		if (Utils.isEmpty(verStr)) {
			return;
		}
		String secpVer = null;
		String secpMode = null;
		// Two stored forms are accepted: a bare version, or "/ver/mode" from getSecVerMode; the
		// leading "/" is dropped before splitting, e.g. "/icp3-1.1/M" gives ["icp3-1.1", "M"].
		if (!verStr.startsWith("/")) { //secpVer
			secpVer = verStr;
		}else { ///secpVer/secpMode
			String[] ss = verStr.substring(1).split("\\/");
			if (ss.length > 0) {
				secpVer = ss[0];
			}
			if (ss.length > 1) {
				secpMode = ss[1];
			}
		}
		//目前只支持 icp3-1.1
		if (SecVer_1_1.equals(secpVer)) {
			reqh.putAsStringNotNull("secpVer", secpVer);
			reqh.putAsStringNotNull("secpMode", secpMode);
			reqh.putAsStringNotNull("appType", "B3001");
		}
	}
	
	/**
	 * 更新 TransLog 的状态记录。更新时，检查其是否可更新。如状态为"处理中"等。
	 * @param rec
	 * @param newTxnState
	 * @param newTxnStateMsg
	 * @param force
	 * @return
	 */
	public static boolean updateTransLogTxnStatus(TransLog rec, String newTxnState, String newTxnStateMsg, boolean force) {
		info(format("[updateTransLogTxnStatus] Try updating to new state (%s,'%s'); record: %s", newTxnState, newTxnStateMsg, rec));
		// All rules about which moves are allowed live in shouldUpdateTransLogState; this method
		// only applies the outcome.
		boolean transit = shouldUpdateTransLogState(rec, newTxnState, newTxnStateMsg, force);
		if (transit) {
			// Final states "10", "20" and "30" stamp the finish date and time from the current
			// clock.
			if (Utils.isInSet(newTxnState, new String[]{"10", "20", "30"})) {//设定交易结束时间
				 Date tmNow = new Date();
				 String txnDate = Converter.dateToString(tmNow);
				 String txnTime =  Converter.timeToString(tmNow);
				rec.setTransFinishDt(txnDate);
				rec.setTransFinishTm(txnTime);
				info(format("[updateTransLogTxnStatus] State finished time: %s %s ", txnDate,txnTime));
			}
			// The old state is captured before it is overwritten, only for the log line below.
			String oldTxnState = rec.getTxnState();
			rec.setTxnState(newTxnState);
			
			// An empty description is replaced by the translated text of the TxnEnums.TxnStatus
			// entry for the new code, then cut to MAX_MSG_LENGTH.
			if (Utils.isEmpty(newTxnStateMsg)) {
				newTxnStateMsg = EnumUtil.translate(TxnEnums.TxnStatus.class, newTxnState, false);
			}
			rec.setTxnStateMsg(TxnDataUtils.truncateMsg(newTxnStateMsg));
			info(format("[updateTransLogTxnStatus] State transit: from %s to %s '%s'; ",  
					oldTxnState, newTxnState, newTxnStateMsg));
		} else {
			// A refused change leaves state and description untouched, logs a warning and returns
			// false.
			warn(format("[updateTransLogTxnStatus] 状态(%s)相同或已结束，不需更新：(%s,'%s'); ",  
						rec.getTxnState(), newTxnState, newTxnStateMsg));
		}
		return transit;
	}
	
	/**
	 * 当前值为空时返回缺省值
	 * @param val
	 * @param defaulVal
	 * @return
	 */
	public static <T> T  defaultIfNull(T val, T defaulVal) {
		// Uses isEmpty, so "" and text starting with "null" also fall back, not just null, e.g.
		// ("", "A") gives "A" and ("B", "A") gives "B".
		if (isEmpty(val)) {
			return defaulVal;
		}
		return val;
	}
	
	/**
	 * 检查某值是否空,如null、str(null)、""
	 * @param v
	 * @return
	 */
	public static boolean isEmpty(Object v) {
		if (null == v) {
			return true;
		}
		// Any object is tested through its string form: a Long 0 becomes "0" and is not empty,
		// while the text "null" is empty.
		String s = "" + v;
		if (s.equals("")) {
			return true;
		}
		if (s.startsWith("null")) {//以"null"开头的字符串也视为空
			return true;
		}
		return false;
	}
	
	/**
	 * 根据txnAmt及算法，计算交易手续费。
	 * @param txnAmt
	 * @param alg
	 * @return
	 */
	public static Long calcTxnFee(Long txnAmt, String alg) {
		// amtTxnFee = txnAmt * fixRate 
		// if (amtTxnFee < minFee) amtTxnFee = minFee;
		// if (amtTxnFee > maxFee) amtTxnFee = maxFee;
		if (txnAmt == null) {
			return null;
		}
		if (alg == null) {
			return null;
		}
		// The algorithm is JSON with fixRate, minFee and maxFee, defaulting to 0.0, 0 and
		// Long.MAX_VALUE; e.g. txnAmt 10000 with {"fixRate":0.006,"minFee":100} gives 60.0, raised
		// to 100.
		MapHelper ap = new MapHelper((Map)JsonUtil.fromJson(alg, HashMap.class));
		Double fixRate = ap.getAsDouble("fixRate", 0.0);
		Long minFee = ap.getAsLong("minFee", 0L);
		Long maxFee = ap.getAsLong("maxFee", Long.MAX_VALUE);
		Double fee = txnAmt * fixRate;
		// The max is applied after the min, so when minFee exceeds maxFee the result is minFee;
		// e.g. fixRate 0.02 and maxFee 150 on 10000 give 200, lowered to 150.
		Double txnFee = Math.max(minFee, Math.min(maxFee, fee));
		// Math.round rounds half up, so a fee of 60.5 becomes 61.
		Long iTxnFee = Math.round(txnFee);
		return iTxnFee;
	}
	
	/**
	 * 根据txnAmt，计算交易手续费。
	 * @param txnAmt
	 * @param settleInfo
	 * @return
	 */
	public static Long calcTxnFee(Long txnAmt, MchntSettleInfo settleInfo) {
		// The fee rule comes from the merchant's settle algorithm string; a null algorithm gives a
		// null fee.
		return calcTxnFee(txnAmt, settleInfo.getSettleAlgorithm());
	}
	
	/**
	 * 检查集合中是否有数据
	 * @param list
	 * @return
	 */
	public static boolean hasRecord(List<?> list) {
		// Both null and an empty list count as having no records.
		return list != null && list.size() > 0; 
	}
	
	/**
	 * 检查对象是否已赋值
	 * @param obj
	 * @return
	 */
	public static boolean hasRecord(Object obj) {
		return obj != null; 
	}
	
	/**
	 * Property names copied by BeanUtil.cloneEntity from merchant or pool routing to global
	 * routing; a property not listed here is not carried over.
	 */
	protected static final String[] TxnRoutingInfoGlobal_Fields = new String[] {
		"intTransCd", 
		"chnlId", 
		"chnlMchntCd", 
		"priority",
		"weight", 
		"routeStatus", 
		"txAmtMin", 
		"txAmtMax", 
		"txTimeLimit", 
		"txDayMax", 
		"txCardDayMax", 
		"availableBalance", 
		"obligatedBalance", 
		"frozenT1Balance", 
		"frozenBalance", 
		"accountState",
		"daytxnamt",
		"daytxnfee",
		"daytxncount",
		"daywithdrawamt",
		"daywithdrawfee",
		"daywithdrawcount",
		"selBankNum",
		"tags",
		"currCd",
		"unit",
	};
	/**
	 * 将商户路由转为全局路由（路由池可引用共用路由)
	 * @param mr
	 * @return
	 */ 
	public static TxnRoutingInfoGlobal toTxnRoutingInfoGlobal(TxnRoutingInfo mr) {
		// Only the fields in TxnRoutingInfoGlobal_Fields are filled; every other property keeps
		// the new object's initial value.
		TxnRoutingInfoGlobal gr = new TxnRoutingInfoGlobal();
		BeanUtil.cloneEntity(mr, gr, TxnRoutingInfoGlobal_Fields);
		return gr;
	}
	
	public static TxnRoutingInfoGlobal toTxnRoutingInfoGlobal(TxnRoutingInfoWdPool r) {
		TxnRoutingInfoGlobal gr = new TxnRoutingInfoGlobal();
		BeanUtil.cloneEntity(r, gr, TxnRoutingInfoGlobal_Fields);
		return gr;
	}
	
	/**
	 * Separator that starts a merchant code suffix; getMchntSuffix, getMchntNoSuffix and
	 * isMchntCodeB search for its last occurrence.
	 */
	public static final String ID_Splitor = "$";
	public static final String Default_BMchnt_Suffix = "$b";
	/**
	 * Leading character of profit merchant ids without an agent; AgentProfitMerIdPrefix is used
	 * when an agent code is present.
	 */
	public static final String ProfitMerIdPrefix = "6";
	public static final String AgentProfitMerIdPrefix = "7";

	/**
	 * 通过通道id 与 通道商户 获取 渠道利润商户 EntityCode
	 * @param chnlId 通道id
	 * @param chnlMerId 通道商户code
	 * @return 渠道利润商户EntityCode
	 */
	public static String getProfitMerIdByChnlMer(String chnlId, String chnlMerId) {
		// Same as the agent variant with no agent, so the id starts with ProfitMerIdPrefix.
		return getAgentProfitMerIdByChnlMer(chnlId, chnlMerId, null);
	}
	
	public static String getAgentProfitMerIdByChnlMer(String chnlId, String chnlMerId, String agentCd) {
		String prefix = AgentProfitMerIdPrefix;
		// An empty channel merchant code yields "" rather than an id.
		if (Utils.isEmpty(chnlMerId)) {
			return "";
		}
		if (Utils.isEmpty(chnlId)) {
			chnlId = EMPTY_CHNL_ID;
		}
		if (Utils.isEmpty(agentCd)) {
			agentCd = EMPTY_AGENT_CODE;
		}
		// A missing agent code and "0000" both pick the "6" prefix; any other agent code keeps
		// "7".
		if (EMPTY_AGENT_CODE.equals(agentCd)) {
			prefix = ProfitMerIdPrefix;
		}
		// The same trimmed channel, merchant and agent always give the same id, so the id can be
		// recomputed instead of stored.
		String md5Src = String.format("%s-%s-%s", StringUtil.trim(chnlId), StringUtil.trim(chnlMerId), StringUtil.trim(agentCd));
		// The MD5 digest of the joined text is reduced by EncryptUtil.xorHash16To8Bytes and turned
		// into Base64 text.
		String id = Converter.binToBase64String(EncryptUtil.xorHash16To8Bytes(EncryptUtil.md5(md5Src.getBytes())));
		StringBuffer sb = new StringBuffer(id);
		//将 base64 中的非字母数字字符替换为数字
		for (int i=0; i<sb.length(); i++) {
			char c = sb.charAt(i);
			if (!isAlphaDigist(c)) {
				sb.setCharAt(i, symbolToDigist(c));
			}
		}
		// The result is prefix, then channel id, then the encoded hash, e.g. "6" + "00" + hash
		// when both channel and agent are empty.
		return prefix+chnlId+sb.toString();
	}

	private static boolean isAlphaDigist(char c) {
		if (c >= 'a' && c <= 'z') {
			return true;
		}
		if (c >= 'A' && c <= 'Z') {
			return true;
		}
		if (c >= '0' && c <= '9') {
			return true;
		}
		return false;
	}
	
	private static char symbolToDigist(char ch) {
		// ch % 9 lies in 0 to 8, so the result is one of '0' through '8'.
		int c = (ch % 9) + '0';
		return (char)c;
	}
	
	/**
	 * 获取商户ID的后缀，如 "123$b" 返回 "$b"；没有后缀时返回 ""
	 * @param mchntCd
	 * @return
	 */
	public static String getMchntSuffix(String mchntCd) {
		if (Utils.isEmpty(mchntCd)) {
			return "";
		}
		// e.g. "123$b" gives "$b" and "123" gives ""; only the last "$" counts.
		int i = mchntCd.lastIndexOf(ID_Splitor.charAt(0));
		if (i < 0) {
			return "";
		}
		return mchntCd.substring(i);
	}
	
	/**
	 * 获取商户ID，去除后面可能带的"$b" 
	 * @param mchntCd
	 * @return
	 */
	public static String getMchntNoSuffix(String mchntCd) {
		if (Utils.isEmpty(mchntCd)) {
			return mchntCd;
		}
		// e.g. "123$b" gives "123", and "a$b$c" gives "a$b" because only the text from the last
		// "$" is removed.
		int i = mchntCd.lastIndexOf(ID_Splitor.charAt(0));
		if (i < 0) {
			return mchntCd;
		}
		return mchntCd.substring(0, i);
	}
	
	/**
	 * 商户是否为 B 类商户 
	 * @param mchntCd
	 * @return
	 */
	public static boolean isMchntCodeB(String mchntCd) {
		if (Utils.isEmpty(mchntCd)) {
			return false;
		}
		//还需要考虑字符长度，如 $b ，以最后一个位置算，至少在3个字符以内
		int i = mchntCd.lastIndexOf(ID_Splitor.charAt(0));
		return i > 0 && mchntCd.length() - i <= 3;
	}
	
	/**
	 * suffix是否为b类商户，可能是以："$b" 。suffix中已包括了 "$"
	 * @param suffix
	 * @return
	 */
	public static boolean isSuffixMchntB(String suffix) {
		if (Utils.isEmpty(suffix)) {
			return false;
		}
		// The suffix already includes "$", so "$b" (2) passes and "$abc" (4) does not.
		return suffix.length() <= 3;
	}

	
	/**
	 * 从StateContext中提取出能一定程度可以用来定位的信息
	 * @param ctx
	 * @return
	 */
	public static String getContextIdInfo(TxnStateContext ctx) {
		// Returns null when there is no context or the context has no message map.
		if (ctx == null) {
			return null;
		}
		if (ctx.getContext() == null) {
			return null;
		}
		return getMsgIdInfo(ctx.getContext());
	}
	
	/**
	 * 从MsgIn中提取一定程序上可以用来定位的信息
	 * @param src
	 * @return
	 */
	public static String getMsgIdInfo(Map<String,String> src) {
		if (src == null) {
			return null;
		}
		// TreeMap sorts the keys, so the text has a fixed order, e.g. "{channel=C1, orderId=O1,
		// txnId=T1}"; "" when none of the keys has a value.
		Map<String, String> dest = new TreeMap<String,String>();
		Utils.copyValuesIfNotEmpty(src, dest, new String[]{"txnId","orderId","channel","chnlOrderId"});
		if (dest.size() == 0) {
			return "";
		}
		return String.format("%s", dest);
	}
	
	/**
	 * 获取 MerParam 中对应的内容
	 * @param channel
	 * @param merId
	 * @param catalog
	 * @param paramId
	 * @param defaultVal
	 * @return
	 */
	public static String getParam(String channel, String merId, String catalog, String paramId, String defaultVal) {
		// Reads one row by the key (channel, merId, catalog, paramId); a missing row or a null
		// value gives defaultVal.
		MerParamsMapper pmDao = DAO.getMerParamsMapper();
		MerParams pm = pmDao.selectByPrimaryKey(new MerParamsKey(channel,merId,catalog,paramId));
		if (pm == null) {
			return defaultVal;
		}
		String r = pm.getParamValue();
		return r == null ? defaultVal : r;
	}
	
	private static Logger logger = null;
	/**
	 * The logger is created on first use and then reused by all logging helpers below.
	 */
	protected static Logger getLogger() {
		if (logger == null) {
			logger = Logger.getLogger(TxnDataUtils.class);
		}
		return logger;
	}
	/**
	 * Formats without logging; updateTransLogTxnStatus uses it to build its log messages.
	 */
	protected static String format(String fmt, Object...args) {
		return String.format(fmt, args);
	}	
	protected static void debug(String fmt, Object...args) {
		debug(String.format(fmt, args));
	}
	protected static void debug(String message) {
		getLogger().debug(message);
	}
	protected static void info(String fmt, Object...args) {
		info(String.format(fmt, args));
	}
	protected static void info(String message) {
		getLogger().info(message);
	}
	protected static void warn(String fmt, Object...args) {
		warn(String.format(fmt, args));
	}
	protected static void warn(String message) {
		getLogger().warn(message);
	}
	protected static void error(String fmt, Object...args) {
		error(String.format(fmt, args));
	}
	protected static void error(String message) {
		getLogger().error(message);
	}
}
