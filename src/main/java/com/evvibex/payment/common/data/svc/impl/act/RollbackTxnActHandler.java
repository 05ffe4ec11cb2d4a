/*
 * Handles the rollbackTxn action for a failed transaction. act picks a branch from the internal
 * transaction type. Service and consume transactions only record a failure message, while withdraw
 * transactions first reverse the merchant and channel account operations through withdrawFinish
 * and then record the message. In every branch an error already on the context is kept.
 * serviceFinish builds the same pair of account operations for service transactions and passes
 * them to serviceRollbackWithChnl.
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
 *  交易失败，回滚代付交易的账户操作，并设置失败信息
 * @ClassName      RollbackTxnActHandler
 */
public class RollbackTxnActHandler extends StateTransitBase implements TxnStateActionHandler {

    @Override
    public TxnStateContext act(TxnStateTableEntry transit, TxnStateContext context) {
        String intTxnType = getIntTxnType(context.getContext());
        // The service check comes before the catalog checks, so a service type is handled here
        // whatever catalog Constant.getTxnCatalog gives it; a type matching none of the three
        // branches is returned untouched.
        if (isServiceTxn(intTxnType)) {
            if (context.getLastError() == null) { // Keep original error info
                context.setLastError("60Z2052", "支付交易失败!", null);
            }
        } else if (Constant.getTxnCatalog(intTxnType) == Constant.TxnCatalog.WITHDRAW) {
            // The rollback runs before the message is set, so if it throws, act exits without
            // setting a message and the exception carries the failure instead.
            withdrawFinish(context.getContext());
            if (context.getLastError() == null) { // Keep original error info
                context.setLastError("60Z2052", "代付交易失败!", null);
            }
        } else if (Constant.getTxnCatalog(intTxnType) == Constant.TxnCatalog.CONSUME) {
            if (context.getLastError() == null) { // Keep original error info
                context.setLastError("60Z2010", "支付交易失败!", null);
            }
        }
        return context;
    }

    /**
     * Registers one shared instance under rollbackTxn, so the lazily built services inherited from
     * StateTransitBase are reused across rollbacks.
     */
    public static void init() {
        TxnStateTable.registerAction(TxnStateEnums.ACTION.rollbackTxn, new RollbackTxnActHandler());
    }

    protected void withdrawFinish(Map<String, String> req) {
        debug("[withdrawFinish] req= %s;", req);
        String intTxnType = getIntTxnType(req);
        // Re-checks the catalog itself, so a direct call with a non-withdraw request is rejected
        // with code 35 before any account work.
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
        CurrencyEnums.CurrType currType = EnumUtil.parseEnumByCode(CurrencyEnums.CurrType.class,currCd);
        // The unit defaults to the currency's own unit and is replaced by a non-empty unit field;
        // "0.01" becomes BigDecimal 0.01, and a malformed value makes the BigDecimal constructor
        // throw NumberFormatException.
        BigDecimal unit = currType.getDefaultUnit();
        String strUnit = mhReq.getAsString("unit");
        if(!Utils.isEmpty(strUnit)){
            unit = new BigDecimal(strUnit);
        }

        // Both legs share currency, amount and unit; the merchant leg carries the merchant fee and
        // the literal "00" where the channel leg carries the channel id and the channel fee.
        MchntAccOptInfo merOpt = new MchntAccOptInfo("00", merId, currCd, txnAmt, txnFee,unit);
        MchntAccOptInfo chnlOpt = new MchntAccOptInfo(chnlId, chnlMerId, currCd, txnAmt, chnlTxnFee,unit);

        String txnStatus = mhReq.getAsString("txnStatus");
        warn("[withdrawFinish] 代付失败：txnStatus=%s; req= %s;", txnStatus, req);
        // The caller tag passed last is built from the runtime class name, giving
        // "RollbackTxnActHandler.withdrawRollback" here, or the subclass name in a subclass.
        getMerAccSvc().withdrawRollbackWithChnl(merOpt, chnlOpt, transId,
                mhReq.getAsString("orderDate"), mhReq.getAsString("orderTime"), "33", "SYS", getClass().getSimpleName() + ".withdrawRollback");
        info("[withdrawFinish] Rollback OK.");
    }

    protected void serviceFinish(Map<String, String> req) {
        debug("[serviceFinish] req= %s;", req);
        String intTxnType = getIntTxnType(req);
        // Mirrors withdrawFinish for service types: same parameter checks and unit rule, but calls
        // serviceRollbackWithChnl with operation code 73 instead of withdrawRollbackWithChnl with
        // 33.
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
        CurrencyEnums.CurrType currType = EnumUtil.parseEnumByCode(CurrencyEnums.CurrType.class,currCd);
        BigDecimal unit = currType.getDefaultUnit();
        String strUnit = mhReq.getAsString("unit");
        if(!Utils.isEmpty(strUnit)){
            unit = new BigDecimal(strUnit);
        }

        MchntAccOptInfo merOpt = new MchntAccOptInfo("00", merId, currCd, txnAmt, txnFee,unit);
        MchntAccOptInfo chnlOpt = new MchntAccOptInfo(chnlId, chnlMerId, currCd, txnAmt, chnlTxnFee,unit);

        String txnStatus = mhReq.getAsString("txnStatus");
        warn("[serviceFinish] 交易服务失败：txnStatus=%s; req= %s;", txnStatus, req);
        getMerAccSvc().serviceRollbackWithChnl(merOpt, chnlOpt, transId,
                mhReq.getAsString("orderDate"), mhReq.getAsString("orderTime"), "73", "SYS", getClass().getSimpleName() + ".serviceRollback");
        info("[serviceFinish] Rollback OK.");
    }
}
