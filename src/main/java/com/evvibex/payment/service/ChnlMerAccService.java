/*
 * Operations on merchant accounts held per channel. Accounts are created for a merchant and
 * channel, with or without a currency, and balances are moved with BigDecimal amounts and a status
 * string. No method returns a value or declares a checked exception, so failures can only reach
 * the caller as unchecked exceptions.
 */
package com.evvibex.payment.service;

import com.evvibex.payment.common.enums.CurrencyEnums;

import java.math.BigDecimal;

public interface ChnlMerAccService {

	void createAccount(String merId, String chnlId);
	void createAccountWithCurrency (String merId, String chnlId, CurrencyEnums.CurrType currType);
	void adjust(String merId,String chnlId,String txnId, String refOrderId, String accNo, BigDecimal txnAmt,
			String txnCurrency,String status);
	void operate(String accountTxnKey, String accountNo,String chnlId, String operType, String relTxn, BigDecimal amount,
			String merId, String status);
	void adjustTxnRecord(String accountTxnKey,String chnlId,String operType,String merId,String txnId);
	/**
	 * Takes both an inAccountNo and an outAccountNo, so one call covers both sides of a movement
	 * between two accounts.
	 */
	void transfer(String merId, String operType, String inAccountNo, String outAccountNo,String chnlId,
			String accountTxnKey,String relTxnId, BigDecimal txnAmt, String currency,String status);
	/**
	 * add and reduce have the same parameter list, so arguments passed to one fit the other
	 * unchanged.
	 */
	void add(String merId, String operType, String accountNo, String chnlId, String accountTxnKey,
			BigDecimal amount,String txnCurrency, String status);
	void reduce(String merId, String operType, String accountNo, String chnlId, String accountTxnKey,
			BigDecimal amount,String txnCurrency, String status);
	
}
