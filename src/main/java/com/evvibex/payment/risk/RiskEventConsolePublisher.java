/*
 * Prints each event to standard output as its event description in brackets followed by the
 * event's JSON text; start and shutdown do nothing.
 */
package com.evvibex.payment.risk;

public class RiskEventConsolePublisher implements IRiskEventPublisher
{
    @Override
    public void publishEvent(IRiskEventInfo eventInfo)
    {
        System.out.println(String.format("[%s] %s", eventInfo.getEvent().getDesc(), eventInfo));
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
