/*
 * Adds a withdraw-try step in front of the inherited commit. act accepts adjustment codes 13, 18
 * and 19; for a withdrawal it calls withdrawTry and then withdrawCommit on the same request map,
 * while a consumption goes to the inherited income. withdrawTry validates the same fields as the
 * commit step and books a withdraw request through withdrawTryWithChnl. Each step reads adjOpType
 * from the map and remaps it locally, so one request yields a try entry with 18 followed by a
 * commit entry with 19.
 */
package com.evvibex.payment.common.data.svc.impl.act;

import com.evvibex.payment.common.constants.Constant;
import com.evvibex.payment.common.constants.TxnStateEnums;
import com.evvibex.payment.common.data.model.ext.MchntAccOptInfo;
import com.evvibex.payment.common.data.svc.api.TxnStateActionHandler;
import com.evvibex.payment.common.data.svc.api.TxnStateContext;
import com.evvibex.payment.common.data.svc.api.TxnStateTable;
import com.evvibex.payment.common.data.svc.api.TxnStateTableEntry;
import com.evvibex.payment.common.enums.CurrencyEnums;
import com.evvibex.payment.common.utils.EnumUtil;
import com.evvibex.payment.common.utils.MapHelper;
import com.evvibex.payment.common.utils.Utils;

import java.math.BigDecimal;
import java.util.Map;

/************************************************************************
 * 类名: AdjustRestartCommitTxnActHandler
 * 描述: 调帐: 重新发起代付请求并调整为记账成功
 */
public class AdjustRestartCommitTxnActHandler extends AdjustCommitTxnActHandler implements TxnStateActionHandler {

	/**
	 * 处理器注册
	 */
	public static void init() {
		// Registers a new instance as the handler for the restartCommitTxnAdjust action.
		TxnStateTable.registerAction(TxnStateEnums.ACTION.restartCommitTxnAdjust, new AdjustRestartCommitTxnActHandler());
	}
	
	/**
	 * 真实执行状态转移操作
	 * 
	 * 参数
	 * @param transit 本次状态转移轮廓：本次操作由transit定义
	 * @param context 交易上下文
	 * 
	 * 返回值
	 * @return 状态转移上下文
	 */
	@Override
	public TxnStateContext act (TxnStateTableEntry transit,
			  					TxnStateContext context) {
		MapHelper<String, String> mhReq = new MapHelper<String, String>(context.getContext());
		String intTxnType = getIntTxnType(context.getContext());
		String opType = mhReq.getAsString("adjOpType");
		
		// Each step narrows these codes further. 13 only passes income, so 13 on a withdrawal is
		// refused in withdrawTry, while 18 or 19 on a consumption is refused in income.
		if (!Utils.isInSet(opType, new String[]{"13", "18", "19"})) {
			throwError("35Z1001", String.format("目前状态不允许此(%s)操作", opType));
		}
		
		if (Constant.getTxnCatalog(intTxnType) == Constant.TxnCatalog.WITHDRAW) {
			// The try entry is booked before the commit. withdrawCommit reads the same map again,
			// so adjOpType=18 books 18 here and 19 there, and adjOpType=19 does the same.
			withdrawTry(context.getContext());
			withdrawCommit(context.getContext());
		} else
		if (Constant.getTxnCatalog(intTxnType) == Constant.TxnCatalog.CONSUME) {
			income(context.getContext());
		}
		
		return context;
	}

	/*********************************************************************************************************************
	 * 代付步骤
	 */
	/**
	 * 代付请求调帐
	 */
	protected void withdrawTry(Map<String, String> req) {
		debug("[adjust][withdrawTry] 代付请求 : req= %s;", req);
		String intTxnType = getIntTxnType(req);
		// Catalog guard as in the inherited steps, refusing a non-withdrawal with code 35 before
		// any field is read.
		if (Constant.getTxnCatalog(intTxnType) != Constant.TxnCatalog.WITHDRAW) {
			throwError("35", "目前状态不支持此交易", req);
			return;
		}
		
		MapHelper<String, String> mhReq = new MapHelper<String, String>(req);
		String chnlId = mhReq.getAsString("channel");
		// These checks pass the request map as a third argument, while currencyCode below is
		// checked without it.
		checkParam(chnlId, "channel", req);
		String chnlMerId = mhReq.getAsString("chnlMerId");
		checkParam(chnlMerId, "chnlMerId", req);
		String merId = mhReq.getAsString("merId");
		checkParam(merId, "merId", req);
		
		String txnAmt = mhReq.getAsString("txnAmt", null);
		checkParam(txnAmt, "txnAmt", req);
		String txnFee = mhReq.getAsString("txnFee", null);
		checkParam(txnFee, "txnFee", req);
		String chnlTxnFee = mhReq.getAsString("chnlTxnFee", null);
		checkParam(chnlTxnFee, "chnlTxnFee", req);
		
		String transId = mhReq.getAsString("txnId");
		checkParam(transId, "txnId", req);
		
		String currCd = mhReq.getAsString("currencyCode");
		checkParam(currCd, "currencyCode");
		// Unit resolution matches the inherited steps: the currency default, replaced by a
		// non-empty unit field parsed as BigDecimal.
		CurrencyEnums.CurrType currType = EnumUtil.parseEnumByCode(CurrencyEnums.CurrType.class, currCd);
		BigDecimal unit = currType.getDefaultUnit();
		String strUnit = mhReq.getAsString("unit");
		if (!Utils.isEmpty(strUnit)) {
			unit = new BigDecimal(strUnit);
		}

		// Uses the same six-argument form as withdrawCommit, so the try and commit entries carry
		// identical amounts, fees and unit.
		MchntAccOptInfo merOpt = new MchntAccOptInfo("00", merId, currCd, txnAmt, txnFee, unit);
		MchntAccOptInfo chnlOpt = new MchntAccOptInfo(chnlId, chnlMerId, currCd, txnAmt, chnlTxnFee, unit);
		
		// 读取调帐操作参数
		String adjTxnStatus = mhReq.getAsString("adjTxnStatus");
		String opType = mhReq.getAsString("adjOpType");
		String operId = mhReq.getAsString("operatorId");
		String opNote = mhReq.getAsString("opNote");
		
		// Only 18 and 19 are accepted here; the 13 that act lets through is refused.
		if (!Utils.isInSet(opType, new String[]{"18", "19"})) {
			throwError("35Z1001", String.format("目前状态不允许此(%s)操作", opType));
			return;
		}
		// 19 is booked as 18, so the try entry always carries 18 whichever of the two codes was
		// sent. The map's adjOpType stays as sent for withdrawCommit.
		if ("19".equals(opType)) {
			opType = "18";
		}
		
		opNote = super.getAdjustNote(opType, opNote);
		info("[adjust][withdrawTry] 交易记录调帐->代付请求：adjTxnStatus=%s; req= %s;", adjTxnStatus, req);
		
		// 记录调帐交易
		getMerAccSvc().withdrawTryWithChnl(merOpt, chnlOpt, transId, mhReq.getAsString("orderDate"),  mhReq.getAsString("orderTime"),
				opType, operId, opNote);
		info("[adjust][withdrawTry] 代付请求成功!");
	}
}
