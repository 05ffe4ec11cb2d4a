package com.evvibex.payment.common.data.svc.api;

import com.evvibex.payment.common.constants.TxnStateEnums;
import com.evvibex.payment.common.utils.EnumUtil;

import java.io.Serializable;
import java.util.Map;

/**
 * Adds a current state to the transaction context and moves it through TxnStateTable; a state
 * change is written back to the map under "orderState".
 */
public class TxnStateContext extends TxnContext implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Trigger a transition. Return False if invalid state transition was took
     * place.
     *
     * @param event
     * @return true if the transition was applied
     */
    public synchronized boolean transit(TxnStateEnums.EVENT event) {
        // Uses getState, like getNextState, so the "orderState" value in the map is
        // consulted here.
        TxnStateTableEntry entry = TxnStateTable.getInstance().get(getState(), event);
        if (entry == null) {
            // can't find next state for given state-event pair
            return false;
        }
        // Only the state changes here; the entry's actions are not run by this method.
        setState(entry.getNextState());
        return true;
    }

    /**
     * return next state for current state with given event, if not valid
     * transition, return null.
     *
     * @param event
     * @return return next state for current state with given event, return null
     * if not valid transition.
     */
    public synchronized TxnStateEnums.STATE getNextState(TxnStateEnums.EVENT event) {
        TxnStateTableEntry entry = TxnStateTable.getInstance().get(getState(), event);
        if (entry == null) {
            // can't find next state for given state-event pair
            return null;
        }
        return entry.getNextState();
    }

    /**
     * check whether have valid transition from current state with given event.
     *
     * @param event
     * @return true if have valid transition
     */
    public boolean haveTransit(TxnStateEnums.EVENT event) {
        // Not synchronized, unlike transit and getNextState, though getState may assign the state
        // field.
        TxnStateTableEntry entry = TxnStateTable.getInstance().get(getState(), event);
        return (entry != null);
    }

    public TxnStateContext() {
    }

    public TxnStateContext(TxnStateEnums.STATE initState, Map<String, String> context) {
        this();
        setContext(context);
        setState(initState);
    }

    public TxnStateContext(String initStateCode, Map<String, String> context) {
        this();
        setContext(context);
        setStateCode(initStateCode);
    }

    public TxnStateContext(TxnContext context) {
        this();
        cloneFrom(context);
    }

    public TxnStateContext(TxnStateContext src) {
        this();
        cloneFrom(src);
    }

    /**
     * Overload for a state context; the TxnContext constructor binds to the base cloneFrom and so
     * keeps the default Init state.
     */
    public void cloneFrom(TxnStateContext src) {
        super.cloneFrom(src);
        setState(src.getState());
    }

    /**
     * Starts at Init, which getState treats as not yet known.
     */
    private TxnStateEnums.STATE state = TxnStateEnums.STATE.Init;

    /**
     * Current order state. While the state is null or Init and a context is
     * present, it is taken from the context's "orderState" code when that
     * code can be parsed.
     *
     * @return current state
     */
    public TxnStateEnums.STATE getState() {
        // Init is treated as unset, so a context already holding "orderState" takes priority over
        // the default.
        if (getContext() != null && (this.state == null || TxnStateEnums.STATE.Init.equals(this.state))) {
            String code = getContext().get("orderState");
            if (code != null) {
                try {
                    // A code that can't be parsed is ignored and the state stays as it was.
                    this.state = EnumUtil.parseEnumByCode(TxnStateEnums.STATE.class, code);
                } catch (Exception e) {
                }
            }
        }
        return this.state;
    }

    protected void setState(TxnStateEnums.STATE state) {
        this.state = state;

        if (getContext() != null) {
            // Keeps the map in step with the field; a null state throws here when a map is
            // present.
            getContext().put("orderState", state.getCode());
        }
    }

    protected void setStateCode(String code) {
        TxnStateEnums.STATE state = EnumUtil.parseEnumByCode(TxnStateEnums.STATE.class, code);
        setState(state);
    }

}
