/*
 * String encryption, decryption, signing and sign verification, keyed by merchant ID and key type,
 * plus signing and verification of maps chosen by TYPE.
 */
package com.evvibex.payment.service;

import java.util.Map;

public interface CommonSecService {
	public String encrypt(String source,String merID,String keyType,boolean base64);
	public String decrypt(String source,String merID,String keyType,boolean base64);
	
	public String sign(String source,String merID,String keyType,boolean base64);
	public boolean verifySign(String source,String sign,String merID,String keyType,boolean base64);
	
	public String signMap(TYPE type,Map<String,String> params,boolean base64);
	public boolean verifySignMap(TYPE type,String sign,Map<String,String> params,boolean base64);

	/**
	 * TYPE has one constant, AgentAccountInfo, so signMap and verifySignMap accept only that value
	 * or null.
	 */
	public  static enum TYPE{
		AgentAccountInfo
	}
}
