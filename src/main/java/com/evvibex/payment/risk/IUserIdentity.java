/*
 * Identifies a user by channel, merchant id and user id, and is serializable so it can travel
 * inside events.
 */
package com.evvibex.payment.risk;

import java.io.Serializable;

public interface IUserIdentity extends Serializable
{
    String getChannel();

    String getMerId();

    String getUserId();
}
