/*
 * Drives transaction state changes through a shared state table. A (state, event) lookup gives an
 * entry whose actions run in order, each handler receiving the context the previous one returned.
 * The transition is then committed by persisting the new order state and advancing the context.
 * lockAndTrigger wraps this path in a lock keyed by an id, while trigger runs it unlocked.
 * Registered listeners hear of invalid transitions and of each commit, both before and after
 * persistence, and failures become a ChnlBizException whose codes are also written into the
 * context map.
 */
package com.evvibex.payment.common.data.svc.impl;

import com.evvibex.payment.common.constants.TxnStateEnums;
import com.evvibex.payment.common.data.svc.TxnStateTransitService;
import com.evvibex.payment.common.data.svc.api.TxnStateActionHandler;
import com.evvibex.payment.common.data.svc.api.TxnStateContext;
import com.evvibex.payment.common.data.svc.api.TxnStateErrorException;
import com.evvibex.payment.common.data.svc.api.TxnStateTable;
import com.evvibex.payment.common.data.svc.api.TxnStateTableEntry;
import com.evvibex.payment.common.data.svc.api.TxnStateTransitListener;
import com.evvibex.payment.common.data.svc.impl.act.StateTransitBase;
import com.evvibex.payment.common.data.utils.LockException;
import com.evvibex.payment.common.data.utils.LockUtils;
import com.evvibex.payment.common.data.utils.TxnDataUtils;
import com.evvibex.payment.common.exception.BizzException;
import com.evvibex.payment.common.exception.ChnlBizException;
import com.evvibex.payment.common.utils.Utils;
import com.evvibex.utils.locker.ILocker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service("txnStateTransitService")
public class TxnStateTransitServiceImpl extends StateTransitBase implements TxnStateTransitService {

    /**
     * Created lazily by the first addListener; null means no listener was ever added, and all
     * listener access goes through the synchronized methods below.
     */
    List<TxnStateTransitListener> listeners = null;

    public synchronized void addListener(TxnStateTransitListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<TxnStateTransitListener>();
        }
        listeners.add(listener);
    }

    public synchronized boolean removeListener(TxnStateTransitListener listener) {
        if (listeners == null) {
            return false;
        }
        return listeners.remove(listener);
    }

    public synchronized TxnStateTransitListener removeListener(int index) {
        if (listeners == null) {
            return null;
        }
        return listeners.remove(index);
    }

    /**
     * Returns null rather than an empty list when nothing was registered, which is why each
     * notifier below checks for null before looping.
     */
    protected synchronized List<TxnStateTransitListener> getListeners() {
        if (listeners == null) {
            return null;
        }
        return Collections.unmodifiableList(listeners);
    }

    /**
     * Listeners are called in registration order; an exception from one stops the rest from being
     * notified.
     */
    protected void onInvalidTransition(TxnStateContext stateCtx, TxnStateEnums.EVENT event) {
        List<TxnStateTransitListener> listeners = getListeners();
        if (listeners == null) {
            return;
        }
        for (TxnStateTransitListener l : listeners) {
            l.onInvalidTransition(stateCtx, event);
        }
    }

    protected void onTransition(TxnStateContext stateCtx, TxnStateEnums.EVENT event, TxnStateTableEntry nextState) {
        List<TxnStateTransitListener> listeners = getListeners();
        if (listeners == null) {
            return;
        }
        for (TxnStateTransitListener l : listeners) {
            l.onTransition(stateCtx, event, nextState);
        }
    }

    protected void onTransitionCommited(TxnStateContext stateCtx, TxnStateEnums.EVENT event, TxnStateTableEntry nextState) {
        List<TxnStateTransitListener> listeners = getListeners();
        if (listeners == null) {
            return;
        }
        for (TxnStateTransitListener l : listeners) {
            l.onTransitionCommited(stateCtx, event, nextState);
        }
    }

    @Override
    public boolean canTransit(TxnStateEnums.STATE curState, TxnStateEnums.EVENT event) {
        // A transition is allowed exactly when the table has an entry for this state and event
        // pair.
        TxnStateTableEntry entry = TxnStateTable.getInstance().get(curState, event);
        return entry != null;
    }

    @Override
    public TxnStateContext lockAndTrigger(String lockId, TxnStateEnums.EVENT event, TxnStateContext stateCtx) {
        TxnStateTableEntry entry = null;
        
        // With no explicit lockId, the "txnId" value from the context map is used as the lock key.
        if (Utils.isEmpty(lockId) && stateCtx != null && stateCtx.getContext() != null) {
        	lockId = stateCtx.getContext().get("txnId");
        }
        
	    if (Utils.isEmpty(lockId)) {
	    	throw new LockException("lockId is null.");
	    }
	    
	    ILocker locker = null;
	    
	    // The lock is held across the table lookup and the whole doTrigger run, including actions
	    // and persistence, and the finally block releases it even when doTrigger throws.
	    locker = LockUtils.lock(lockId);
	    
	    try {
	    	info(format("[txnStateTransitService][lock] Trigger has locked by '%s'", lockId));
	        entry = TxnStateTable.getInstance().get(stateCtx.getState(), event);
	        info(format("[txnStateTransitService][lock] Trigger: state:%s, event:%s, transit: %s; context.IDs: %s", stateCtx.getState(), event, entry, TxnDataUtils.getContextIdInfo(stateCtx)));
	        return doTrigger(entry, event, stateCtx);
	    } finally {
	    	if (locker != null) {
	    		LockUtils.unlock(locker);
	    		info(format("[txnStateTransitService][lock] Trigger has unlocked by '%s'", lockId));
	    	}
	    }
        
    }
    
    @Override
    public TxnStateContext trigger(TxnStateEnums.EVENT event, TxnStateContext stateCtx) {
        // Same path as lockAndTrigger but without taking a lock.
        TxnStateTableEntry entry = TxnStateTable.getInstance().get(stateCtx.getState(), event);
        info(format("[txnStateTransitService] trigger: state:%s, event:%s, transit: %s; context.IDs: %s", stateCtx.getState(), event, entry, TxnDataUtils.getContextIdInfo(stateCtx)));
        return doTrigger(entry, event, stateCtx);
    }

    @Override
    public TxnStateEnums.STATE getNextState(TxnStateEnums.EVENT event, TxnStateContext stateCtx) {
        TxnStateTableEntry entry = TxnStateTable.getInstance().get(stateCtx.getState(), event);
        return entry == null ? null : entry.getNextState();
    }

    @Override
    public boolean willStateChanged(TxnStateEnums.EVENT event, TxnStateContext stateCtx) {
        TxnStateEnums.STATE curState = stateCtx == null ? null : stateCtx.getState();
        TxnStateEnums.STATE nextState = getNextState(event, stateCtx);
        // Returns true when the table's next state differs from the current one; it is also true
        // when no entry exists, because nextState is then null, and false when the context or its
        // state is null.
        return curState != null && !curState.equals(nextState);
    }

    /**
     * A missing entry notifies listeners and passes to throwInvalidTransit. The commit happens
     * only inside the hasActions branch, so an entry without actions leaves the state unchanged
     * and returns the context as is.
     */
    protected TxnStateContext doTrigger(TxnStateTableEntry entry, TxnStateEnums.EVENT event, TxnStateContext stateCtx) {
        if (entry == null) {
            onInvalidTransition(stateCtx, event);
            throwInvalidTransit(event, stateCtx);
        }

        if (hasActions(entry.getActions())) {
            try {
                for (TxnStateEnums.ACTION act : entry.getActions()) {
                    // Each handler may return a new context, which replaces stateCtx for the next
                    // action and for the commit.
                    stateCtx = action(act, entry, stateCtx);
                }
                commitTransit(entry, event, stateCtx);
            } catch (TxnStateErrorException e1) {
                e1.printStackTrace();
                // prepareException runs before commitTransit so the respCode and respMsg it writes
                // into the context map are already present when the order state is persisted.
                ChnlBizException err = prepareException(e1, stateCtx, true);
                // For TxnStateErrorException the transition is still committed, so the failure
                // state moves the order along before the wrapped error is rethrown.
                commitTransit(entry, event, stateCtx);
                this.error(String.format("[txnStateTransitService][TxnStateErrorException][%s][%s] %s; context: %s", err.getChannel(), err.getErrorCode(), err.getErrorMsg(), stateCtx.getContext()), e1);
                throw err;
            } catch (Exception e0) {
                e0.printStackTrace();
                ChnlBizException err = prepareException(e0, stateCtx, true);
                // For any other exception the state is persisted only if the event itself is
                // marked exceptional; otherwise the order keeps its current state.
                if (event.isExceptional()) {
                    commitTransit(entry, event, stateCtx);
                }
                this.error(String.format("[txnStateTransitService][ActionError][%s][%s] %s; context: %s", err.getChannel(), err.getErrorCode(), err.getErrorMsg(), stateCtx.getContext()), e0);
                throw err;
            }
        }

        return stateCtx;
    }

    protected TxnStateContext action(TxnStateEnums.ACTION act, TxnStateTableEntry transit, TxnStateContext stateCtx) {
        TxnStateContext res = stateCtx;
        // Handlers are resolved per action from the table; a missing handler is reported with
        // error code 91Z0001.
        TxnStateActionHandler actHandler = TxnStateTable.getActionHandler(act);

        if (actHandler == null) {
            throwError("91Z0001", "系统异常，无对应的处理式：" + act, stateCtx.getContext());
        }
        info(format("[txnStateTransitService] action: %s : %s, transit: %s; context.IDs: %s", act, actHandler.getClass().getSimpleName(), transit, TxnDataUtils.getContextIdInfo(stateCtx)));

        // The push is paired with the pop in the finally block so the nested logging prefix stays
        // balanced when a handler throws.
        Utils.logPushNested("%s.%s.%s", "ST_ACT", actHandler.getClass().getSimpleName(), "act()");
        try {
            res = actHandler.act(transit, stateCtx);
        } finally {
            Utils.logPopNested();
        }
        info(format("[txnStateTransitService] action ok!"));
        return res;
    }

    /**
     * Listeners get onTransition before anything is written and onTransitionCommited after the
     * context has advanced.
     */
    protected TxnStateContext commitTransit(TxnStateTableEntry entry, TxnStateEnums.EVENT event, TxnStateContext context) {
        info(format("[txnStateTransitService] commitTransit: state:%s, transit: %s; context.IDs: %s", context.getState(), entry, TxnDataUtils.getContextIdInfo(context)));
        onTransition(context, event, entry);
        // The order state is written only when it actually changes, so a transition back into the
        // same state causes no update.
        if (!context.getState().equals(entry.getNextState())) {
            getDataSvc().updateOrderState(context.getContext(), context.getState(), entry.getNextState(), false);
        }
        // The context advances with the entry's own event, not the event passed in.
        context.transit(entry.getEvent());
        onTransitionCommited(context, event, entry);
        info(format("[txnStateTransitService] commitTransit: OK!"));
        return context;
    }

    /**
     * Maps any exception onto a ChnlBizException, starting from default catalog, code 91Z0001 and
     * a generic message. TxnStateErrorException is rebuilt as a plain ChnlBizException with its
     * own fields, an existing ChnlBizException is reused and given the context only if it has
     * none, and BizzException supplies codes but keeps the default catalog. Any other exception
     * keeps the defaults except for its message: an IllegalStateException("x") yields catalog
     * default, code 91Z0001, msg "x".
     */
    public static ChnlBizException prepareException(Exception err, TxnStateContext context, boolean overrideResp) {
        ChnlBizException resErr = null;
        Map<String, String> data = context.getContext();
        String errCat = ChnlBizException.DEFAULT_CATALOG;//用来标识异常所属的渠道、系统或平台
        String code = "91Z0001";
        String subCode = null;
        String msg = "系统异常，处理状态时发生错误！";

        if (err != null) {
            if (err instanceof TxnStateErrorException) {
                resErr = (TxnStateErrorException) err;
                errCat = resErr.getChannel();
                code = resErr.getErrorCode();
                subCode = resErr.getSubErrorCode();
                msg = resErr.getErrorMsg();
                resErr = new ChnlBizException(errCat, code, subCode, msg, resErr.getCause(), resErr.getContext());
            } else if (err instanceof ChnlBizException) {
                resErr = (ChnlBizException) err;
                errCat = resErr.getChannel();
                code = resErr.getErrorCode();
                subCode = resErr.getSubErrorCode();
                msg = resErr.getErrorMsg();
                if (!resErr.hasContext()) {
                    resErr.setContext(data);
                }
            } else if (err instanceof BizzException) {
                BizzException err1 = (BizzException) err;
                code = err1.getErrorCode();
                subCode = err1.getSubErrorCode();
                msg = err1.getErrorMsg();
            } else {
                msg = err.getMessage();
            }
        }

        // With overrideResp false, existing respCode and respMsg values are kept and only empty
        // ones are filled; doTrigger always passes true, so its errors overwrite them.
        if (Utils.isEmpty(data.get("respCode")) || overrideResp) {
            data.put("errCatlog", errCat);
            data.put("respCode", code);
        }

        if (Utils.isEmpty(data.get("respMsg")) || overrideResp) {
            data.put("respMsg", msg);
        }

        if (resErr == null) {
            // Reached for BizzException, other exceptions and a null err; the original exception
            // is kept as the cause.
            resErr = new ChnlBizException(errCat, code, msg, err, data);
        }

        // The resulting exception is also recorded on the context as its last error.
        context.setLastError(resErr);

        return resErr;
    }
}
