/*
 * Builds user identities under the fixed channel code below, with a merchant id and user id
 * supplied by the caller; merUser is a static shorthand for the two-argument constructor.
 */
package com.evvibex.payment.risk;

import java.io.Serializable;

public class MerUser extends ChnlMerUser implements IUserIdentity, Serializable
{
	private static final long serialVersionUID = 1L;
	
    public final static String CHNL_MER = "00";

    public MerUser()
    {
        super();
    }

    public MerUser(String merId, String userId)
    {
        super(CHNL_MER, merId, userId);
    }
    
    public static MerUser merUser(String merId, String userId)
    {
    	return new MerUser(merId, userId);
    }

}
