/*
 * Writes each event to the application log. Failed and Error results go to warn with the event's
 * throwable attached, all others go to info, and in both cases the event text and its params map
 * are attached before submit.
 */
package com.evvibex.payment.risk;

import com.evvibex.payment.common.utils.Utils;
import com.evvibex.payment.common.utils.logger.ILog;
import com.evvibex.payment.common.utils.logger.Log;

public class RiskEventLogPublisher implements IRiskEventPublisher
{
    @Override
    public void publishEvent(IRiskEventInfo eventInfo)
    {
    	// A null event is ignored, since its result and params could not be read.
    	if(eventInfo == null)
    		return;
    	ILog logger = null;
    	if(Utils.isInSet(eventInfo.getEventResult(), RISK.Result.Failed, RISK.Result.Error)) {
    		logger = Log.warn();
    		logger.throwError(eventInfo.getError());
    	}
    	else
    		logger = Log.info();
    	logger.message("[RiskEvent] %s", eventInfo);
    	logger.attach(eventInfo.getParams());
    	
    	logger.submit();
    }

    @Override
    public void start()
    {
    	
    }

    @Override
    public void shutdown()
    {

    }

}
