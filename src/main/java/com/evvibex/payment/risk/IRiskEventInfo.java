/*
 * Read-only view of a risk event: the fields a builder set, the message split into format and
 * arguments, named parameters, and a copy operation.
 */
package com.evvibex.payment.risk;

import java.util.Map;

public interface IRiskEventInfo
{
    RISK.Source getSource();

    RISK.Event getEvent();

    String getTarget();

    RISK.Result getEventResult();

    RISK.Reason getReason();

    IUserIdentity getUser();

    String getMessageFormat();

    Object[] getMessageArgs();

    String printMessage();

    Map<String, Object> getParams();

    Object getParam(String key);

    /**
     * Implementations return defaultVal when the key is absent or mapped to null.
     */
    Object getParam(String key, Object defaultVal);

    Throwable getError();

    Long getTimeStamp();

    String getEventIp();

    IRiskEventInfo cloneEvent();
}
