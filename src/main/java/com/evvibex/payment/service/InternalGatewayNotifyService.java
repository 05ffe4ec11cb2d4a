package com.evvibex.payment.service;

import java.util.Map;

/**
 * A internal gateway notify service
 *
 */
public interface InternalGatewayNotifyService {

    /**
     * Notify the merchant.
     * @param chnlMerId
     * @param notifyParams
     * @return return false if the notify parameters are not enough, return true if create notify task successfully.
     */
    boolean notify(String chnlMerId, Map<String,String> notifyParams);
}
