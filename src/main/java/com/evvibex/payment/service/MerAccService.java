package com.evvibex.payment.service;

import java.util.Map;

/**
 * Deprecated. Try, Commit and Cancel name the stages of refunds and withdrawals; the call sequence
 * is not fixed here.
 */
@Deprecated
public interface MerAccService {
	/**
	 * 创建商户账户、账户账目、相关账户
	 * @param merId
	 */

	void careateAccount(String merId);
	/**
	 * 消费交易之后调用此方法增加相应账户余额<br>
	 * --eg:t_mer_acc_record_${mer}、t_mer_acc_info_${mer}
	 * @param parms
	 */

	void consumeAdd(Map<String,String> parms);

	/**
	 * Each parms key set is agreed with the caller, since the interface does not declare the keys.
	 */
	void refundTry(Map<String,String> parms);

	void refundCommit(Map<String,String> parms);

	void refundCancel(Map<String,String> parms);
	/**
	 * 从账户减去指定金额
	 * @param parms
	 */

	void reduceFee(Map<String,String> parms);

	void settle(Map<String,String> parms);
	/**
	 * 从账号将余额从账户余额转移到冻结余额
	 * @param parms
	 */
	void frozen(Map<String,String> parms);
	/**
	 * 从账号将余额从冻结余额转移到账户余额
	 * @param parms
	 */
	void unFrozen(Map<String,String> parms);
	/**
	 * 账户余额增加
	 * @param parms
	 */
	void addFrozen(Map<String,String> parms);
	/**
	 * 账户余额减少
	 * @param parms
	 */
	void reduceFrozen(Map<String,String> parms);

	void withdrawTry(Map<String,String> parms);

	void withdrawCommit(Map<String,String> parms);

	void withdrawCancle(Map<String,String> parms);
}
