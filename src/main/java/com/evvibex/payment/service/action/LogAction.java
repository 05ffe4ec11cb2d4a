/*
 * Writes a risk event to the log as one structured record. run copies the event's params into a
 * map, adds fields prefixed with an underscore that describe the event, its user and the action
 * parameters, and submits one entry whose level comes from getContextLevel. The configured conf
 * string prefixes the message text. An exception raised while building or submitting the entry is
 * logged as an error and is not thrown to the caller.
 */
package com.evvibex.payment.service.action;

import com.evvibex.payment.common.utils.Converter;
import com.evvibex.payment.common.utils.Utils;
import com.evvibex.payment.common.utils.logger.Log;
import com.evvibex.payment.risk.IRiskEventInfo;
import com.evvibex.payment.risk.RISK;
import com.evvibex.payment.service.api.AbstractConfig;
import com.evvibex.payment.service.api.Action;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Level;

public class LogAction extends AbstractConfig implements Action {

	@Override
	public void config(String name, String conf, String desc) throws Exception {
		super.config(name, conf, desc);
	}

	/* (non-Javadoc)
	 * @see com.evvibex.payment.service.api.Action#run(java.lang.String, com.evvibex.payment.risk.IRiskEventInfo)
	 */
	@Override
	public void run(String params, IRiskEventInfo context) throws Exception {
		try {
			
			// Event params go in first, so any underscore-prefixed field written later overwrites
			// a param with the same key.
			Map<String, Object> atts = new HashMap<String, Object>();
			if (context.getParams() != null){
				atts.putAll(context.getParams());
			}
			atts.put("_ActParams", params);
			atts.put("_Source", context.getSource());
			atts.put("_Event", context.getEvent());
			atts.put("_EventIp", context.getEventIp());
			atts.put("_Error", context.getError());
			atts.put("_EventResult", context.getEventResult());
			atts.put("_Reason", context.getReason());
			atts.put("_Target", context.getTarget());
			// The event timestamp is treated as epoch milliseconds and formatted down to the
			// millisecond.
			atts.put("_TimeStamp", Converter.dateTimeToStringFmt(new Date(context.getTimeStamp()), "yyyy-MM-dd HH:mm:ss.SSS"));
			// The user fields are added only when the event has a user; otherwise those keys are
			// absent from the record.
			if (context.getUser() != null){
				atts.put("_UserId", context.getUser().getUserId());
				atts.put("_MerId", context.getUser().getMerId());
				atts.put("_Channel", context.getUser().getChannel());
			}
			
			Log.info()
				.level(getContextLevel(context))
				.message(getConf() + context.getMessageFormat() + "\nActParams: " + params, context.getMessageArgs())
				.attach(atts)
				.time(context.getTimeStamp())
				.submit();
		} catch(Exception e){
			Log.error()
				.message("[Error]" + getConf() + "Error with message: %s", e.getMessage())
				.throwError(e)
				.submit();
		}
	}

	/**
	 * True when the event carries an error object, or when its result code equals the Error or
	 * Failed result code; a null context gives false, which logs at INFO.
	 */
	protected boolean hasError(IRiskEventInfo context) {
		return context != null 
				&& (context.getError() != null 
					|| Utils.isInSet(context.getEventResult().getCode(), new String[]{
						RISK.Result.Error.getCode(), 
						RISK.Result.Failed.getCode()
					}));
	}
	
	protected Level getContextLevel(IRiskEventInfo context) {
		if (hasError(context)){
			return Level.ERROR;
		}
		return Level.INFO;
	}
}
