/*
 * Gives subclasses a JSON string form, and falls back to the default object text when conversion
 * throws.
 */
package com.evvibex.payment.common.jdbc.bo;

import com.evvibex.payment.common.utils.JsonUtil;

public class Bo {
	
	@Override
	public String toString() {
		try {
			
			return JsonUtil.toJson(this);
		} catch (Exception e) {
			e.printStackTrace();
			
			return super.toString();
		}
	}

}
