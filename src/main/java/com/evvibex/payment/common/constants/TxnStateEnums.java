/*
 * Defines the vocabulary of a transaction state machine: EVENT values that drive it, STATE values
 * it moves through, ACTION values to run on a move, and StateTableEntry rows that bind a state and
 * an event to a next state and a list of actions. EVENT, STATE and ACTION subclass ListBasedEnum,
 * with their constants as public static finals built from an int code and a description.
 * OrderStateToTxnState translates a STATE code into a two-character string, grouping several
 * states under one value.
 */
package com.evvibex.payment.common.constants;

import com.evvibex.payment.common.enums.ListBasedEnum;
import com.evvibex.payment.common.utils.Utils;

import java.io.Serializable;
import java.util.Map;

public class TxnStateEnums {

    /**
     * The map is built when TxnStateEnums is first initialized, from a flat array that alternates
     * a STATE code and its value. Requested, PeddingAppr, Ordered and Started all share "01",
     * while Init, OK, Failed and Other each get a value of their own. The field is public, static
     * and not final, so any caller can reassign it for every other user.
     */
    public static Map<String,String> OrderStateToTxnState =
            Utils.newMap(new String[]{STATE.Init.getCode(),"00",
                    STATE.Requested.getCode(),"01",
                    STATE.PeddingAppr.getCode(),"01",
                    STATE.Ordered.getCode(),"01",
                    STATE.Started.getCode(),"01",
                    STATE.OK.getCode(),"10",
                    STATE.Failed.getCode(),"20",
                    STATE.Other.getCode(),"30"}
            );

    public static class EVENT extends ListBasedEnum
    {
        private static final long serialVersionUID = 1L;

        /**
         * Delegates to the inherited allValues through the Request constant, passing an empty
         * EVENT array as the type for the result. The cast to EVENT[] succeeds only if the
         * returned array has that runtime type; otherwise it throws ClassCastException.
         */
        public static EVENT[] values() {
            return (EVENT[]) Request.allValues(new EVENT[0]);
        }

        protected EVENT(int code, String desc, boolean exceptional)
        {
            super(code, desc);
            this.exceptional = exceptional;
        }

        protected EVENT(String code, String desc, boolean exceptional) {
            super(code, desc);
            this.exceptional = exceptional;
        }
        /**
         * The two-argument constructors chain to the three-argument ones with exceptional set to
         * false.
         */
        protected EVENT(int code, String desc) {
            this(code, desc, false);
        }
        protected EVENT(String code, String desc) {
            this(code,desc,false);
        }

        /**
         * Only Validate_Failed, RouteAndRisk_Failed, Result_Failed, FatalError, Error and
         * AdjustTxn_Failed set this flag to true; OrderTimeout and every other event leave it
         * false.
         */
        private boolean exceptional = false;

        public boolean isExceptional()
        {
            return this.exceptional;
        }

        /**
         * The receiver is a shared static constant, so a change here is seen by every user of that
         * EVENT.
         */
        public void setExceptional(boolean exceptional)
        {
            this.exceptional = exceptional;
        }

        /**
         * The tens digit groups events by stage: 1x for the request, 2x for validation and
         * approval, 3x for routing and risk, 4x for results, 5x for adjustment and 9x for errors
         * and the timeout.
         */
        public static final EVENT Request = new EVENT(11, "交易请求");
        public static final EVENT Validate_OK = new EVENT(21, "请求验证-成功");
        public static final EVENT Validate_Failed = new EVENT(22, "请求验证-失败", true);
        public static final EVENT ValidateWithdraw_OK = new EVENT(23, "代付请求验证-成功");
        public static final EVENT Approve = new EVENT(24, "審核-通過");
        public static final EVENT Reject = new EVENT(25, "審核-拒絕");

        public static final EVENT RouteAndRisk_OK = new EVENT(31, "路由与风控-成功");

        public static final EVENT RouteAndRisk_Failed = new EVENT(32, "路由与风控-失败", true);

        public static final EVENT Result_Pending = new EVENT(40, "交易结果(通知)-处理中");
        public static final EVENT Result_OK = new EVENT(41, "交易结果(通知)-成功");
        public static final EVENT Result_Failed = new EVENT(42, "交易结果(通知)-失败", true);

        public static final EVENT FatalError = new EVENT(90, "发生错误并结束", true);
        public static final EVENT Error = new EVENT(91, "发生错误", true);
        public static final EVENT OrderTimeout = new EVENT(92, "交易订单已逾时");



        public static final EVENT AdjustTxn_OK = new EVENT(51, "调整交易结果-成功");
        public static final EVENT AdjustTxn_Failed = new EVENT(52, "调整交易结果-失败", true);

    }

    /**
     * Only Init is created with initState true, and only OK, Failed and Other with finalState
     * true; every other state is an intermediate one.
     */
    public static class STATE extends ListBasedEnum {
        private static final long serialVersionUID = 1L;

        public static STATE[] values() {
            return (STATE[]) Init.allValues(new STATE[0]);
        }

        protected STATE(int code, String desc, boolean finalState, boolean initState) {
            super(code, desc);
            this.finalState = finalState;
            this.initState = initState;
        }

        protected STATE(String code, String desc, boolean finalState, boolean initState) {
            super(code,desc);
            this.finalState = finalState;
            this.initState = initState;
        }

        /**
         * Both flags are public and non-final, so code can change them directly on a shared
         * constant without going through the getters.
         */
        public boolean finalState = false;
        public boolean initState = false;

        public boolean isFinalState() {
            return this.finalState;
        }
        public boolean isInitState() {return this.initState;}

        public static final STATE Init = new STATE(0, "Init(初始状态)", false, true);
        public static final STATE Requested = new STATE(10, "Requested(交易请求)", false, false);
        /**
         * PeddingAppr takes code 91 although it is declared among the early states.
         * OrderStateToTxnState keys on the code, not on the declaration order.
         */
        public static final STATE PeddingAppr = new STATE(91, "PeddingAppr(等待審核)", false, false);
        public static final STATE Ordered = new STATE(11, "Ordered(已建立交易记录)", false, false);
        public static final STATE Started = new STATE(20, "Started(交易已开始-处理中)", false, false);

        public static final STATE OK = new STATE(31, "OK(交易结束-成功)",true, false);
        public static final STATE Failed = new STATE(32, "Failed(交易结束-失败)",true, false);
        public static final STATE Other = new STATE(33,"Other(交易结束-其他状态)",true,false);
    }

    /**
     * Unlike the EVENT and STATE constructors, the ACTION constructors are public, so code outside
     * this class can create further actions.
     */
    public static class ACTION extends ListBasedEnum {
        private static final long serialVersionUID = 1L;

        /**
         * Works like EVENT.values, reaching allValues through the noop constant and casting the
         * result to ACTION[].
         */
        public static ACTION[] values() {
            return (ACTION[]) noop.allValues(new ACTION[0]);
        }

        public ACTION(int code, String desc) {  super(code, desc); }
        public ACTION(String code, String desc) {
            super(code,desc);
        }

        public static final ACTION noop = new ACTION(0,"noop");
        public static final ACTION createTxn = new ACTION(11,"createTxn");
        public static final ACTION startTxn = new ACTION(21,"startTxn");
        public static final ACTION commitTxn = new ACTION(31, "commitTxn");
        public static final ACTION rollbackTxn = new ACTION(32,"rollbackTxn");
        public static final ACTION updateTxn = new ACTION(41,"updateTxn");
        public static final ACTION updateTxnForResp = new ACTION(42,"updateTxnForResp");
        public static final ACTION txnFailState = new ACTION(46,"txnFailState");
        public static final ACTION txnOkState = new ACTION(47,"txnOkState");
        public static final ACTION txnOtherState = new ACTION(48,"txnOtherState");
        public static final ACTION exit = new ACTION(99, "exit");
        public static final ACTION error = new ACTION(91, "error");
        public static final ACTION respOk = new ACTION(80, "respOk");
        public static final ACTION respError = new ACTION(81, "respError");
        @Deprecated
        public static final ACTION startTxnAdjust = new ACTION(50, "startTxnAdjust");
        public static final ACTION commitTxnAdjust = new ACTION(51, "commitTxnAdjust");
        public static final ACTION rollbackTxnAdjust = new ACTION(52,"rollbackTxnAdjust");
        public static final ACTION restartCommitTxnAdjust = new ACTION(53,"restartCommitTxnAdjust");
        public static final ACTION adjustTxnToFail = new ACTION(54,"adjustTxnToFail");
        public static final ACTION updateTxnForAdjust = new ACTION(42,"updateTxnForAdjust");

    }

    /**
     * The no-argument constructor and the setters let a table row be filled in field by field, as
     * well as all at once through the four-argument constructor.
     */
    public static class StateTableEntry implements Serializable {
        private static final long serialVersionUID = 1L;

        public StateTableEntry() {
        }

        public StateTableEntry(STATE state, EVENT event, STATE nextState, ACTION[] actions) {
            this();
            this.state = state;
            this.event = event;
            this.nextState = nextState;
            this.actions = actions;
        }

        private STATE state;
        private EVENT event;
        private STATE nextState;
        private ACTION[] actions;

        public STATE getState() {
            return state;
        }

        public void setState(STATE state) {
            this.state = state;
        }

        public EVENT getEvent() {
            return event;
        }

        public void setEvent(EVENT event) {
            this.event = event;
        }

        public STATE getNextState() {
            return nextState;
        }

        public void setNextState(STATE nextState) {
            this.nextState = nextState;
        }

        public ACTION[] getActions() {
            return actions;
        }

        /**
         * Stores the caller's array itself, not a copy, so later changes to that array change this
         * entry too. getActions likewise returns the same array.
         */
        public void setActions(ACTION[] actions) {
            this.actions = actions;
        }
    }

}
