/*
 * Posts the accounting for a finished transaction as the commitTxn action, and registers one
 * instance for that action through init. act reads the internal transaction type from the context
 * map and hands the same map to serviceCommit, withdrawCommit or income. Each of these checks the
 * type again and validates the required fields with checkParam. Each then resolves the currency
 * unit and builds a merchant-side and a channel-side MchntAccOptInfo from the same amount. They
 * finish by calling the merchant account service. Service transactions post a try step, then a
 * commit, and post a rollback if the commit fails.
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
 * Action bound to commitTxn: posts the accounting for a finished transaction, choosing the posting
 * by the internal type (getIntTxnType).
 */
public class CommitTxnActHandler extends StateTransitBase implements TxnStateActionHandler {

	@Override
	public TxnStateContext act(TxnStateTableEntry transit, TxnStateContext context) {
		String intTxnType = getIntTxnType(context.getContext());
		// The service test runs before the catalog tests, so a service type is always posted by
		// serviceCommit whatever catalog it maps to. A type that matches none of the three
		// branches is returned unchanged with nothing posted.
		if (isServiceTxn(intTxnType)) {
			serviceCommit(context.getContext());
		}
		else if (Constant.getTxnCatalog(intTxnType) == Constant.TxnCatalog.WITHDRAW) {
			withdrawCommit(context.getContext());
		}
		else if (Constant.getTxnCatalog(intTxnType) == Constant.TxnCatalog.CONSUME) {
			income(context.getContext());
		}
		return context;
	}

	
	/**
	 * Registers a single instance under commitTxn. It must run before the state table dispatches
	 * that action.
	 */
	public static void init() {
		TxnStateTable.registerAction(TxnStateEnums.ACTION.commitTxn, new CommitTxnActHandler());
	}
	
	protected void income(Map<String, String> req) {
		info("[income] 支付请求：req= %s;", req);
		String intTxnType = getIntTxnType(req);
		// The type is checked again because these methods are protected and can be called
		// directly. The return after throwError is reached only if throwError returns normally.
		if (Constant.getTxnCatalog(intTxnType) != Constant.TxnCatalog.CONSUME) {
			throwError("35", "目前状态不支持此交易", req);
			return;
		}
		MapHelper<String, String> mhReq = new MapHelper<>(req);
		String chnlId = mhReq.getAsString("channel");
		checkParam(chnlId, "channel", req);
		String chnlMerId = mhReq.getAsString("chnlMerId");
		checkParam(chnlMerId, "chnlMerId", req);
		String merId = mhReq.getAsString("merId");
		checkParam(merId, "merId", req);
		// Amounts, fees and T0 percentages stay as strings and are handed unparsed to
		// MchntAccOptInfo.
		String txnAmt = mhReq.getAsString("txnAmt", null);
		checkParam(txnAmt, "txnAmt", req);
		String txnFee = mhReq.getAsString("txnFee", null);
		checkParam(txnFee, "txnFee", req);
		String chnlTxnFee = mhReq.getAsString("chnlTxnFee", null);
		checkParam(chnlTxnFee, "chnlTxnFee", req);
		String t0percent = mhReq.getAsString("t0Percent", null);
		checkParam(t0percent, "t0percent", req);
		String chnlT0Percent = mhReq.getAsString("chnlT0Percent", null);
		checkParam(chnlT0Percent, "chnlT0Percent", req);
		String transId = mhReq.getAsString("txnId");
		checkParam(transId, "txnId", req);

		String currCd = mhReq.getAsString("currencyCode");
		checkParam(currCd, "currencyCode");
		CurrencyEnums.CurrType currType = EnumUtil.parseEnumByCode(CurrencyEnums.CurrType.class, currCd);
		// The currency's default unit applies unless the request carries a non-empty "unit". For
		// example, "0.01" replaces it with BigDecimal 0.01, while a non-numeric value makes new
		// BigDecimal throw NumberFormatException.
		BigDecimal unit = currType.getDefaultUnit();
		String strUnit =mhReq.getAsString("unit");
		if (!Utils.isEmpty(strUnit)) {
			unit = new BigDecimal(strUnit);
		}
		
		// The merchant side uses the fixed channel id "00" with the merchant fee and merchant T0
		// percent. The channel side uses the real channel id, channel merchant id, channel fee and
		// channel T0 percent. Both sides share the amount, currency and unit.
		MchntAccOptInfo merOpt = new MchntAccOptInfo("00", merId, currCd, txnAmt, txnFee, t0percent, unit);
		MchntAccOptInfo chnlOpt = new MchntAccOptInfo(chnlId, chnlMerId, currCd, txnAmt, chnlTxnFee, chnlT0Percent, unit);
		
		String txnStatus = mhReq.getAsString("txnStatus");
		// Only txnStatus "10" posts income. Any other status, or none, returns quietly after the
		// checks with no posting and no error.
		if ("10".equals(txnStatus)) {
			info("[income] 支付成功：txnStatus=%s", txnStatus);
			// The last argument tags the posting with the class and method name, here
			// CommitTxnActHandler.income.
			getMerAccSvc().incomeWithChnl(merOpt, chnlOpt, transId,
					mhReq.getAsString("orderDate"), mhReq.getAsString("orderTime"),
					"00", "SYS", getClass().getSimpleName() + ".income");
			info("[income] commit OK.");
		}
	}
	
	protected void withdrawCommit(Map<String, String> req) {
		info("[withdrawFinish] 代付请求：req= %s;", req);
		String intTxnType = getIntTxnType(req);
		if (Constant.getTxnCatalog(intTxnType) != Constant.TxnCatalog.WITHDRAW) {
			throwError("35", "目前状态不支持此交易", req);
			return;
		}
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
		String strUnit =mhReq.getAsString("unit");
		if (!Utils.isEmpty(strUnit)) {
			unit = new BigDecimal(strUnit);
		}
		
		// The withdraw and service postings use the constructor without a T0 percent, so t0Percent
		// and chnlT0Percent are neither read nor required here.
		MchntAccOptInfo merOpt = new MchntAccOptInfo("00", merId, currCd, txnAmt, txnFee, unit);
		MchntAccOptInfo chnlOpt = new MchntAccOptInfo(chnlId, chnlMerId, currCd, txnAmt, chnlTxnFee, unit);
		
		// Unlike income, the withdraw is posted whatever txnStatus holds; the status is only
		// logged.
		String txnStatus = mhReq.getAsString("txnStatus");
		info("[withdrawFinish] 代付成功：txnStatus=%s", txnStatus);
		getMerAccSvc().withdrawCommitWithChnl(merOpt, chnlOpt, transId,
				mhReq.getAsString("orderDate"), mhReq.getAsString("orderTime"),
				"32", "SYS", getClass().getSimpleName() + ".withdrawCommit");
		info("[withdrawFinish] Commit OK.");
	}
	
	protected void serviceCommit(Map<String, String> req) {
		info("[serviceFinish] 交易服务：req= %s;", req);
		String intTxnType = getIntTxnType(req);
		if (!isServiceTxn(intTxnType)) {
			throwError("35", "目前状态不支持此交易", req);
			return;
		}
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
		String strUnit =mhReq.getAsString("unit");
		if (!Utils.isEmpty(strUnit)) {
			unit = new BigDecimal(strUnit);
		}
		
		MchntAccOptInfo merOpt = new MchntAccOptInfo("00", merId, currCd, txnAmt, txnFee, unit);
		MchntAccOptInfo chnlOpt = new MchntAccOptInfo(chnlId, chnlMerId, currCd, txnAmt, chnlTxnFee, unit);
		
		String txnStatus = mhReq.getAsString("txnStatus");
		info("[serviceFinish] 交易服务成功：txnStatus=%s", txnStatus);
		
		// The try, commit and rollback sequence is kept in its own protected method so a subclass
		// can replace it, given the already validated MchntAccOptInfo pair.
		commitService(mhReq, transId, merOpt, chnlOpt);
	}
	
	protected void commitService(MapHelper<String, String> mhReq, String transId, MchntAccOptInfo merOpt, MchntAccOptInfo chnlOpt) {
		// The try posting ("71") runs outside the try block. If it throws, no rollback is posted
		// and the exception goes straight to the caller.
		getMerAccSvc().serviceTryWithChnl(merOpt, chnlOpt, transId,
				mhReq.getAsString("orderDate"), mhReq.getAsString("orderTime"),
				"71", "SYS", getClass().getSimpleName() + ".serviceTry");
		try {
			getMerAccSvc().serviceCommitWithChnl(merOpt, chnlOpt, transId,
					mhReq.getAsString("orderDate"), mhReq.getAsString("orderTime"),
					"72", "SYS", getClass().getSimpleName() + ".serviceCommit");
			info("[serviceFinish] Commit OK.");
		} catch (Exception err) {
			// Any exception from the commit ("72") posts a rollback ("73") with the same arguments
			// and then rethrows the original error. If the rollback itself throws, that exception
			// replaces the original.
			getMerAccSvc().serviceRollbackWithChnl(merOpt, chnlOpt, transId,
					mhReq.getAsString("orderDate"), mhReq.getAsString("orderTime"),
					"73", "SYS", getClass().getSimpleName() + ".serviceRollback");
			info("[serviceFinish] Rollback OK.");
			throw err;
		}
	}

}
