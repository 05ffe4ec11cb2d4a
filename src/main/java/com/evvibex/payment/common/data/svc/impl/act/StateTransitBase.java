/*
 * Shared base for the transaction state-machine action handlers. It lazily builds and caches one
 * transaction, route, merchant-account and settlement data service per instance. It creates the
 * transaction record after a duplicate-order check and offers helpers for adjustment notes,
 * transition errors, exceptions built from channel responses, and the service-type test the
 * handlers use.
 */
package com.evvibex.payment.common.data.svc.impl.act;

import com.evvibex.payment.common.constants.TxnStateEnums;
import com.evvibex.payment.common.data.model.Order;
import com.evvibex.payment.common.data.svc.MerAccountOptDataSvc;
import com.evvibex.payment.common.data.svc.TxnDataService;
import com.evvibex.payment.common.data.svc.TxnRouteDataService;
import com.evvibex.payment.common.data.svc.TxnSettleDataService;
import com.evvibex.payment.common.data.svc.api.TxnStateContext;
import com.evvibex.payment.common.data.svc.impl.DataSvcBase;
import com.evvibex.payment.common.data.svc.impl.MerAccountOptDataSvcImpl;
import com.evvibex.payment.common.data.svc.impl.TxnDataServiceImpl;
import com.evvibex.payment.common.data.svc.impl.TxnRouteDataServiceImpl;
import com.evvibex.payment.common.data.svc.impl.TxnSettleDataServiceImpl;
import com.evvibex.payment.common.data.utils.SeqNums;
import com.evvibex.payment.common.enums.AccEnums;
import com.evvibex.payment.common.exception.ChnlBizException;
import com.evvibex.payment.common.utils.EnumUtil;
import com.evvibex.payment.common.utils.Utils;

import java.util.Map;

/**
 * 状态交易基础类
 * @ClassName      StateTransitBase
 */
public class StateTransitBase extends DataSvcBase {
    private TxnDataService dataSvc = null;

    /**
     * Each getter builds its service on first use and returns the cached one afterwards, so a
     * handler instance keeps one of each.
     */
    protected TxnDataService getDataSvc() {
        if (dataSvc == null) {
            dataSvc = new TxnDataServiceImpl();
        }
        return dataSvc;
    }


    private TxnRouteDataServiceImpl routeDataSvc = null;

    protected TxnRouteDataService getRouteDataSvc(){
        if (routeDataSvc == null) {
            routeDataSvc = new TxnRouteDataServiceImpl();
        }
        return routeDataSvc;
    }

    private MerAccountOptDataSvc merAccSvc = null;

    protected MerAccountOptDataSvc getMerAccSvc() {
        if (merAccSvc == null) {
            merAccSvc = new MerAccountOptDataSvcImpl();
        }
        return merAccSvc;
    }

    private TxnSettleDataService settleSvc = null;

    protected TxnSettleDataService getSettleSvc() {
        if (settleSvc == null) {
            settleSvc = new TxnSettleDataServiceImpl();
        }
        return settleSvc;
    }

    protected TxnStateContext createtTxnRecord(TxnStateContext context) throws Exception {
        Map<String, String> req = context.getContext();
        debug("[createtTxnRecord] "+req);

        // 校验商户订单号
        String merId = req.get("merId");
        String orderId = req.get("orderId");
        String txnDate = req.get("orderDate");
        // The month taken from orderDate is passed to the order lookup; a date that getMonth
        // cannot read gives null and error 10Z1001.
        String mon = getMonth(txnDate);

        if (mon == null) {
            throwError("10Z1001", "日期格式错误", req);
        }

        Order ord = getDataSvc().queryOrderByMerOrdId(merId, orderId, mon);

        // An existing order with the same merchant and order id in that month is rejected as a
        // duplicate with 12Z0010.
        if (ord != null) {
            throwError("12Z0010", "重复交易", req);
        }

        // New txnId and oId are drawn only after the checks and written into the request map
        // itself, so the inserted record and later handlers on the same context see them.
        req.put("txnId", SeqNums.nextSeq(SeqNums.TXNID));
        req.put("oId", SeqNums.nextSeq(SeqNums.OID));

        info(String.format("[insert][mon:%s] %s", mon, req));

        if (!insertTxnRecord(req, mon)) {
            throwError("05", "建立订单失败", req);
        }
        info("[createtTxnRecord][OK]");

        return context;
    }

    /**
     * 插入交易数据
     *
     * @param req
     * @param mon
     * @return
     * @throws Exception
     */
    protected boolean insertTxnRecord(Map<String, String> req, String mon) throws Exception {
        // Protected so a subclass can change how the record is written; a false result makes
        // createtTxnRecord fail with 05.
        return getDataSvc().insertTxRecord(req);
    }

    /**
     * 帐务调整信息
     *
     * @param adjOpType
     * @param note
     * @return
     */
    protected String getAdjustNote(String adjOpType, String note) {
        // When adjOpType resolves to an operation with code C and description D, a note "x"
        // becomes "[调帐:C-D]x"; an unknown code returns the note unchanged.
        AccEnums.AccOperTp opt = EnumUtil.parseEnumByCode(AccEnums.AccOperTp.class, adjOpType);
        if (opt == null) {
            return note;
        }
        return String.format("[调帐:%s-%s]%s", opt.getCode(), opt.getDesc(), note);
    }

    protected boolean hasActions(TxnStateEnums.ACTION[] actions) {
        return (actions != null && actions.length > 0);
    }

    /**
     * 抛出无效状态转移的错误
     *
     * @param event
     * @param context
     */
    protected void throwInvalidTransit(
            TxnStateEnums.EVENT event, TxnStateContext context) {
        // Both transition errors use code 35Z1001 and differ only in message text, which records
        // the current state and the event.
        String msg = String.format("[State transition][Error] Invalid transition : [state=%s, event=%s]",
                context.getState(), event);
        throwError("35Z1001", msg, context.getContext());
    }

    protected void throwTransitError(TxnStateEnums.EVENT event, TxnStateContext context) {
        String msg = String.format("[State transition][Error] Transition with error: [state=%s, event=%s]",
                context.getState(), event);
        throwError("35Z1001", msg, context.getContext());
    }

    /**
     * 根据应答信息，创建异常
     */
    protected ChnlBizException prepareExceptionFromResp(Map<String, String> resp, Exception srcErr) {
        // Precedence, lowest first: the 91Z0001 defaults, then code 60 with txnStatusDesc when
        // txnStatus is present and not "10", then errCatlog, respCode and respMsg, then channel,
        // chnlRespCd and chnlRespMsg. For {txnStatus:"20", respCode:"R1", chnlRespCd:"C9"} the
        // code ends as "C9" and the message as 交易失败!. resp must not be null.
        String errCat = ChnlBizException.DEFAULT_CATALOG;
        String code = "91Z0001";
        String msg = "系统异常，处理状态时发生错误！";
        if (resp.get("txnStatus") != null) {
            if (!"10".equals(resp.get("txnStatus"))) {
                code = "60";
                msg = defaultIfNull(resp.get("txnStatusDesc"), "交易失败!");
            }
        }
        // 渠道应答信息优先
        errCat = defaultIfNull(resp.get("errCatlog"), errCat);
        code = defaultIfNull(resp.get("respCode"), code);
        msg = defaultIfNull(resp.get("respMsg"), msg);
        errCat = defaultIfNull(resp.get("channel"), errCat);
        code = defaultIfNull(resp.get("chnlRespCd"), code);
        msg = defaultIfNull(resp.get("chnlRespMsg"), msg);
        return new ChnlBizException(errCat, code, msg, srcErr, resp);
    }

    protected <V> V defaultIfNull(V test, V defaultVal) {
        if (test == null) {
            return defaultVal;
        }
        return test;
    }

    /**
     * True when Utils.isMatchInSet matches the type against 015[0-9] or 016[0-9]; read as regular
     * expressions, "0153" and "0160" qualify and "0170" does not.
     */
    protected boolean isServiceTxn(String intTxnType) {
        // 交易服务
        return  Utils.isMatchInSet(intTxnType, new String []{"015[0-9]","016[0-9]"});
    }
}
