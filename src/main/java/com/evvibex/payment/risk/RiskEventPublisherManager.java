/*
 * Static hub that sends each submitted event to every publisher in a map loaded from the Spring
 * XML file on the classpath. init reads the bean named riskEventPublishersMap once, start starts
 * each publisher once, and publishEvent fans an event out to all of them. Events that arrive
 * within the first minute after class load are dropped with a warning; after that, the first
 * publish runs init and start itself. A failure in one publisher is logged and does not stop the
 * others.
 */
package com.evvibex.payment.risk;

import com.evvibex.payment.common.utils.logger.Log;

import java.util.Map;

import org.springframework.context.support.ClassPathXmlApplicationContext;

public class RiskEventPublisherManager
{
    private static final String CONFIG_FNAME = "risk-event-publisher.xml";
    private static boolean inited = false;
    private static boolean started = false;
    private static Object locker = new Object();
    
    protected final static IRiskEventPublisher defaultPublisher = new RiskEventConsolePublisher();
    
    protected static Map<String, IRiskEventPublisher> riskEventPublishersMap = null;
    
    /**
     * Like start, shutdown and autoSafeStart, this locks the class object, so lifecycle calls run
     * one at a time and autoSafeStart can call start while holding the lock; the unchecked cast
     * takes every map value to be a publisher.
     */
    @SuppressWarnings("unchecked")
	public synchronized static void init()
    {
    	if(inited) return;
		
    	// The context is closed in finally even when the lookup throws; the fetched map stays
    	// referenced after the close.
    	ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext(CONFIG_FNAME);
		try {
			if(riskEventPublishersMap == null)
				riskEventPublishersMap = (Map<String, IRiskEventPublisher>) context.getBean("riskEventPublishersMap");
		} finally {
			context.close();
		}
		
		// Set only after a successful load, so an exception above leaves inited false and the next
		// call retries.
		inited = true;
    }
    

    public synchronized static void start()
    {
    	if(!inited)
    		init();
    	if(started) return;
    	
    	// With no map, started stays false, so publishEvent keeps dropping events with the
    	// not-initialised warning.
    	if(riskEventPublishersMap == null)
    		return;
    	
    	for(IRiskEventPublisher p : riskEventPublishersMap.values()) {
    		if(p != null) p.start();
    	}
    	
    	started = true;
    }

    // publishers are started automatically only once this much time (ms) has passed since class load
    private static final Long safeTime = 60000l;
    private static final Long serverStartTime = System.currentTimeMillis();
    /**
     * Returns true once publishers are started; a publish 30000 ms after class load gets false and
     * starts nothing, while one at 60001 ms passes the 60000 ms check and triggers start.
     */
    protected static synchronized boolean autoSafeStart()
    {
    	if(started) return true;
    	Long now = System.currentTimeMillis();
    	if(now - serverStartTime > safeTime) {
    		start();
    		return started;
    	}
    	
    	return false;
    }
    
    public synchronized static void shutdown()
    {
    	// started is not cleared here, so a later start call returns early.
    	if(!started) return;
    	
    	if(riskEventPublishersMap == null)
    		return;
    	
    	for(IRiskEventPublisher p : riskEventPublishersMap.values()) {
    		if(p != null) p.shutdown();
    	}
    }
    
    public static void publishEvent(IRiskEventInfo eventInfo)
    {
    	// The event is dropped with only a warning, not queued, while the safe period lasts or if
    	// starting failed.
    	if(!autoSafeStart()) {
    		Log.warn().message("[RiskEventPublisherManager] riskEventPublishersMap 尚未初始化!")
    			.submit();
    		return;
    	}
    	
    	if(riskEventPublishersMap == null)
    	{
    		Log.error().message("[RiskEventPublisherManager] riskEventPublishersMap 初始化失败!")
    		.submit();
    		return;
    	}
    	
    	// Every publisher receives the same event instance in map iteration order, and each
    	// success is logged at debug level.
    	for(IRiskEventPublisher p : riskEventPublishersMap.values()) {
    		try
			{
				if(p != null) {
					p.publishEvent(eventInfo);
					
					Log.debug().message("[RiskEventPublisherManager] 事件发布成功! 事件: %s", eventInfo.printMessage())
			  		.attach("eventInfo", eventInfo)
			  		.submit();        		
				}
			}
			catch (Exception e)
			{
				// The exception from this publisher is logged together with the event, and the
				// loop moves on to the next publisher.
				Log.error().message("[RiskEventPublisherManager] 事件发布失败! 错误: %s; 事件: %s", e.getMessage(), eventInfo.printMessage())
		  		.attach("eventInfo", eventInfo)
		  		.throwError(e)
		  		.submit();        		
			}
    	}
    }
}
