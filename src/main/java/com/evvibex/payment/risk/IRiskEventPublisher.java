/*
 * Contract for a sink that receives submitted risk events, with start and shutdown hooks.
 */
package com.evvibex.payment.risk;

/**
 * 事件发送者
 */
public interface IRiskEventPublisher
{
    public void publishEvent(IRiskEventInfo eventInfo);

    public void start();

    public void shutdown();
}
