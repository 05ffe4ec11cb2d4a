/*
 * A ChnlBizException subtype for transaction state errors. Each constructor passes its arguments
 * unchanged to the superclass constructor with the same parameter list, so it adds no fields or
 * behaviour of its own. Its value is a distinct type that callers can catch apart from other
 * business errors.
 */
package com.evvibex.payment.common.data.svc.api;

import com.evvibex.payment.common.exception.ChnlBizException;

import java.util.Map;

public class TxnStateErrorException extends ChnlBizException {

    /**
     * Fixed so that serialized instances keep matching this class while its constructors change.
     */
    private static final long serialVersionUID = -3825570207475884044L;

    public TxnStateErrorException(String errorCode, String errorMsg,
                                  Map<String, String> context) {
        super(errorCode, errorMsg, context);
    }

    /**
     * A channel is given only by choosing an overload with a leading channel argument; here a full
     * context map follows the message.
     */
    public TxnStateErrorException(String channel, String errorCode,
                                  String errorMsg, Map<String, String> context) {
        super(channel, errorCode, errorMsg, context);
    }

    /**
     * Five arguments with a Map last select this form; five Strings select the key-value form at
     * 329 instead.
     */
    public TxnStateErrorException(String channel, String errorCode, String subErrorCode, String errorMsg,
                                  Map<String, String> context) {
        super(channel, errorCode, subErrorCode, errorMsg, context);
    }

    public TxnStateErrorException(String channel, String errorCode,
                                  String errorMsg, String contextKey, String contextValue) {
        super(channel, errorCode, errorMsg, contextKey, contextValue);
    }

    public TxnStateErrorException(String channel, String errorCode, String subErrorCode, String errorMsg, Throwable e,
                                  Map<String, String> context) {
        super(channel, errorCode, subErrorCode, errorMsg, e, context);
    }

    /**
     * Four Strings resolve to this overload, so the first argument is read as the error code and
     * not a channel. Passing a channel with context needs the Map form at 319.
     */
    public TxnStateErrorException(String errorCode, String errorMsg,
                                  String contextKey, String contextValue) {
        super(errorCode, errorMsg, contextKey, contextValue);
    }

    public TxnStateErrorException(String channel, String errorCode,
                                  String errorMsg, Throwable e, Map<String, String> context) {
        super(channel, errorCode, errorMsg, e, context);
    }

    public TxnStateErrorException(String channel, String errorCode,
                                  String errorMsg, Throwable e, String contextKey, String contextValue) {
        super(channel, errorCode, errorMsg, e, contextKey, contextValue);
    }

    /**
     * Three Strings resolve here, so the first argument is taken as the channel; an error code
     * with a context needs the Map form at 314.
     */
    public TxnStateErrorException(String channel, String errorCode,
                                  String errorMsg) {
        super(channel, errorCode, errorMsg);
    }

    public TxnStateErrorException(String errorCode, String errorMsg, Throwable e,
                                  Map<String, String> context) {
        super(errorCode, errorMsg, e, context);
    }

    public TxnStateErrorException(String errorCode, String errorMsg, Throwable e, String contextKey, String contextValue) {
        super(errorCode, errorMsg, e, contextKey, contextValue);
    }

    public TxnStateErrorException(String errorCode, String errorMsg) {
        super(errorCode, errorMsg);
    }

    /**
     * Takes only a message and a cause; with two Strings the call goes to the code-and-message
     * form at 368 instead.
     */
    public TxnStateErrorException(String errorMsg, Throwable e) {
        super(errorMsg, e);
    }

    public TxnStateErrorException(String errorMsg) {
        super(errorMsg);
    }

}
