/*
 * Forwards each log4j event to a message-queue publisher found by name, masking secrets in the
 * message and the property map first. append builds the property map from the event's MDC
 * properties plus node id, session, timestamp, thread, logger, NDC, caller location and a short
 * stack. It takes an optional request map and result object out of the MDC and passes everything
 * to LogPublisher.log. Events raised while this appender is already on the call stack, or raised
 * before OnsMqManager has the named producer, go to log4j's internal LogLog instead. During the
 * first 30 seconds after class load, these fallbacks print only the raw content.
 */
package com.evvibex.payment.service.mq.impl.logger.appender;

import com.evvibex.payment.common.exception.BizzException;
import com.evvibex.payment.common.exception.ChnlBizException;
import com.evvibex.payment.common.utils.ClsUtils;
import com.evvibex.payment.common.utils.StringUtil;
import com.evvibex.payment.common.utils.Utils;
import com.evvibex.payment.service.mq.OnsMqManager;
import com.evvibex.payment.service.mq.impl.logger.LogPublisher;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.helpers.LogLog;
import org.apache.log4j.spi.LocationInfo;
import org.apache.log4j.spi.LoggingEvent;
import org.apache.log4j.spi.ThrowableInformation;
import org.slf4j.MDC;

public class LogPublishAppender extends AppenderSkeleton {
	/**
	 * Appender properties, filled through the setters when log4j configures the appender:
	 * publisherName selects the producer, nodeId is published as node_ID, and tags are passed to
	 * each log call.
	 */
	private String publisherName = null;
	private String nodeId = null;
	private String tags = null;
	
	/**
	 * Set when the class loads, and compared by isStartupStage against a window of 30 × 1000 =
	 * 30000 ms.
	 */
	protected static Long startTime = System.currentTimeMillis();
	protected static final Long SEC = 1000L;
	protected static final Long startupTimeWin = 30L * SEC;
	
	public String getNodeId() {
		return nodeId;
	}
	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}
	
	public String getPublisherName() {
		return publisherName;
	}
	public void setPublisherName(String publisherName) {
		this.publisherName = publisherName;
	}
	public String getTags() {
		return tags;
	}
	public void setTags(String tags) {
		this.tags = tags;
	}
	
	public boolean requiresLayout() {
		return true;
	}
	
	public void close() {
	}
	/**
	 * Builds one published entry per event; masking or publishing failures are reported through
	 * LogLog and never rethrown, so the logging caller is not interrupted.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void append(LoggingEvent event){		
		String eventMessage;
		try {
			// ""+ turns a null message into "null"; if masking throws, the unmasked text is kept
			// so the event is still published.
			eventMessage = StringUtil.maskMessageSecret(""+event.getMessage());
		} catch (Exception err) {
			eventMessage = ""+event.getMessage();
			warn("Error on masking message secret: "+err.getMessage(), err);
		}
		LocationInfo loc = event.getLocationInformation();
		Map<String, Object> props = Utils.mergerMaps(event.getProperties());
		String sessionId=""+event.getMDC("sessionId");
		// An MDC "logTime" entry overrides the event's own timestamp and must be a Long when
		// present, or the cast fails.
		Long timeStamp=(Long)event.getMDC("logTime");
		if (null==timeStamp){
			timeStamp=event.getTimeStamp();
		}
		Map<String,String> req=null;
		Object reqObj = event.getMDC("request");
		// A Map-typed request is taken out of props so it reaches the publisher only once, as the
		// req argument; result is handled the same way.
		if (reqObj instanceof Map<?,?>) {
			req = (Map<String,String>)reqObj;
			props.remove("request");
		}
		Object result = event.getMDC("result");
		if (result != null)
			props.remove("result");
		
		
		props.put("node_ID", getNodeId());
		props.put("sessionId",sessionId);
		props.put("timeStamp",timeStamp);
		props.put("threadName",event.getThreadName());
		props.put("loggerClass",event.getFQNOfLoggerClass());
		props.put("loggerName",event.getLoggerName());
		
		props.put("nestedContext",Utils.toString(event.getNDC(), ""));
		props.put("locationInfo",locationToString(loc));
		props.put("locationInfoStack",getLocationInfoStack(loc));
		
		try {
			// Both maps are masked before any use below; if masking throws, whatever values they
			// hold at that point are used as they are.
			props = StringUtil.maskMapSecret(props);
			req= StringUtil.maskMapSecret(req);
		} catch (Exception err) {
			warn("Error on masking map secret: "+err.getMessage(), err);
		}
		
		Throwable err = getThrowable(event);
		String logRole = getLogRole(event.getLocationInformation()); 
		
		// A match means this event was produced while an earlier event was being appended, for
		// example by the publisher itself, so publishing it would recurse again.
		if (isDeadLoop(loc)) {
			if (isStartupStage()) {
				warn(String.format("[原始日志内容][%s] %s; Request: %s; Props: %s;", 
						event.getLevel(), eventMessage , req, props), err);
			} else {
				warn(String.format("[警告] 递回侦测!! %s @%s 日志发布失败! 原始日志内容: [%s] %s; Request: %s; Props: %s", 
						getPublisherName(), getNodeId(), event.getLevel(), eventMessage, req, props), err);
			}
			return;
		}
		
		// Looked up on every event; it is null until a producer is registered under publisherName,
		// which is expected during startup.
		LogPublisher publisher = (LogPublisher)OnsMqManager.getProducer(getPublisherName());
		if (publisher == null) {
			if (isStartupStage()) {
				warn(String.format("[原始日志内容][%s] %s; Request: %s; Props: %s;", 
						event.getLevel(), eventMessage , req, props), err);
			} else {
				warn(String.format("[警告] %s @%s 尚未初始化!", getPublisherName(), getNodeId()));
				warn(String.format("[警告] %s @%s 日志发布失败! 原始日志内容: [%s] %s; Request: %s; Props: %s;", 
						getPublisherName(), getNodeId(), event.getLevel(), eventMessage , req, props), err);
			}
			return;
		}
		try {
			publisher.log(new Date(timeStamp),
					logRole, event.getLevel(), getErrorCode(err), 
					""+eventMessage, 
					getTags(),
					err, req, result, props);
		} catch (Exception e) {
			error(String.format("[错误] %s @%s 日志发布失败! 原始日志内容: [%s] %s; Request: %s; Props: %s; Error: %s", 
					getPublisherName(), getNodeId(), event.getLevel(), eventMessage, req, props, err), e);
		}
	}
	@SuppressWarnings("rawtypes")
	private String getLocationInfoStack(LocationInfo loc) {
		// Up to 10 frames from the logging location, one per line.
		List<StackTraceElement> stack = ClsUtils.getStackTrace(loc, 10);
		StringBuilder buf = new StringBuilder();
		for(StackTraceElement i : stack) {
			buf.append(""+i+"\n");
		}
		return buf.toString();
	}
	@SuppressWarnings("rawtypes")
	private boolean isDeadLoop(LocationInfo loc) {
		// Scans up to 50 frames; getClass().getName() means a subclass looks for its own class
		// name.
		List<StackTraceElement> stack = ClsUtils.getStackTrace(loc, 50);
		for(StackTraceElement i : stack) {
			if (this.getClass().getName().equals(i.getClassName())) {
				return true;
			}
		}
		return false;
	}
	protected String getLogRole(LocationInfo loc) {

		// An MDC "logRole" wins; otherwise it falls back to "Class#method" of the caller, or stays
		// as read from the MDC when there is no location.
		String logRole = MDC.get("logRole");
		if (Utils.isUndefined(logRole) && loc != null)
			logRole = String.format("%s#%s", loc.getClassName(), loc.getMethodName());
		return logRole;
	}

	
	/**
	 * No throwable gives "00". A ChnlBizException gives "channel.code", plus ".sub" when a
	 * sub-code exists, for example "X.E1.S". A BizzException gives "code" or "code.sub". The
	 * BizzException check runs last, so it decides the code for an exception that is both types.
	 * Any other throwable gives "".
	 */
	private String getErrorCode(Throwable err) {
		String code = "00";
		if (err == null) {
			return code;
		}
		code="";
		if ( err instanceof ChnlBizException ) {
			ChnlBizException berr = (ChnlBizException)err;
			code = String.format("%s.%s", berr.getChannel(), berr.getErrorCode());
			if (!Utils.isEmpty(berr.getSubErrorCode())) {
				code += "." + berr.getSubErrorCode();
			}
		}
		if ( err instanceof BizzException ) {
			BizzException berr = (BizzException)err;
			code = berr.getErrorCode();
			if (!Utils.isEmpty(berr.getSubErrorCode())) {
				code += "." + berr.getSubErrorCode();
			}
		}
		return code;
	}
	private Map<String, String> getErrorContext(Throwable err) {
		Map<String, String> context = null;
		if (err != null && err instanceof ChnlBizException) {
			context = ((ChnlBizException) err).getContext();
		}
		return context;
	}

	/**
	 * Returns "null" when log4j supplied no location; otherwise returns log4j's full location
	 * string.
	 */
	protected String locationToString(LocationInfo info) {
		if (info == null) {
			return "null";
		}
		return String.format("%s", info.fullInfo);
	}
	protected Throwable getThrowable(LoggingEvent event) {
		ThrowableInformation errInfo = event.getThrowableInformation();
		return (errInfo==null?null:errInfo.getThrowable());
	}
	
	
	
//////////////////////////////////////////////////////////////////////////////////////////////////////
//  Tools
//////////////////////////////////////////////////////////////////////////////////////////////////////
	@SuppressWarnings("unused")
	private void sleep(long millis){
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	@SuppressWarnings("unused")
	private boolean isNullOrEmpty(String string) {
		if ( string == null) {
			return true;
		} else {
			return "".equals(string);
		}
	}
	/**
	 * True while under 30000 ms since class load; for example, 12 s in gives true and 31 s gives
	 * false.
	 */
	protected static boolean isStartupStage() {
		Long now = System.currentTimeMillis();
		boolean inTimeWin = (now - startTime) <= startupTimeWin;
		return inTimeWin;
	}
	
	
	
	protected void debug(String msg) {
			LogLog.debug(msg);	
	}
	protected void debug(String msg, Throwable err) {
		LogLog.debug(msg, err);
	}
	protected void warn(String msg) {
		LogLog.warn(msg);
	}
	protected void warn(String msg, Throwable err) {
		LogLog.warn(msg, err);
	}
	protected void error(String msg) {
		LogLog.warn(msg);
	}
	protected void error(String msg, Throwable err) {
		LogLog.warn(msg, err);
	}
	
}
