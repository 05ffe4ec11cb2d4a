/*
 * Holds all state of a risk event and implements both the fluent builder and the read-only view
 * over the same fields, so one object is filled by chained setters and then read by publishers.
 * Subclasses supply submit. Parameters live in a HashMap that is created only when the first one
 * is written, and the methods that create or fill it are synchronized on the instance while the
 * other setters are not. toString renders the event as JSON, which is what the console and log
 * publishers print through %s.
 */
package com.evvibex.payment.risk;

import com.evvibex.payment.common.utils.FormatedStr;
import com.evvibex.payment.common.utils.JsonUtils;
import com.evvibex.payment.common.utils.Utils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public abstract class RiskEventBase implements IRiskEvent, IRiskEventInfo, Serializable
{
	private static final long serialVersionUID = 1L;
	
    private RISK.Source source = null;
    private RISK.Event event = null;
    private RISK.Result result = null;
    private RISK.Reason reason = null;
    private IUserIdentity user = null;
    private String target = null;

    private String messageFormat;
    private Object[] messageArgs;

    /**
     * Stays null until a params call stores something; getParam and getParams() read without
     * creating it.
     */
    private Map<String, Object> params;
    private Throwable error;
    
    private Long timeStamp;
    private String eventIp;

    public String getEventIp()
    {
        return eventIp;
    }

    public RISK.Result getEventResult()
    {
        return result;
    }

    public RISK.Reason getReason()
    {
        return reason;
    }

    public Throwable getError()
    {
        return error;
    }

    public RISK.Source getSource()
    {
        return source;
    }

    public RISK.Event getEvent()
    {
        return event;
    }

    public String getTarget()
    {
        return target;
    }

    public IUserIdentity getUser()
    {
        return user;
    }

    public String getMessageFormat()
    {
        return messageFormat;
    }

    public Object[] getMessageArgs()
    {
        return messageArgs;
    }

    public Long getTimeStamp()
    {
        return timeStamp;
    }

    public IRiskEvent source(RISK.Source src)
    {
        this.source = src;
        return this;
    }

    public IRiskEvent event(RISK.Event e)
    {
        this.event = e;
        return this;
    }

    public IRiskEvent target(String target)
    {
        this.target = target;
        return this;
    }

    public IRiskEvent result(RISK.Result result)
    {
        this.result = result;
        return this;
    }

    public IRiskEvent who(IUserIdentity user)
    {
        this.user = user;
        return this;
    }

    public IRiskEvent eventIp(String eventIp)
    {
        this.eventIp = eventIp;
        return this;
    }

    public IRiskEvent message(String format, Object... args)
    {
        this.messageFormat = format;
        this.messageArgs = args;
        return this;
    }
    
    public IRiskEvent message(FormatedStr fmtStr)
    {
    	// A null FormatedStr keeps the current message, whereas message(String, Object...)
    	// overwrites both fields even with null.
    	if(fmtStr == null) return this;

        this.messageFormat = fmtStr.getFormat();
        this.messageArgs = fmtStr.getArgs();
    	return this;
    }

    public synchronized IRiskEvent params(String key, Object value)
    {
        // A key that Utils.isEmpty rejects is dropped silently; a null value is still stored under
        // a valid key.
        if (Utils.isEmpty(key))
            return this;

        getParams(true).put(key, value);
        return this;
    }

    public synchronized IRiskEvent params(Map<?, ?> values)
    {
        // When Utils.isEmpty reports the map empty, nothing changes and the params map is not
        // created.
        if (Utils.isEmpty(values))
            return this;

        Map<String, Object> target = getParams(true);
        for (Map.Entry<?, ?> ent : values.entrySet())
        {
            // Keys are turned into strings, so an Integer 1 and the String "1" land on the same
            // entry and the later one wins; null keys are skipped.
            String key = getAsEntryKey(ent.getKey());
            if (key == null)
                continue;
            target.put(key, ent.getValue());
        }
        return this;
    }

    /**
     * Subclasses can override this to map foreign keys differently; returning null drops the
     * entry.
     */
    protected String getAsEntryKey(Object key)
    {
        return key == null ? null : key.toString();
    }

    /**
     * Returns the field itself, or null if no parameter was ever set, so a caller who edits the
     * result edits the event.
     */
    public Map<String, Object> getParams()
    {
        return getParams(false);
    }

    /**
     * Only a writer passes true, so reads never allocate; the lock stops two first writers from
     * each installing a separate map and losing entries.
     */
    protected synchronized Map<String, Object> getParams(boolean autoInstance)
    {
        if (autoInstance && params == null)
            params = new HashMap<String, Object>();
        return params;
    }

    public String toString()
    {
        try
        {
            // If serialization fails, the stack trace goes to standard error and the default
            // class-and-hash text is returned, so printing an event does not throw.
            String s = JsonUtils.serialize(this, false);
            return s;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return super.toString();
        }
    }

    @Override
    public IRiskEvent reason(RISK.Reason reason)
    {
        this.reason = reason;
        return this;
    }

    @Override
    public IRiskEvent error(Throwable err)
    {
        this.error = err;
        return this;
    }
    
    @Override
    public IRiskEvent time(Long time)
    {
        this.timeStamp = time;
        return this;
    }

	@Override
    public IRiskEventInfo cloneEvent()
    {
		// The copy is a RiskEventInfo, whose submit does not publish; params are copied entry by
		// entry into a new map, but the values, the message argument array and the error object
		// are shared.
		return new RiskEventInfo(this);
    }

	@Override
    public Object getParam(String key)
    {
		// Checks the field first so a lookup never creates the map.
		if(this.params == null)return null;
		return getParams().get(key);
    }

	@Override
    public String printMessage()
    {
		// Without a format the result is an empty string; otherwise the arguments fill the format,
		// so "order %s" with args ["42"] gives "order 42".
		if(Utils.isEmpty(messageFormat))
			return "";
	    return String.format(getMessageFormat(), getMessageArgs());
    }

	@Override
    public Object getParam(String key, Object defaultVal)
    {
		if(this.params == null)
			return defaultVal;
		Object val = getParams().get(key);
		// A key mapped to null is treated like a missing key and yields defaultVal.
		if(val == null) return defaultVal;
		return val;
    }

}
