/*
 * Checks merchant and transaction capability flags held as strings of '0'/'1' characters. A
 * transaction type's flag position is its position in TxnEnums.TxnType, and a pay type's flag
 * position is the pay type number itself.
 */
package com.evvibex.payment.common.utils;

import com.evvibex.payment.common.enums.TxnEnums;
import com.evvibex.payment.common.jdbc.bo.MchntInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class BizzUtil {
	
    private static TxnEnums.TxnType[] allTypes = null;
    
    /**
     * Codes "0000" and "9900" return the sentinel 9999. Other codes return their enum position, or
     * -1 when no code matches.
     */
    public static int txnTypeToIndex(String txnType) {
        if(allTypes == null) allTypes = (TxnEnums.TxnType[]) EnumUtil.getEnumConstants(TxnEnums.TxnType.class);
        if(Utils.isInSet(txnType, "0000", "9900")) return 9999;
        int i = 0;
        for(TxnEnums.TxnType txnTyp : allTypes) {
            if(txnTyp.getCode().equals(txnType)) return i;
            i ++;
        }
        return -1;
    }
    
    public static boolean isSupportTxnType(String txnType, String supportStr) {
        if(supportStr  == null) return false;
        if(txnType == null) return false;
        int index = txnTypeToIndex(txnType);
        if(9999  == index) return true;
        if(-1 == index) return false;
        // supportStr must be long enough to reach index, or charAt throws.
        return '1' == supportStr.charAt(index);
    }
    
    public static List<Integer> getSupportFrontPayType(MchntInfo merchant) {	
		if (merchant != null) {	
			List<Integer> res = new ArrayList<Integer>(merchant.getPay_type().length());	
			// Position 0 is never returned, e.g. pay type "0101" gives [1, 3].
			for (int i = 1; i < merchant.getPay_type().length(); i++) {	
				if (merchant.getPay_type().charAt(i) == '1') {	
					res.add(i);	
				}	
			}	
			return res;	
		}	
		return new ArrayList<Integer>(0);	
	}	
    public static boolean isSupportPayType(int payType, MchntInfo merchant) {
		if (merchant != null && merchant.getPay_type().length() > payType) {
			return '1' == merchant.getPay_type().charAt(payType);
		}
		return false;
	}
    
    /**
     * statusCd must be non-null and non-empty; only its first character is read.
     */
    public static boolean isSettleEnabled(String statusCd) {
		return '1' == statusCd.charAt(0);
	}

    
}
