package com.evvibex.payment.risk;

import com.evvibex.payment.common.utils.Utils;

/**
 * 风险事件
 */
public class RiskEvent extends RiskEventInfo
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Stamps the creation time and the local host IP, so events carry both even if callers never
	 * set them.
	 */
	public RiskEvent() {
		super();
		time(System.currentTimeMillis());
		eventIp(Utils.getLocalHostIp());
	}

    public static IRiskEvent create() {
        // Overwrites the constructor's timestamp with a fresh one; the two differ by at most a few
        // milliseconds.
        return new RiskEvent().time(System.currentTimeMillis());
    }

    /**
     * create a mer risk event
     */
    public static IRiskEvent mer() {
        return create().source(RISK.Source.MER);
    }


    /**
     * create a Bm risk event
     */
    public static IRiskEvent bm() {
        return create().source(RISK.Source.BM);
    }

    /**
     * create a TXN_CONTROL risk event
     */
    public static IRiskEvent txnControl() {
        return create().source(RISK.Source.TXN_CONTROL);
    }

    /**
     * create a TXN_SECURE risk event
     */
    public static IRiskEvent txnSecure() {
        return create().source(RISK.Source.TXN_SECURE);
    }

    /**
     * create a TXN_INTER_GATEWAY risk event
     */
    public static IRiskEvent interGateway() {
        return create().source(RISK.Source.TXN_INTER_GATEWAY);
    }

    /**
     * create a TXN_GATEWAY risk event
     */
    public static IRiskEvent gateway() {
        return create().source(RISK.Source.TXN_GATEWAY);
    }

    @Override
    public IRiskEventInfo submit() {
        RiskEventPublisherManager.publishEvent(this);
        return this;
    }
    
    /**
     * Shallow copy: message args, params values, error and user are shared with the source.
     */
    public static IRiskEventInfo cloneFrom(IRiskEventInfo event) {
        return new RiskEventInfo(event);
    }

}
