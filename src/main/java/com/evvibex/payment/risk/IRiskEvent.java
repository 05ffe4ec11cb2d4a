/*
 * Fluent builder contract for a risk event: every setter returns the builder so calls chain, and
 * submit ends the chain by returning the event as read-only info.
 */
package com.evvibex.payment.risk;

import com.evvibex.payment.common.utils.FormatedStr;

import java.io.Serializable;
import java.util.Map;

public interface IRiskEvent extends Serializable
{
    IRiskEvent source(RISK.Source src);

    IRiskEvent event(RISK.Event e);

    IRiskEvent target(String target);

    IRiskEvent result(RISK.Result result);

    IRiskEvent reason(RISK.Reason reason);

    IRiskEvent who(IUserIdentity user);

    IRiskEvent eventIp(String ip);

    /**
     * Only the format and arguments are kept; the text is rendered later by printMessage.
     */
    IRiskEvent message(String format, Object... args);
    
    IRiskEvent message(FormatedStr fmtStr);

    IRiskEvent params(String key, Object value);

    IRiskEvent params(Map<?, ?> values);

    IRiskEvent error(Throwable error);

    IRiskEvent time(Long timeStamp);
    
    /**
     * RiskEvent hands itself to the publisher manager here, while RiskEventInfo just returns
     * itself.
     */
    IRiskEventInfo submit();

}
