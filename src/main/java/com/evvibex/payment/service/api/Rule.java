/*
 * Declares a Config whose check returns a boolean for a risk event and an account code.
 */
package com.evvibex.payment.service.api;

import com.evvibex.payment.risk.IRiskEventInfo;

public interface Rule extends Config {
	
	public boolean check(IRiskEventInfo evt, String accountCode);
    
}
