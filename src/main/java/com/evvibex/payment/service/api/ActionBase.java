/*
 * Base for actions that read a merchant code and request IPs out of a risk event, on top of the
 * name, conf and desc storage in AbstractConfig. Both helpers return null for a null context or
 * when no source holds a value.
 */
package com.evvibex.payment.service.api;

import com.evvibex.payment.common.utils.MapHelper;
import com.evvibex.payment.risk.IRiskEventInfo;

public abstract class ActionBase 
	extends AbstractConfig 
	implements Action, Config {
	
	/**
	 * 取得商户编号
	 * @param context
	 * @return
	 */
	protected String getMchntCd(IRiskEventInfo context) {
		// The user's merId is used only when the user's channel is "00" and the merId is not
		// "_BM"; otherwise the "merId" event param is used, converted to a string.
		String mchntCd = null;
		if (context == null){
			return null;
		}
		
		if (context.getUser() != null 
				&& !"_BM".equals(context.getUser().getMerId())
				&& "00".equals(context.getUser().getChannel())){
			
			mchntCd = context.getUser().getMerId();
		}
		
		if (mchntCd == null && context.getParam("merId", null) != null){
			mchntCd = "" + context.getParam("merId", null);
		}
		
		return mchntCd;
	}

	// 取得请求IP
	protected String getRequestIps(IRiskEventInfo context) {
		String reqIps = null;
		if (context == null){
			return null;
		}
		
		MapHelper mh = new MapHelper(context.getParams());
		// The nested defaults give the lookup order reqIps, then reqIp, then clientIp.
		reqIps = mh.getAsString("reqIps", 
				mh.getAsString("reqIp",
						mh.getAsString("clientIp", null)));
		
		if (reqIps == null && context.getParam("clientIp", null) != null){
			reqIps = "" + context.getParam("merId", null);
		}
		
		return reqIps;
	}

}
