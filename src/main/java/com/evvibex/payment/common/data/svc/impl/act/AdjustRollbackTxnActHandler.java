/*
 * Books manual adjustments that mark a transaction as failed. act accepts adjustment codes 11 and
 * 17; for a withdrawal it first reverses the transaction in the ledger through withdrawFinish,
 * then records error 60Z2052 on the context. A consumption gets only error 60Z2010 with no ledger
 * call, and any other catalog returns the context with no error set. withdrawFinish validates the
 * same merchant, channel, amount, fee and currency fields as the commit handlers and books the
 * reversal through withdrawRollbackWithChnl.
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
 * 类名: AdjustRollbackTxnActHandler
 * 描述: 调帐: 状态调整为记账失败/状态调整为记账成功且已回滚
 */
public class AdjustRollbackTxnActHandler extends StateTransitBase implements TxnStateActionHandler {

	/**
	 * 处理器注册
	 */
	public static void init() {
		// Registers a new instance as the handler for the rollbackTxnAdjust action.
		TxnStateTable.registerAction(TxnStateEnums.ACTION.rollbackTxnAdjust, new AdjustRollbackTxnActHandler());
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
		
		// Both 11 and 17 pass here, but withdrawFinish accepts only 17, so 11 on a withdrawal is
		// refused there. On a consumption, either code goes straight to the error below.
		if (!Utils.isInSet(opType, new String[]{"11", "17"})) {
			throwError("35Z1001", String.format("目前状态不允许此(%s)操作", opType));
		}
		
		if (Constant.getTxnCatalog(intTxnType) == Constant.TxnCatalog.WITHDRAW) {
			withdrawFinish(context.getContext());
			// This error is set after withdrawFinish returns and marks the returned context with
			// the withdrawal failure code.
			context.setLastError("60Z2052", "交易记录调帐-代付交易失败!", null);
		} else
		if (Constant.getTxnCatalog(intTxnType) == Constant.TxnCatalog.CONSUME) {
			// A consumption books nothing in the ledger here; the returned context carries only
			// this error.
			context.setLastError("60Z2010", "交易记录调帐-支付交易失败!", null);
		}
		
		return context;
	}

	/*********************************************************************************************************************
	 * 代付步骤
	 */
	/**
	 * 代付完成
	 */
	protected void withdrawFinish(Map<String, String> req) {
		debug("[adjust][withdrawFinish] req= %s;", req);
		
		String intTxnType = getIntTxnType(req);
		// Repeats act's catalog check, so a direct call with a non-withdrawal type is refused with
		// code 35.
		if (Constant.getTxnCatalog(intTxnType) != Constant.TxnCatalog.WITHDRAW) {
			throwError("35", "目前状态不支持此交易", req);
			return;
		}
		
		MapHelper<String, String> mhReq = new MapHelper<String, String>(req);
		String chnlId = mhReq.getAsString("channel");
		// As in withdrawTry, these checks pass the request map along, while currencyCode below is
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
		CurrencyEnums.CurrType currType = EnumUtil.parseEnumByCode(CurrencyEnums.CurrType.class, currCd);
		// The unit is the currency default unless a non-empty unit field is given, e.g. "100"
		// becomes BigDecimal 100.
		BigDecimal unit = currType.getDefaultUnit();
		String strUnit = mhReq.getAsString("unit");
		if (!Utils.isEmpty(strUnit)) {
			unit = new BigDecimal(strUnit);
		}

		// Same six-argument form as the withdraw commit: the merchant side uses "00" and the
		// merchant fee, and the channel side uses the channel id and channel fee.
		MchntAccOptInfo merOpt = new MchntAccOptInfo("00", merId, currCd, txnAmt, txnFee, unit);
		MchntAccOptInfo chnlOpt = new MchntAccOptInfo(chnlId, chnlMerId, currCd, txnAmt, chnlTxnFee, unit);
		
		// 读取调帐操作参数
		String adjTxnStatus = mhReq.getAsString("adjTxnStatus");
		String opType = mhReq.getAsString("adjOpType");
		String operId = mhReq.getAsString("operatorId");
		String opNote = mhReq.getAsString("opNote");
		
		// 17 is the only code accepted, and it reaches getAdjustNote and the ledger unchanged,
		// unlike the commit steps, which remap 18 and 19.
		if (!Utils.isInSet(opType, new String[]{"17"})) {
			throwError("35Z1001", String.format("目前状态不允许此(%s)操作", opType));
			return;
		}
		opNote = super.getAdjustNote(opType, opNote);
		// Logged at warn level with the full request map; adjTxnStatus is used only in this line.
		warn("[adjust][withdrawFinish] 交易记录调帐->代付失败：adjTxnStatus=%s; req= %s;", adjTxnStatus, req);
		
		// 记录调帐交易
		getMerAccSvc().withdrawRollbackWithChnl(merOpt, chnlOpt, transId, mhReq.getAsString("orderDate"),  mhReq.getAsString("orderTime"),
				opType, operId, opNote);
			
		info("[adjust][withdrawFinish] Rollback OK.");
	}
}
