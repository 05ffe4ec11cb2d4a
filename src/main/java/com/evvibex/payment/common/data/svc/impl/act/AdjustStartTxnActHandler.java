/*
 * Handles the startTxnAdjust action of the transaction state table. act reads the request map from
 * the context, checks adjOpType, and sends withdraw-catalog transactions to withdrawTry.
 * withdrawTry validates the required fields and builds a merchant-side and a channel-side account
 * operation that share amount, currency and unit. It then submits both in one withdrawTryWithChnl
 * call to the merchant account service.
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

@Deprecated
public class AdjustStartTxnActHandler extends StateTransitBase implements TxnStateActionHandler {
	
	/**
	 * Registers one shared instance under startTxnAdjust; this must run before the state table can
	 * dispatch that action to this handler.
	 */
	public static void init() {
		TxnStateTable.registerAction(TxnStateEnums.ACTION.startTxnAdjust, new AdjustStartTxnActHandler());
	}
	
	@Override
	public TxnStateContext act(TxnStateTableEntry transit, TxnStateContext context) {
		MapHelper<String, String> mhReq = new MapHelper<>(context.getContext());
		String intTxnType = getIntTxnType(context.getContext());
		
		String opType = mhReq.getAsString("adjOpType");
		// Only adjOpType 13 or 18 passes here; catalogs other than WITHDRAW then match no branch
		// and the context is returned as it came in.
		if (!Utils.isInSet(opType, new String[] { "13", "18" })) {
			throwError("35Z1001", String.format("目前状态不允许此(%s)操作", opType));
		}
		
		if(Constant.getTxnCatalog(intTxnType) == Constant.TxnCatalog.WITHDRAW){
			withdrawTry(context.getContext());
		}
		
		return context;
	}
	
	/**
	 * 代付请求 
	 * @param req
	 */
	protected void withdrawTry(Map<String, String> req) {
		debug("[adjust][withdrawTry] 代付请求 : req= %s;", req);

		// Re-checks the catalog so the method is still guarded when called directly rather than
		// through act.
		String intTxnType = getIntTxnType(req);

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
			// The unit defaults from the currency type; a non-empty unit field in the request
			// replaces it, e.g. unit "100" becomes BigDecimal 100 for both operations.
			BigDecimal unit = currType.getDefaultUnit();
			String strUnit = mhReq.getAsString("unit");
			if (!Utils.isEmpty(strUnit))
				unit = new BigDecimal(strUnit);
			// Both operations carry the full txnAmt, currency and unit; the merchant side uses the
			// fixed channel code "00" with txnFee, and the channel side uses the request channel
			// and chnlMerId with chnlTxnFee.
			MchntAccOptInfo merOpt = new MchntAccOptInfo("00", merId, currCd, txnAmt, txnFee, unit);
			MchntAccOptInfo chnlOpt = new MchntAccOptInfo(chnlId, chnlMerId, currCd, txnAmt, chnlTxnFee, unit);
			
			String adjTxnStatus = mhReq.getAsString("adjTxnStatus");
			String opType = mhReq.getAsString("adjOpType");
			String operId = mhReq.getAsString("operatorId");
			String opNote = mhReq.getAsString("opNote");
			// This set is narrower than the one in act: a request with 13 passes act but is
			// rejected here, so only 18 reaches the account service.
			if (!Utils.isInSet(opType, new String[] { "18" })) {
				throwError("35Z1001", String.format("目前状态不允许此(%s)操作", opType));
			} else {
				// The operator note goes through getAdjustNote with the op type before it is sent.
				opNote = getAdjustNote(opType, opNote);
				info("[adjust][withdrawTry] 交易记录调帐->代付请求：adjTxnStatus=%s; req= %s;", adjTxnStatus, req);
				getMerAccSvc().withdrawTryWithChnl(merOpt, chnlOpt, transId
						, mhReq.getAsString("orderDate")
						, mhReq.getAsString("orderTime")
						, opType, operId, opNote);
				info("[adjust][withdrawTry] 代付请求成功!");
			}
		}
	}

}
