/*
 * Handles the adjustTxnToFail action, reversing a successful transaction to failed through the
 * merchant account service. act checks adjOpType against 14 and 20, then routes by transaction
 * catalog. Withdraw requests go to withdrawSuccessToFail and consume requests go to
 * paymentSuccessToFail; other catalogs get the context back untouched. Both workers read the same
 * request map, validate the same fields, build a merchant-side and a channel-side account
 * operation, check their own op type and make one service call. Only the withdraw path writes to
 * the context, recording a last error once the rollback call returns.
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

/**
 * 成功->失败
 */
public class AdjustTxnToFailActHandler extends StateTransitBase implements TxnStateActionHandler {

	/**
	 * Registers one shared handler for adjustTxnToFail; dispatch of that action depends on this
	 * having run.
	 */
	public static void init() {
		TxnStateTable.registerAction(TxnStateEnums.ACTION.adjustTxnToFail, new AdjustTxnToFailActHandler());
	}

	@Override
	public TxnStateContext act(TxnStateTableEntry transit, TxnStateContext context) {
		MapHelper<String, String> mhReq = new MapHelper<>(context.getContext());
		String intTxnType = getIntTxnType(context.getContext());
		
		String opType = mhReq.getAsString("adjOpType");
		// This is the union of the op types the two workers accept; each worker then narrows it to
		// its own single code.
		if (!Utils.isInSet(opType, new String[] { "14", "20" })) {
			throwError("35Z1001", String.format("目前状态不允许此(%s)操作", opType));
		}
		
		// The catalog comes from the request's internal transaction type; a catalog other than
		// WITHDRAW or CONSUME matches neither branch.
		if(Constant.getTxnCatalog(intTxnType) == Constant.TxnCatalog.WITHDRAW){
			withdrawSuccessToFail(context.getContext());//代付
			// This is set only after withdrawSuccessToFail returns, so the context carries code
			// 60Z2052 on the withdraw path, while the consume path leaves the last error as it
			// was.
			context.setLastError("60Z2052", "交易记录调帐失败-代付交易成功调失败!", null);
		}else if(Constant.getTxnCatalog(intTxnType) == Constant.TxnCatalog.CONSUME){
			paymentSuccessToFail(context.getContext()); //支付
		}
		
		return context;
	}
	
	
	/**
	 * 代付成功->失败  
	 * @param req
	 */
	protected void withdrawSuccessToFail(Map<String, String> req) {
		debug("[adjust][withdrawFinish] req= %s;", req);

		String intTxnType = getIntTxnType(req);

		// Guards direct calls; when reached through act, the catalog is already WITHDRAW.
		if (Constant.getTxnCatalog(intTxnType) != Constant.TxnCatalog.WITHDRAW) {
			throwError("35", "目前状态不支持此交易", req);
			return;
		} else {
			MapHelper<String, String> mhReq = new MapHelper<>(req);
			
			String chnlId = mhReq.getAsString("channel");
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
			// The unit is the currency's default unless the request carries a non-empty unit, e.g.
			// "0.01" yields BigDecimal 0.01 for both operations.
			BigDecimal unit = currType.getDefaultUnit();
			String strUnit = mhReq.getAsString("unit");
			if (!Utils.isEmpty(strUnit))
				unit = new BigDecimal(strUnit);
			// The merchant side is keyed by the channel code "00" with txnFee, the channel side by
			// the request channel and chnlMerId with chnlTxnFee; both carry the full txnAmt.
			MchntAccOptInfo merOpt = new MchntAccOptInfo("00", merId, currCd, txnAmt, txnFee, unit);
			MchntAccOptInfo chnlOpt = new MchntAccOptInfo(chnlId, chnlMerId, currCd, txnAmt, chnlTxnFee, unit);
			
			String adjTxnStatus = mhReq.getAsString("adjTxnStatus");
			String opType = mhReq.getAsString("adjOpType");
			String operId = mhReq.getAsString("operatorId");
			String opNote = mhReq.getAsString("opNote");
			// A withdraw reversal requires op type 20; a request with 14 passes act but is
			// rejected here.
			if (!Utils.isInSet(opType, new String[] { "20" })) {
				throwError("35Z1001", String.format("目前状态不允许此(%s)操作", opType));
			} else {
				opNote = getAdjustNote(opType, opNote);
				warn("[adjust][withdrawSuccessToFail] 交易记录调帐->代付成功调失败：adjTxnStatus=%s; req= %s;", adjTxnStatus, req);
				// The merchant and channel sides are submitted in one call, with orderDate and
				// orderTime passed from the request without any check.
				getMerAccSvc().withdrawAdjustSuccessToFailWithChnl(merOpt, chnlOpt, transId
						, mhReq.getAsString("orderDate")
						, mhReq.getAsString("orderTime")
						, opType, operId, opNote);
				info("[adjust][withdrawSuccessToFail] Rollback OK.");
			}
		}
	}
	
	/**
	 * 支付成功->失败  
	 * @param req
	 */
	protected void paymentSuccessToFail(Map<String, String> req) {
		debug("[adjust][paymentFinish] req= %s;", req);

		String intTxnType = getIntTxnType(req);

		// Guards direct calls; only CONSUME transactions go on.
		if (Constant.getTxnCatalog(intTxnType) != Constant.TxnCatalog.CONSUME) {
			throwError("35", "目前状态不支持此交易", req);
			return;
		} else {
			MapHelper<String, String> mhReq = new MapHelper<>(req);
			
			String chnlId = mhReq.getAsString("channel");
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
			BigDecimal unit = currType.getDefaultUnit();
			String strUnit = mhReq.getAsString("unit");
			if (!Utils.isEmpty(strUnit))
				unit = new BigDecimal(strUnit);
			// These are built the same way as on the withdraw path; the two paths differ only in
			// the required op type and the service call.
			MchntAccOptInfo merOpt = new MchntAccOptInfo("00", merId, currCd, txnAmt, txnFee, unit);
			MchntAccOptInfo chnlOpt = new MchntAccOptInfo(chnlId, chnlMerId, currCd, txnAmt, chnlTxnFee, unit);
			
			String adjTxnStatus = mhReq.getAsString("adjTxnStatus");
			String opType = mhReq.getAsString("adjOpType");
			String operId = mhReq.getAsString("operatorId");
			String opNote = mhReq.getAsString("opNote");
			// A payment reversal requires op type 14; a request with 20 passes act but is rejected
			// here.
			if (!Utils.isInSet(opType, new String[] { "14" })) {
				throwError("35Z1001", String.format("目前状态不允许此(%s)操作", opType));
			} else {
				opNote = getAdjustNote(opType, opNote);
				warn("[adjust][paymentSuccessToFail] 交易记录调帐->支付成功调失败：adjTxnStatus=%s; req= %s;", adjTxnStatus, req);
				// A single service call reverses both the merchant and channel sides of the
				// payment.
				getMerAccSvc().paymentAdjustSuccessToFailWithChnl(merOpt, chnlOpt, transId
						, mhReq.getAsString("orderDate")
						, mhReq.getAsString("orderTime")
						, opType, operId, opNote);
				info("[adjust][paymentSuccessToFail] Rollback OK.");
			}
		}
	}


}
