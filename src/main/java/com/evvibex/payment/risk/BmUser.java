/*
 * Builds user identities with a fixed channel code and merchant code taken from the constants
 * below, passing them with the given user id to the parent constructor.
 */
package com.evvibex.payment.risk;

import java.io.Serializable;

public class BmUser extends ChnlMerUser implements IUserIdentity, Serializable
{
	private static final long serialVersionUID = 1L;
	
    public final static String CHNL_BM = "ZZ";
    public final static String MER_BM = "_BM";

    public BmUser()
    {
        super();
    }

    public BmUser(String userId)
    {
        super(CHNL_BM, MER_BM, userId);
    }
    

    public static BmUser bmUser(String userId)
    {
    	return new BmUser(userId);
    }
}
