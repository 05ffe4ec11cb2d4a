/*
 * Keeps temporary risk blocks in SessionParams under a category hashed from the key arguments.
 * disable increments a per-category counter and stores how many disables are allowed, and isValid
 * compares the two. The unblock methods set a flag with a bounded lifetime and submit a RiskEvent
 * audit record. Because cat is recomputed on every call, disabling and checking must pass the same
 * keys in the same order.
 */
package com.evvibex.payment.common.data.svc.impl;

import com.evvibex.payment.common.data.svc.RiskUtilService;
import com.evvibex.payment.common.data.utils.SessionParams;
import com.evvibex.payment.common.utils.EncryptUtil;
import com.evvibex.payment.common.utils.Utils;
import com.evvibex.payment.risk.BmUser;
import com.evvibex.payment.risk.RISK;
import com.evvibex.payment.risk.RiskEvent;

import org.apache.log4j.Logger;

public class RiskUtilServiceImpl implements RiskUtilService {

	
	Logger log = Logger.getLogger(RiskUtilServiceImpl.class);
	
	/**
	 * Appended after every sub-category, so cat("A", "B") hashes "A+B+", and the result is
	 * "RiskU+" followed by that digest.
	 */
	protected static final String SP_CAT = "+";
	protected static final String KEY_DISABLE_COUNT = "temp_disable_count";
	protected static final String KEY_DISABLE_TIMES_ALLOWED = "temp_disable_times_allowed";
	protected static final String KEY_UNBLOCK = "temp_unblock";
	
	// Builds the session parameter category from the MD5 of the joined sub-categories.
	protected static String cat(String ... subCats) {
		StringBuilder buf = new StringBuilder();
		// A null varargs array hashes the empty string, and a null element is appended as the text
		// "null".
		if(subCats != null){
			for(String s:subCats)
			{
				buf.append(s).append(SP_CAT);
			}
		}
		
		String md5 = EncryptUtil.md5(buf.toString());
		String key = String .format("%s%s%s", "RiskU", SP_CAT, md5);

		System.out.println(key);
		return key;
	}
	
	@Override
	public void disableMncht(String channel, String merId, Integer expiresInSecs,
			Integer allowedTimes) {
		// Channel "00" or empty means merchant-wide, keyed by the merchant code alone; any other
		// channel keys on channel then merchant. isMnchtValid and unblockByMncht use the same
		// rule.
		if("00".equals(channel) || Utils.isEmpty(channel)) 
		{
			disable(expiresInSecs, allowedTimes, merId);
		}
		else 
		{
			disable(expiresInSecs, allowedTimes, channel, merId);
		}		
	}


	@Override
	public Boolean isMnchtValid(String channel, String merId) {
		if("00".equals(channel) || Utils.isEmpty(channel) )
		{
			return isValid(merId);
		}
		else 
		{
			return isValid(channel, merId);
		}
	}

	
	@Override
	public void disable(Integer expiresInSecs, Integer allowedTimes, String ...keys) {
		// A null or negative allowedTimes becomes 0. A null expiry takes DEFAULT_EXPIRES_SEC and
		// is then clamped into MIN_EXPIRES_SEC..MAX_EXPIRES_SEC.
		if(allowedTimes == null || allowedTimes < 0){
			allowedTimes = 0;
		}
		
		if(expiresInSecs == null){
			expiresInSecs = DEFAULT_EXPIRES_SEC;
		}
		
		if(expiresInSecs < MIN_EXPIRES_SEC){
			expiresInSecs = MIN_EXPIRES_SEC;
		}
		
		if(expiresInSecs > MAX_EXPIRES_SEC){
			expiresInSecs = MAX_EXPIRES_SEC;
		}
		
		
		// Each disable adds one to the counter and then sets its lifetime again, so repeated
		// disables extend the window. The allowed count is rewritten with the same lifetime so
		// that both entries expire together.
		SessionParams.incrBy(cat(keys), KEY_DISABLE_COUNT, 1L);
		SessionParams.setExpire(cat(keys), KEY_DISABLE_COUNT, expiresInSecs);
		
		SessionParams.put(cat(keys), KEY_DISABLE_TIMES_ALLOWED, ""+allowedTimes, expiresInSecs);
	}

	@Override
	public Boolean isValid(String ...keys) {
		// No counter means the keys were never disabled or the block has expired, so they are
		// valid.
		String val = SessionParams.get(cat(keys), KEY_DISABLE_COUNT);
		if(Utils.isEmpty(val))
		{
			return true;
		}

		String allowedTimesStr = SessionParams.get(cat(keys),KEY_DISABLE_TIMES_ALLOWED);
		
		if(Utils.isEmpty(allowedTimesStr))
		{
			allowedTimesStr = "0";
		}
		
		// With allowedTimes 2, the first two disables leave the keys valid and the third makes
		// them invalid; with 0, a single disable blocks. A stored value that is not an integer
		// makes parseInt throw NumberFormatException.
		Integer count = Integer.parseInt(val);
		Integer allowedTimes = Integer.parseInt(allowedTimesStr);
		return count <= allowedTimes;
	}
	
	
	@Override
	public Boolean isUnblocked(String ...keys) {
		// Only the stored text "1" counts as unblocked; isValid never reads this flag.
		String val = SessionParams.get(cat(keys), KEY_UNBLOCK);
		if(Utils.isEmpty(val))
		{
			return false;
		}
		else
		{
			return "1".equals(val);
		}
	}

	@Override
	public void unblockByMncht(String channel, String merId,
			Integer expiresInSecs, String opUser, String opIps) {
		// The unblock lifetime defaults to DEFAULT_UNBLOCK_TIME and is clamped into
		// MIN_EXPIRES_SEC..MAX_UNBLOCK_TIME; unblockByIp and unblockByBankAcc repeat this rule.
		if(expiresInSecs == null)
		{
			expiresInSecs = DEFAULT_UNBLOCK_TIME;
		}
		
		if(expiresInSecs < MIN_EXPIRES_SEC)
		{
			expiresInSecs = MIN_EXPIRES_SEC;
		}
		
		if(expiresInSecs > MAX_UNBLOCK_TIME)
		{
			expiresInSecs = MAX_UNBLOCK_TIME;
		}
		
		// Uses the same channel rule as disableMncht, so the flag lands in the category that the
		// merchant's disable counter uses.
		if(!"00".equals(channel) && !Utils.isEmpty(channel))
		{
			SessionParams.put(cat(channel, merId), KEY_UNBLOCK, "1", expiresInSecs);
		}
		else
		{
			SessionParams.put(cat(merId),KEY_UNBLOCK, "1", expiresInSecs);
		}
		
		// Records the unblock as an audit event. An empty operator name or IP is sent as null, and
		// the target reads channel-merId.
		RiskEvent.txnSecure()
		.who(Utils.isEmpty(opUser) ? null : new BmUser(opUser))
		.eventIp(Utils.isEmpty(opIps ) ? null :  opIps )
		.target(String.format("%s-%s", channel,merId))
		.event(RISK.Event.Risk_Temp_Unblock)
		.result(RISK.Result.Ok)
		.params(Utils.newMap("channel",channel ,"merId", merId, "expiresInSecs" , expiresInSecs, "opUser", opUser, "opIps", opIps))
		.message("以商户号[%s-%s]为条件，暂时关闭风控[%s]秒！", channel,merId,  expiresInSecs)
		.submit();
	}
	
	@Override
	public void unblockByIp(String ip, Integer expiresInSecs, String opUser, String opIps) {
		if(expiresInSecs == null)
		{
			expiresInSecs = DEFAULT_UNBLOCK_TIME;
		}
		
		if(expiresInSecs < MIN_EXPIRES_SEC)
		{
			expiresInSecs = MIN_EXPIRES_SEC;
		}
		
		if(expiresInSecs > MAX_UNBLOCK_TIME)
		{
			expiresInSecs = MAX_UNBLOCK_TIME;
		}
		
		SessionParams.put(cat(ip), KEY_UNBLOCK, "1", expiresInSecs);
		
		
		RiskEvent.txnSecure()
		.who(Utils.isEmpty(opUser) ? null : new BmUser(opUser))
		.eventIp(Utils.isEmpty(opIps) ? null :  opIps)
		.target(String.format("%s", ip))
		.event(RISK.Event.Risk_Temp_Unblock)
		.result(RISK.Result.Ok)
		.params(Utils.newMap("reqIp", ip, "expiresInSecs" , expiresInSecs, "opUser", opUser, "opIps", opIps))
		.message("以请求IP[%s]为条件，暂时关闭风控[%s]秒！", ip, expiresInSecs)
		.submit();
		
	}

	@Override
	public void unblockByBankAcc(String accName, String accNum,
			Integer expiresInSecs, String opUser, String opIps) {
		if(expiresInSecs == null)
		{
			expiresInSecs = DEFAULT_UNBLOCK_TIME;
		}
		
		if(expiresInSecs < MIN_EXPIRES_SEC)
		{
			expiresInSecs = MIN_EXPIRES_SEC;
		}
		
		if(expiresInSecs > MAX_UNBLOCK_TIME)
		{
			expiresInSecs = MAX_UNBLOCK_TIME;
		}
		
		// Name and number are joined into one sub-category, so account "A" with number "1" is
		// hashed as "A|1+".
		String accNameNum = String.format("%s|%s", accName,accNum);
		SessionParams.put(cat(accNameNum), KEY_UNBLOCK, "1", expiresInSecs);
		
		RiskEvent.txnSecure()
		.who(Utils.isEmpty(opUser) ? null : new BmUser(opUser))
		.eventIp(Utils.isEmpty(opIps) ? null : opIps)
		.target(String.format("%s|%s", accName,accNum))
		.event(RISK.Event.Risk_Temp_Unblock)
		.result(RISK.Result.Ok)
		.params(Utils.newMap("accName", accName, "accNum", accNum, "expiresInSecs" , expiresInSecs, "opUser", opUser, "opIps", opIps))
		.message("以银行帐户[%s|%s]为条件，暂时关闭风控[%s]秒！", accName,accNum, expiresInSecs)
		.submit();
		
	}


	
	
	
	
}
