/*
 * Serializable identity of channel, merchant and user. The values are set only by the
 * three-argument constructor and there are no setters; the no-argument constructor leaves all
 * three null.
 */
package com.evvibex.payment.risk;

import java.io.Serializable;

/**
 * Identity made of channel, merchant and user, who caused an event.
 */
public class ChnlMerUser implements IUserIdentity, Serializable
{
	private static final long serialVersionUID = 1L;

    private String channel;
    private String merId;
    private String userId;

    public ChnlMerUser()
    {
    }

    public ChnlMerUser(String channel, String merId, String userId)
    {
        this.channel = channel;
        this.merId = merId;
        this.userId = userId;
    }

    public String getChannel()
    {
        return channel;
    }

    public String getMerId()
    {
        return merId;
    }

    public String getUserId()
    {
        return userId;
    }
}
