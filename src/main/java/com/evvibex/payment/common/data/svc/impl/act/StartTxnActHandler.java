/*
 * Handles the startTxn action by running the account check that opens a transaction. act works out
 * the internal type, then sends the request map to serviceTry, to incomeTry for consume types, or
 * to withdrawTry. Each try method re-checks its catalog, validates the same required fields and
 * resolves the amount unit. It then builds a merchant leg and a channel leg of MchntAccOptInfo and
 * hands both to the matching MerAccountOptDataSvc call with its own operation code. Types that fit
 * no branch are rejected with code 35.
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
 * Action to start a new deal: checks the merchant and channel accounts<br>
 * according to the transaction catalog (payment, withdraw or service)<br>
 * @ClassName      StartTxnActHandler
 */
public class StartTxnActHandler  extends StateTransitBase  implements TxnStateActionHandler  {

    @Override
    public TxnStateContext act(TxnStateTableEntry transit, TxnStateContext context) {
        MapHelper<String, String> mhReq = new MapHelper<>(context.getContext());
        // An explicit intTxnType wins; otherwise the type is txnType followed by txnSubType, so
        // "01" and "53" give "0153".
        String intTxnType = mhReq.getAsString("intTxnType");
        if(Utils.isEmpty(intTxnType)) {
            intTxnType = mhReq.getAsString("txnType") + mhReq.getAsString("txnSubType");
        }
        debug("[StartTxnActHandler][act] intTxnType=%s", intTxnType);
        // Service types are tested first, so a type matching the 015x or 016x patterns goes to
        // serviceTry even if Constant.getTxnCatalog would also class it as consume or withdraw.
        if(isServiceTxn(intTxnType)) {
            serviceTry(context.getContext());
        } else if(Constant.getTxnCatalog(intTxnType) == Constant.TxnCatalog.CONSUME) {
            incomeTry(context.getContext());
        } else if(Constant.getTxnCatalog(intTxnType) == Constant.TxnCatalog.WITHDRAW) {
            withdrawTry(context.getContext());
        } else {
            // The context map is passed so the error carries the request fields; in the other
            // branches the same context object is returned after the try method has run.
            throwError("35", "目前状态不支持此交易", context.getContext());
        }
        return context;
    }

    protected void incomeTry(Map<String, String> req) {
        debug("[incomeTry] 支付请求 : req= %s;", req);
        String intTxnType = getIntTxnType(req);
        // The try methods check the catalog again through getIntTxnType rather than reusing act's
        // local value, so they also guard direct calls from subclasses.
        if(Constant.getTxnCatalog(intTxnType) != Constant.TxnCatalog.CONSUME) {
            throwError("35", "目前状态不支持此交易", req);
            return;
        }
        MapHelper<String, String> mhReq = new MapHelper<>(req);
        // Channel, channel merchant, merchant, amount, merchant fee, channel fee and transaction
        // id are all required, each through checkParam with the request attached; currencyCode is
        // not checked here.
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
        // Unit stays null only when the currency code is not found in CurrencyEnums.CurrType and
        // no unit field is given; a non-empty unit field always overrides the currency default.
        BigDecimal unit = null;
        CurrencyEnums.CurrType currType = EnumUtil.parseEnumByCode(CurrencyEnums.CurrType.class,currCd);
        if (currType != null) {
            unit = currType.getDefaultUnit();
        }
        String strUnit = mhReq.getAsString("unit");
        if(!Utils.isEmpty(strUnit)){
            unit = new BigDecimal(strUnit);
        }

        // The merchant leg passes the literal "00" where the channel leg passes the channel id;
        // otherwise the two legs differ only in which fee they carry.
        MchntAccOptInfo merOpt = new MchntAccOptInfo("00", merId, currCd, txnAmt, txnFee,unit);
        MchntAccOptInfo chnlOpt = new MchntAccOptInfo(chnlId, chnlMerId, currCd, txnAmt, chnlTxnFee,unit);

        // 支付下单，支付账户余额可用性查询
        getMerAccSvc().incomeCheckWithChnl(merOpt, chnlOpt, transId, mhReq.getAsString("orderDate"), mhReq.getAsString("orderTime"), "00", "SYS", getClass().getSimpleName() + ".incomeCheck");
        // Reached only after incomeCheckWithChnl returns; that call uses operation code 00 and the
        // caller tag "StartTxnActHandler.incomeCheck".
        info("[incomeTry] 支付请求成功：req= %s;", req);
    }

    protected void withdrawTry(Map<String, String> req) {
        debug("[withdrawTry] 代付请求 : req= %s;", req);
        String intTxnType = getIntTxnType(req);
        if(Constant.getTxnCatalog(intTxnType) != Constant.TxnCatalog.WITHDRAW) {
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
        BigDecimal unit = null;
        CurrencyEnums.CurrType currType = EnumUtil.parseEnumByCode(CurrencyEnums.CurrType.class,currCd);
        if (currType != null) {
            unit = currType.getDefaultUnit();
        }
        String strUnit = mhReq.getAsString("unit");
        if(!Utils.isEmpty(strUnit)){
            unit = new BigDecimal(strUnit);
        }

        MchntAccOptInfo merOpt = new MchntAccOptInfo("00", merId, currCd, txnAmt, txnFee,unit);
        MchntAccOptInfo chnlOpt = new MchntAccOptInfo(chnlId, chnlMerId, currCd, txnAmt, chnlTxnFee,unit);

        // Withdraw start calls withdrawTryWithChnl with operation code 31;
        // RollbackTxnActHandler.withdrawFinish builds the same two legs from the same fields and
        // calls withdrawRollbackWithChnl with 33.
        getMerAccSvc().withdrawTryWithChnl(merOpt, chnlOpt, transId, mhReq.getAsString("orderDate"), mhReq.getAsString("orderTime"), "31", "SYS", getClass().getSimpleName() + ".withdrawTry");

        info("[withdrawTry] 代付请求成功：req= %s;", req);
    }

    protected void serviceTry(Map<String, String> req) {
        debug("[serviceTry] 交易服务请求 : req= %s;", req);
        String intTxnType = getIntTxnType(req);
        if(!isServiceTxn(intTxnType)) {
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
        BigDecimal unit = null;
        CurrencyEnums.CurrType currType = EnumUtil.parseEnumByCode(CurrencyEnums.CurrType.class,currCd);
        if (currType != null) {
            unit = currType.getDefaultUnit();
        }
        String strUnit = mhReq.getAsString("unit");
        if(!Utils.isEmpty(strUnit)){
            unit = new BigDecimal(strUnit);
        }

        MchntAccOptInfo merOpt = new MchntAccOptInfo("00", merId, currCd, txnAmt, txnFee,unit);
        MchntAccOptInfo chnlOpt = new MchntAccOptInfo(chnlId, chnlMerId, currCd, txnAmt, chnlTxnFee,unit);

        // Service start calls serviceCheckWithChnl with operation code 71;
        // RollbackTxnActHandler.serviceFinish uses 73 with serviceRollbackWithChnl.
        getMerAccSvc().serviceCheckWithChnl(merOpt, chnlOpt, transId, mhReq.getAsString("orderDate"), mhReq.getAsString("orderTime"), "71", "SYS", getClass().getSimpleName() + ".serviceCheck");

        info("[serviceTry] 交易服务请求成功：req= %s;", req);
    }

    /**
     * Registers one shared instance under startTxn.
     */
    public static void init() {
        TxnStateTable.registerAction(TxnStateEnums.ACTION.startTxn, new StartTxnActHandler());
    }
}
