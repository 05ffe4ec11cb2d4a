package com.evvibex.payment.common.data.svc.api;

import com.evvibex.payment.common.data.model.Order;
import com.evvibex.payment.common.data.model.TransLog;
import com.evvibex.payment.common.data.model.WithdrawLog;
import com.evvibex.payment.common.exception.ChnlBizException;
import com.evvibex.payment.common.utils.Utils;

import java.io.Serializable;
import java.util.Map;

/**
 * Holds the per-transaction request map, its order, transaction log and withdraw log, and the last
 * error; all of these are shared references, not copies.
 */
public class TxnContext implements Serializable {

    private static final long serialVersionUID = 1L;

    private Map<String, String> context;
    private Order order;
    private TransLog transLog;
    private WithdrawLog withdrawLog;

    public TxnContext() {
    }

    /**
     * Copy constructor; the new context shares the same map and records as the source, so changes
     * through one are seen by the other.
     */
    public TxnContext(TxnContext src) {
        this();
        cloneFrom(src);
    }

    private Exception lastError = null;

    public Map<String, String> getContext() {
        return context;
    }

    public void setContext(Map<String, String> context) {
        this.context = context;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public TransLog getTransLog() {
        return transLog;
    }

    public void setTransLog(TransLog transLog) {
        this.transLog = transLog;
    }

    public WithdrawLog getWithdrawLog() {
        return withdrawLog;
    }

    public void setWithdrawLog(WithdrawLog withdrawLog) {
        this.withdrawLog = withdrawLog;
    }

    public Exception getLastError() {
        return lastError;
    }

    public void setLastError(Exception lastError) {
        this.lastError = lastError;
    }

    /**
     * All the shorter overloads use getContext() as the response map, so they throw a
     * NullPointerException when no context map is set.
     */
    public void setLastError(String errCat, String code, String msg, Exception srcErr) {
        setLastError(errCat, code, msg, srcErr, getContext(), true);
    }

    public void setLastError(String code, String msg, Exception srcErr) {
        setLastError(ChnlBizException.DEFAULT_CATALOG, code, msg, srcErr, getContext(), true);
    }

    public void setLastError(String code, String msg, Exception srcErr, boolean overrideRespCode) {
        setLastError(ChnlBizException.DEFAULT_CATALOG, code, msg, srcErr, getContext(), overrideRespCode);
    }

    /**
     * Set Exception for Context. If overrideRespCode is true, the error catalog,
     * code and message are taken from the provided parameters instead of the
     * errCatlog, respCode and respMsg in context. When the existing respCode is
     * null, empty or an OK code, overrideRespCode is forced to true. When
     * overrideRespCode is false, each existing value is kept unless it is empty.
     * If srcErr is null, the previous last error is used as cause.
     *
     * @param cat              error catalog
     * @param code             error code
     * @param msg              error description
     * @param srcErr           exception instance
     * @param context          context holding the existing response values
     * @param overrideRespCode indicate whether allow overriding error code in
     *                         context, when set to false, it will not override the original
     *                         respCode.
     */
    public void setLastError(String cat, String code, String msg, Exception srcErr, Map<String, String> context, boolean overrideRespCode) {
        // Keeps the error chain: when no cause is given, the previous last error becomes the cause
        // of the new one.
        if (srcErr == null) {
            srcErr = lastError;
        }
        String errCat = context.get("errCatlog");
        String respCode = context.get("respCode");
        String respMsg = context.get("respMsg");
        // A missing or success response code is never kept, so a failure always replaces an OK
        // code such as "00".
        if (Utils.isEmpty(respCode) || isOkCode(respCode)) {
            overrideRespCode = true;
        }

        // Without override, each existing value is kept and only an empty one is filled in, e.g.
        // respCode "51" stays while an empty respMsg takes msg.
        if (overrideRespCode || Utils.isEmpty(errCat)) {
            errCat = cat;
        }
        if (overrideRespCode || Utils.isEmpty(respCode)) {
            respCode = code;
        }
        if (overrideRespCode || Utils.isEmpty(respMsg)) {
            respMsg = msg;
        }

        // The context map itself is handed to the exception, not a snapshot of it.
        lastError = new ChnlBizException(errCat, respCode, respMsg, srcErr, context);
    }

    /**
     * Exact string match against the success codes; "0000" is listed twice, which has no effect on
     * the result.
     */
    public static boolean isOkCode(String code) {
        return Utils.isInSet(code, new String[]{"0000", "0000000", "0000", "00", "000", "00000"});
    }

    public void setLastError(String msg, Exception srcErr) {
        setLastError(ChnlBizException.DEFAULT_CATALOG, ChnlBizException.DEFAULT_ERRCODE, msg, srcErr, getContext(), true);
    }

    /**
     * Copies references only; the map, order and logs remain shared with src.
     */
    public void cloneFrom(TxnContext src) {
        setContext(src.getContext());
        setOrder(src.getOrder());
        setTransLog(src.getTransLog());
        setWithdrawLog(src.getWithdrawLog());
        setLastError(src.getLastError());
    }
}
