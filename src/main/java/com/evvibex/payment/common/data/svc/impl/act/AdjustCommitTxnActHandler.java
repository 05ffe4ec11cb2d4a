/*
 * Books manual adjustments that move a transaction to the committed state. act checks the
 * adjustment operation code, then sends the request map to withdrawCommit for a withdrawal or to
 * income for a consumption, based on the transaction catalog. Both steps read the same flat string
 * map and validate its merchant, channel, amount, fee and currency fields. They then build a
 * merchant-side and a channel-side MchntAccOptInfo and pass them, with operator and note, to the
 * merchant account service. Each step re-checks the catalog and operation code, which also guards
 * the calls made from AdjustRestartCommitTxnActHandler.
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
 * 类名: AdjustCommitTxnActHandler
 * 描述: 调帐: 状态调整为记账成功
 */
public class AdjustCommitTxnActHandler extends StateTransitBase implements TxnStateActionHandler {

	/**
	 * 处理器注册
	 */
	public static void init() {
		// Registers a new instance as the handler for the commitTxnAdjust action.
		TxnStateTable.registerAction(TxnStateEnums.ACTION.commitTxnAdjust, new AdjustCommitTxnActHandler());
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
		
		// Only 12 and 16 pass this first gate, and each step narrows it further. For example, 12
		// on a withdrawal passes here but is rejected by withdrawCommit, which accepts 16, 18 or
		// 19, and 16 on a consumption is rejected by income, which accepts 12 or 13.
		if (!Utils.isInSet(opType, new String[]{"12", "16"})) {
			throwError("35Z1001", String.format("目前状态不允许此(%s)操作", opType));
		}
		
		// The transaction catalog comes from getIntTxnType. Withdrawals go to
		// withdrawCommit and consumption to income; any other catalog returns the context with no
		// ledger entry made.
		if (Constant.getTxnCatalog(intTxnType) == Constant.TxnCatalog.WITHDRAW) {
			withdrawCommit(context.getContext());
		} else
		if (Constant.getTxnCatalog(intTxnType) == Constant.TxnCatalog.CONSUME) {
			income(context.getContext());
		}
		
		// The context is returned as received; neither booking step writes to its map or sets an
		// error on it.
		return context;
	}

	/*********************************************************************************************************************
	 * 支付步骤
	 */
	/**
	 * 交易加入交易记录调帐
	 */
	protected void income(Map<String, String> req) {
		info("[adjust][income] 交易记录调帐->支付：req= %s;", req);
		
		String intTxnType = getIntTxnType(req);
		// Repeats the catalog check from act, so a direct call with a non-consumption type is
		// refused with code 35 before any field is read.
		if (Constant.getTxnCatalog(intTxnType) != Constant.TxnCatalog.CONSUME) {
			throwError("35", "目前状态不支持此交易", req);
			return;
		}
		
		MapHelper<String, String> mhReq = new MapHelper<String, String>(req);
		String chnlId = mhReq.getAsString("channel");
		checkParam(chnlId, "channel");
		String chnlMerId = mhReq.getAsString("chnlMerId");
		checkParam(chnlMerId, "chnlMerId");
		String merId = mhReq.getAsString("merId");
		checkParam(merId, "merId");
		
		// Amount and fee fields are read with an explicit null default, and each goes through
		// checkParam. The values stay strings and are handed to MchntAccOptInfo as read.
		String txnAmt = mhReq.getAsString("txnAmt", null);
		checkParam(txnAmt, "txnAmt");
		String txnFee = mhReq.getAsString("txnFee", null);
		checkParam(txnFee, "txnFee");
		String chnlTxnFee = mhReq.getAsString("chnlTxnFee", null);
		checkParam(chnlTxnFee, "chnlTxnFee");
		// The T0 percentages are read only in this consumption step; the withdrawal steps build
		// MchntAccOptInfo without them.
		String t0percent = mhReq.getAsString("t0Percent", null);
		checkParam(t0percent, "t0Percent");
		String chnlT0Percent = mhReq.getAsString("chnlT0Percent", null);
		checkParam(chnlT0Percent, "chnlT0Percent");
		
		String transId = mhReq.getAsString("txnId");
		checkParam(transId, "txnId");
		
		String currCd = mhReq.getAsString("currencyCode");
		checkParam(currCd, "currencyCode");
		// The unit is the currency code's default unless the request carries a non-empty unit. For
		// example, unit="100" replaces it with BigDecimal 100, and a non-numeric unit makes new
		// BigDecimal throw NumberFormatException.
		CurrencyEnums.CurrType currType = EnumUtil.parseEnumByCode(CurrencyEnums.CurrType.class, currCd);
		BigDecimal unit = currType.getDefaultUnit();
		String strUnit = mhReq.getAsString("unit");
		if (!Utils.isEmpty(strUnit)) {
			unit = new BigDecimal(strUnit);
		}

		// The merchant side is built with the fixed first argument "00" and the merchant's own fee
		// and T0 percent. The channel side uses the request's channel id, channel merchant id,
		// channel fee and channel T0 percent. Both sides share amount, currency and unit.
		MchntAccOptInfo merOpt = new MchntAccOptInfo("00", merId, currCd, txnAmt, txnFee, t0percent, unit);
		MchntAccOptInfo chnlOpt = new MchntAccOptInfo(chnlId, chnlMerId, currCd, txnAmt, chnlTxnFee, chnlT0Percent, unit);
		
		// 读取调帐操作参数
		String adjTxnStatus = mhReq.getAsString("adjTxnStatus");
		String opType = mhReq.getAsString("adjOpType");
		String operId = mhReq.getAsString("operatorId");
		String opNote = mhReq.getAsString("opNote");
		
		// 12 arrives from this class's act and 13 from AdjustRestartCommitTxnActHandler.act.
		// adjTxnStatus, read above, is only logged and does not affect the booking.
		if (!Utils.isInSet(opType, new String[]{"12", "13"})) {
			throwError("35Z1001", String.format("目前状态不允许此(%s)操作", opType));
			return;
		}

		// getAdjustNote receives the operation code with the operator's note, and its result
		// replaces the note given to the ledger.
		opNote = super.getAdjustNote(opType, opNote);
		// incomeWithChnl then writes the entry with both sides, the transaction id, the unchecked
		// orderDate and orderTime, the operation code and the operator id.
		info("[adjust][income] 交易记录调帐->支付成功：txnStatus=%s;", adjTxnStatus);
		
		// 记录调帐交易
		getMerAccSvc().incomeWithChnl(merOpt, chnlOpt, transId, mhReq.getAsString("orderDate"),  mhReq.getAsString("orderTime"),
				opType, operId, opNote);
		info("[adjust][income] commit OK.");
	}

	/*********************************************************************************************************************
	 * 代付步骤
	 */
	/**
	 * 交易加入交易记录调帐
	 */
	protected void withdrawCommit(Map<String, String> req) {
		info("[adjust][withdrawFinish] 交易记录调帐->代付：req= %s;", req);
		
		String intTxnType = getIntTxnType(req);
		// Same catalog guard as income, here requiring WITHDRAW and refusing anything else with
		// code 35.
		if (Constant.getTxnCatalog(intTxnType) != Constant.TxnCatalog.WITHDRAW) {
			throwError("35", "目前状态不支持此交易", req);
			return;
		}
		
		MapHelper<String, String> mhReq = new MapHelper<String, String>(req);
		String chnlId = mhReq.getAsString("channel");
		checkParam(chnlId, "channel");
		String chnlMerId = mhReq.getAsString("chnlMerId");
		checkParam(chnlMerId, "chnlMerId");
		String merId = mhReq.getAsString("merId");
		checkParam(merId, "merId");
		
		String txnAmt = mhReq.getAsString("txnAmt", null);
		checkParam(txnAmt, "txnAmt");
		String txnFee = mhReq.getAsString("txnFee", null);
		checkParam(txnFee, "txnFee");
		String chnlTxnFee = mhReq.getAsString("chnlTxnFee", null);
		checkParam(chnlTxnFee, "chnlTxnFee", req);
		
		String transId = mhReq.getAsString("txnId");
		checkParam(transId, "txnId");
		
		String currCd = mhReq.getAsString("currencyCode");
		checkParam(currCd, "currencyCode");
		CurrencyEnums.CurrType currType = EnumUtil.parseEnumByCode(CurrencyEnums.CurrType.class, currCd);
		BigDecimal unit = currType.getDefaultUnit();
		String strUnit = mhReq.getAsString("unit");
		if (!Utils.isEmpty(strUnit)) {
			unit = new BigDecimal(strUnit);
		}

		// Withdrawal entries carry only amount, fee and unit per side, without T0 percentages. The
		// merchant side again uses "00".
		MchntAccOptInfo merOpt = new MchntAccOptInfo("00", merId, currCd, txnAmt, txnFee, unit);
		MchntAccOptInfo chnlOpt = new MchntAccOptInfo(chnlId, chnlMerId, currCd, txnAmt, chnlTxnFee, unit);
		
		// 读取调帐操作参数
		String adjTxnStatus = mhReq.getAsString("adjTxnStatus");
		String opType = mhReq.getAsString("adjOpType");
		String operId = mhReq.getAsString("operatorId");
		String opNote = mhReq.getAsString("opNote");
		
		// 16 arrives from this class's act; 18 and 19 arrive from
		// AdjustRestartCommitTxnActHandler.act after its withdrawTry step.
		if (!Utils.isInSet(opType, new String[]{"16", "18", "19"})) {
			throwError("35Z1001", String.format("目前状态不允许此(%s)操作", opType));
			return;
		}
		// 18 is booked as 19, so the commit entry always carries 16 or 19. The change is to the
		// local variable only, so the request map keeps its original adjOpType.
		if ("18".equals(opType)) {
			opType = "19";
		}
		opNote = super.getAdjustNote(opType, opNote);
		info("[adjust][withdrawFinish] 交易记录调帐->代付成功：adjTxnStatus=%s;", adjTxnStatus);
		
		// 记录调帐交易: 成功
		getMerAccSvc().withdrawCommitWithChnl(merOpt, chnlOpt, transId, mhReq.getAsString("orderDate"),  mhReq.getAsString("orderTime"),
				opType, operId, opNote);
			
		info("[adjust][withdrawFinish] Commit OK.");
	}
	
}
