/*
 * Applies balance movements to channel-merchant accounts. Each account is keyed by channel id,
 * merchant code and currency code and holds an available, a frozen and a frozen T1 balance. Most
 * operations convert the amount to the currency's default unit and fill a MchntAccountsOptParam
 * and a MchntAccountsOptAmount of signed deltas. They pass both to one adjustChnlMchntAccount call
 * and check its result. The deprecated withdrawal methods instead lock the account, call a
 * dedicated mapper method, re-read the account and unlock. They then write a flow row through
 * insertAccFlow with a month taken from its date.
 */
package com.evvibex.payment.common.data.svc.impl;

import com.evvibex.payment.common.data.dao.ChnlMchntAccountInfoMapper;
import com.evvibex.payment.common.data.dao.ext.ChnlMchntAccountFlowExtMapper;
import com.evvibex.payment.common.data.dao.ext.ChnlMchntAccountOptMapper;
import com.evvibex.payment.common.data.dao.ext.MchntAccountsOptMapper;
import com.evvibex.payment.common.data.model.ChnlMchntAccountFlow;
import com.evvibex.payment.common.data.model.ChnlMchntAccountInfo;
import com.evvibex.payment.common.data.model.ChnlMchntAccountInfoKey;
import com.evvibex.payment.common.data.model.ext.MchntAccOptResult;
import com.evvibex.payment.common.data.model.ext.MchntAccountsOptAmount;
import com.evvibex.payment.common.data.model.ext.MchntAccountsOptParam;
import com.evvibex.payment.common.data.svc.ChnlMchntAccountOptDataSvc;
import com.evvibex.payment.common.data.svc.DAO;
import com.evvibex.payment.common.data.utils.TxnDataUtils;
import com.evvibex.payment.common.enums.CurrencyEnums;
import com.evvibex.payment.common.utils.Amount;
import com.evvibex.payment.common.utils.AssertUtil;
import com.evvibex.payment.common.utils.Converter;
import com.evvibex.payment.common.utils.EnumUtil;
import com.evvibex.payment.common.utils.Utils;
import com.evvibex.utils.locker.ILocker;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("chnlMchntAccountOptDataSvc")
public class ChnlMchntAccountOptDataSvcImpl extends DataSvcBase implements ChnlMchntAccountOptDataSvc {

	/**
	 * Each mapper field starts null, and its getter fetches it from DAO on first use and returns
	 * the cached instance afterwards. Methods here reach the mappers only through the getters, so
	 * a field is never read directly while still null.
	 */
	ChnlMchntAccountFlowExtMapper flowDao = null;

    private ChnlMchntAccountFlowExtMapper getFlowDao(){
        if (flowDao == null) {
            flowDao = DAO.getChnlMchntAccountFlowExtMapper();
        }

        return flowDao;
    }

    ChnlMchntAccountInfoMapper accDao = null;

    private ChnlMchntAccountInfoMapper getAccDao(){
        if (accDao == null) {
            accDao = DAO.getChnlMchntAccountInfoMapper();
        }

        return accDao;
    }
    
    ChnlMchntAccountOptMapper optDao = null;

    private ChnlMchntAccountOptMapper getOptDao(){
        if (optDao == null) {
            optDao = DAO.getChnlMchntAccountOptMapper();
        }

        return optDao;
    }
    
    /**
     * Mapper behind adjustChnlMchntAccount, the one call through which every non-deprecated
     * balance operation in this class applies its three deltas.
     */
    MchntAccountsOptMapper accOptDao = null;
    MchntAccountsOptMapper getAccOptDao(){
    	if (accOptDao == null) {
    		accOptDao = DAO.getMchntAccountsOptMapper();
        }

        return accOptDao;
    }

    @Override
    public void createAccount(String chnlId, String mchntCd) {
        // Creates one account per constant of CurrType, in the order EnumUtil returns them. Each
        // goes through createAccountWithCurrency, so every currency row gets the same state and
        // its own default unit.
        Object[] currs = EnumUtil.getEnumConstants(CurrencyEnums.CurrType.class);
        for(Object i : currs) {
            CurrencyEnums.CurrType curr = (CurrencyEnums.CurrType) i;
            createAccountWithCurrency(chnlId, mchntCd, curr);
        }
    }
    @Override
    public void createAccountWithCurrency(String chnlId, String mchntCd, CurrencyEnums.CurrType currType) {

        ChnlMchntAccountInfo record = new ChnlMchntAccountInfo();
        // The null check must come before getCode and getDefaultUnit are called on currType, which
        // would otherwise fail with a NullPointerException.
        if (currType == null) {
            throw new IllegalArgumentException("Currency can not be null.");
        }
        record.setChnlId(chnlId);
        record.setMchntCd(mchntCd);
        record.setCurrCd(currType.getCode());
        record.setUnit(currType.getDefaultUnit());
        record.setState("1");
        // insertSelective returns the number of rows inserted; checkDataError receives that count
        // with the channel and merchant used in its failure message.
        int r = getAccDao().insertSelective(record);
        checkDataError(r, "渠道商户帐户(%s#%s)建立失败", chnlId, mchntCd);
    }

    private int insertAccFlow(ChnlMchntAccountFlow flow){
        AssertUtil.objIsNull(flow, "数据为空");
        // An empty transDt is replaced by today's date formatted by Converter, but only in this
        // local variable, which serves just to pick the month. The flow object keeps whatever
        // transDt it came in with.
        String transDt = flow.getTransDt();
        if (Utils.isEmpty(transDt)) {
            transDt = Converter.dateToString(new Date());
        }
        String mon = getMonth(transDt);

        // The month derived from the date is passed alongside the flow, so the insert is made for
        // that month.
        return getFlowDao().insertSelective(flow, mon);
    }

    @Override
    public ChnlMchntAccountInfo queryCurrentAcc(String chnlId, String mchntCd, String currCd) {
        // The key is the triple of channel id, merchant code and currency code, so each currency
        // of a merchant is a separate row read on its own.
        ChnlMchntAccountInfoKey key = new ChnlMchntAccountInfoKey(chnlId, mchntCd, currCd);
        ChnlMchntAccountInfo ret = getAccDao().selectByPrimaryKey(key);
        return ret;
    }

    /**
     * Moves amounts between the three balances using caller-given deltas, converted to the
     * currency's default unit like the other operations.
     */
    @Override
    @Transactional
	public void transfer(String chnlId, String mchntCd, Long optAmt, Long availableDelta, Long frozenT1Delta,
			Long frozenDelta, String currCd, BigDecimal unit, String opType, String lastOper, 
			String note, String msgForError) {
		debug("[ChnlMchntAccountOptDataSvc][transfer] chnlId=%s, mchntCd=%s, optAmt=%s, availableDelta=%s, frozenT1Delta=%s, frozenDelta=%s, currCd=%s, unit=%s, opType=%s, lastOper=%s, note=%s",
				chnlId, mchntCd, optAmt, availableDelta, frozenT1Delta,frozenDelta, 
				currCd, unit, opType, lastOper, note);
		
		MchntAccountsOptParam optParam = new MchntAccountsOptParam();
  
        // Only codes 61 through 68 are passed as allowed here. The value returned by
        // checkThenGetOptType, not opType itself, becomes the operation type on the parameter.
        optParam.setOperateType(checkThenGetOptType(opType, "61", "62", "63", "64", "65", "66", "67", "68"));
        optParam.setLastOperId(lastOper);
        optParam.setNote(note);

        optParam.setChnlId(chnlId);
        optParam.setChnlMerId(mchntCd);
        // Date, time and transaction id are left null, so the only time reference sent with the
        // transfer is the month from TxnDataUtils.
        optParam.setTransDate(null);
        optParam.setTransTime(null);

        optParam.setTxnId(null);
        String mon = TxnDataUtils.getMonth();
        optParam.setMon(mon);

        // All four amounts are converted from the caller's unit to the default unit, and longValue
        // drops any fraction left after conversion; a converted 12.5 becomes 12. The deltas keep
        // their signs and are applied as given, so their sum need not relate to optAmt.
        Amount aOptAmt = new Amount(optAmt, unit, currCd).toDefaultUnit();
        availableDelta = new Amount(availableDelta, unit, currCd).toDefaultUnit().getAmountValue().longValue();
        frozenT1Delta = new Amount(frozenT1Delta, unit, currCd).toDefaultUnit().getAmountValue().longValue();
        frozenDelta = new Amount(frozenDelta, unit, currCd).toDefaultUnit().getAmountValue().longValue();
        // unit is replaced only after every delta has been converted, because each new Amount
        // above must still be built with the caller's original unit; moving this earlier would
        // convert the deltas from the wrong unit.
        unit = aOptAmt.getUnit();
        optAmt = aOptAmt.getAmountValue().longValue();
        optParam.setUnit(unit);
        optParam.setCurrCd(currCd);
 
        // checkTxnAmt sees the raw opType and the converted optAmt only; the three deltas are not
        // passed to it. Transfers carry no fee, so both fee fields are zero.
        checkTxnAmt(opType, optAmt);
        optParam.setTxnAmt(optAmt);
        optParam.setTxnFee(0L);
        optParam.setTxnFeeChnl(0L);

        MchntAccountsOptAmount mchntAccOpt = new MchntAccountsOptAmount();
        mchntAccOpt.setAvailableDelta(availableDelta);
        mchntAccOpt.setFrozenDelta(frozenDelta);
        mchntAccOpt.setFrozenT1Delta(frozenT1Delta);  
     
        MchntAccOptResult res = null;
        res = getAccOptDao().adjustChnlMchntAccount(optParam, mchntAccOpt);
        // A caller-supplied message replaces the default but is formatted with the same three
        // arguments: channel id, merchant code and operation type. More than three placeholders
        // would make String.format throw MissingFormatArgumentException.
        if (Utils.isEmpty(msgForError)) {
        	msgForError = "帐户(%s#%s)内部转帐操作(%s)失败";
        }
        String code = "01Z0213";
        // Two failure checks run in order under the same code: first whether the result holds a
        // record, then the affected count taken from it.
        if (!hasRecord(res)) {
        	throwError(code, String.format(msgForError, optParam.getChnlId(), 
        			optParam.getChnlMerId(), optParam.getOperateType()));
        }	
        checkDataErrorWithCode(res.getAffected().intValue(), code, 
        		msgForError, optParam.getChnlId(), optParam.getChnlMerId(), optParam.getOperateType());
        
	}
	
	@Override
    @Transactional
    public void frozen(String chnlId, String mchntCd, String amt, String currCd, BigDecimal unit, String opType,
    		String lastOper, String note) {

        MchntAccountsOptParam optParam = new MchntAccountsOptParam();
  
        // Only codes 40 and 90 are accepted for a freeze.
        optParam.setOperateType(checkThenGetOptType(opType, "40", "90"));
        optParam.setLastOperId(lastOper);
        optParam.setNote(note);

        optParam.setChnlId(chnlId);
        optParam.setChnlMerId(mchntCd);
        optParam.setTransDate(null);
        optParam.setTransTime(null);

        optParam.setTxnId(null);
        String mon = TxnDataUtils.getMonth();
        optParam.setMon(mon);

        Amount aOptAmt = new Amount(amt, unit, currCd).toDefaultUnit();
        unit = aOptAmt.getUnit();
        Long optAmt = aOptAmt.getAmountValue().longValue();
  
        optParam.setUnit(unit);
        optParam.setCurrCd(currCd);  
        
        checkTxnAmt(opType, optAmt);
        optParam.setTxnAmt(optAmt);
        optParam.setTxnFee(0L);
        optParam.setTxnFeeChnl(0L);

        MchntAccountsOptAmount mchntAccOpt = new MchntAccountsOptAmount();
        // Freezing moves the amount from available to frozen and leaves the total of the three
        // balances unchanged. For an amount of 100 in default units, available changes by -100,
        // frozen by +100 and T1 by 0.
        mchntAccOpt.setAvailableDelta(0L - optAmt);
        mchntAccOpt.setFrozenDelta(0L + optAmt);
        mchntAccOpt.setFrozenT1Delta(0L);  
     
        MchntAccOptResult res = null;
        res = getAccOptDao().adjustChnlMchntAccount(optParam, mchntAccOpt);
        String errMsg = "帐户(%s#%s)冻结失败";
        String code = "01Z0211";
        if (!hasRecord(res)) {
        	throwError(code, String.format(errMsg, optParam.getChnlId(), optParam.getChnlMerId()));
        }	
        checkDataErrorWithCode(res.getAffected().intValue(), code, errMsg, optParam.getChnlId(), optParam.getChnlMerId());
    }
    
    /*
	 * 可用余额不变， T1可用余额冻结
	 */
	@Override
	@Transactional
	public void frozenB1(String chnlId, String mchntCd, String amt, String currCd, BigDecimal unit, String opType,String lastOper, String note) {    
        MchntAccountsOptParam optParam = new MchntAccountsOptParam();
  
        // Only code 45 is accepted.
        optParam.setOperateType(checkThenGetOptType(opType, "45"));
        optParam.setLastOperId(lastOper);
        optParam.setNote(note);

        optParam.setChnlId(chnlId);
        optParam.setChnlMerId(mchntCd);
        optParam.setTransDate(null);
        optParam.setTransTime(null);

        optParam.setTxnId(null);
        String mon = TxnDataUtils.getMonth();
        optParam.setMon(mon);

        Amount aOptAmt = new Amount(amt, unit, currCd).toDefaultUnit();
        unit = aOptAmt.getUnit();
        Long optAmt = aOptAmt.getAmountValue().longValue();
  
        optParam.setUnit(unit);
        optParam.setCurrCd(currCd);  
        
        checkTxnAmt(opType, optAmt);
        optParam.setTxnAmt(optAmt);
        optParam.setTxnFee(0L);
        optParam.setTxnFeeChnl(0L);

        MchntAccountsOptAmount mchntAccOpt = new MchntAccountsOptAmount();
        // Here the T1 balance funds the freeze while available stays put. For 100, T1 changes by
        // -100 and frozen by +100, so the total is unchanged.
        mchntAccOpt.setAvailableDelta(0L);
        mchntAccOpt.setFrozenDelta(0L + optAmt);
        mchntAccOpt.setFrozenT1Delta(0L - optAmt);  
     
        MchntAccOptResult res = null;
        res = getAccOptDao().adjustChnlMchntAccount(optParam, mchntAccOpt);
        String errMsg = "帐户(%s#%s)不可代付餘额冻结失败";
        String code = "01Z0211";
        if (!hasRecord(res)) {
        	throwError(code, String.format(errMsg, optParam.getChnlId(), optParam.getChnlMerId()));
        }	
        checkDataErrorWithCode(res.getAffected().intValue(), code, errMsg, optParam.getChnlId(), optParam.getChnlMerId());
	}

	/**
	 * 可用余额不变，不可代付额解冻
	 */
	@Override
	@Transactional
	public void unFrozenB1(String chnlId, String mchntCd, String amt, String currCd, BigDecimal unit, String opType,String lastOper, String note) {    
        MchntAccountsOptParam optParam = new MchntAccountsOptParam();
  
        // Only code 46 is accepted. It uses the same error code and text as frozenB1.
        optParam.setOperateType(checkThenGetOptType(opType, "46"));
        optParam.setLastOperId(lastOper);
        optParam.setNote(note);

        optParam.setChnlId(chnlId);
        optParam.setChnlMerId(mchntCd);
        optParam.setTransDate(null);
        optParam.setTransTime(null);

        optParam.setTxnId(null);
        String mon = TxnDataUtils.getMonth();
        optParam.setMon(mon);

        Amount aOptAmt = new Amount(amt, unit, currCd).toDefaultUnit();
        unit = aOptAmt.getUnit();
        Long optAmt = aOptAmt.getAmountValue().longValue();
  
        optParam.setUnit(unit);
        optParam.setCurrCd(currCd);  
        
        checkTxnAmt(opType, optAmt);
        optParam.setTxnAmt(optAmt);
        optParam.setTxnFee(0L);
        optParam.setTxnFeeChnl(0L);

        MchntAccountsOptAmount mchntAccOpt = new MchntAccountsOptAmount();
        // Reverses frozenB1: for 100, frozen changes by -100 and T1 by +100, with available
        // untouched.
        mchntAccOpt.setAvailableDelta(0L);
        mchntAccOpt.setFrozenDelta(0L - optAmt);
        mchntAccOpt.setFrozenT1Delta(0L + optAmt);  
     
        MchntAccOptResult res = null;
        res = getAccOptDao().adjustChnlMchntAccount(optParam, mchntAccOpt);
        String errMsg = "帐户(%s#%s)不可代付餘额冻结失败";
        String code = "01Z0211";
        if (!hasRecord(res)) {
        	throwError(code, String.format(errMsg, optParam.getChnlId(), optParam.getChnlMerId()));
        }	
        checkDataErrorWithCode(res.getAffected().intValue(), code, errMsg, optParam.getChnlId(), optParam.getChnlMerId());
	}
	
	@Override
    @Transactional
    public void unFrozen(String chnlId, String mchntCd, String amt, String currCd, BigDecimal unit, String opType,
    		String lastOper, String note) {

        MchntAccountsOptParam optParam = new MchntAccountsOptParam();
  
        // Only code 42 is accepted.
        optParam.setOperateType(checkThenGetOptType(opType, "42"));
        optParam.setLastOperId(lastOper);
        optParam.setNote(note);

        optParam.setChnlId(chnlId);
        optParam.setChnlMerId(mchntCd);
        optParam.setTransDate(null);
        optParam.setTransTime(null);

        optParam.setTxnId(null);
        String mon = TxnDataUtils.getMonth();
        optParam.setMon(mon);

        Amount aOptAmt = new Amount(amt, unit, currCd).toDefaultUnit();
        unit = aOptAmt.getUnit();
        Long optAmt = aOptAmt.getAmountValue().longValue();
  
        optParam.setUnit(unit);
        optParam.setCurrCd(currCd);  
        
        checkTxnAmt(opType, optAmt);
        optParam.setTxnAmt(optAmt);
        optParam.setTxnFee(0L);
        optParam.setTxnFeeChnl(0L);

        MchntAccountsOptAmount mchntAccOpt = new MchntAccountsOptAmount();
        // Releases a freeze back to available. For 100, available changes by +100 and frozen by
        // -100, so the total is unchanged.
        mchntAccOpt.setAvailableDelta(0L + optAmt);
        mchntAccOpt.setFrozenDelta(0L - optAmt);
        mchntAccOpt.setFrozenT1Delta(0L);  
     
        MchntAccOptResult res = null;
        res = getAccOptDao().adjustChnlMchntAccount(optParam, mchntAccOpt);
        String errMsg = "帐户(%s#%s)解除冻结失败";
        String code = "01Z0211";
        if (!hasRecord(res)) {
        	throwError(code, String.format(errMsg, optParam.getChnlId(), optParam.getChnlMerId()));
        }	
        checkDataErrorWithCode(res.getAffected().intValue(), code, errMsg, optParam.getChnlId(), optParam.getChnlMerId());
    }

	@Override
    @Transactional
    public void reduceFrozen(String chnlId, String mchntCd, String amt, String currCd, BigDecimal unit, String opType,
    		String lastOper, String note) {

        MchntAccountsOptParam optParam = new MchntAccountsOptParam();
  
        // Only code 41 is accepted.
        optParam.setOperateType(checkThenGetOptType(opType, "41"));
        optParam.setLastOperId(lastOper);
        optParam.setNote(note);

        optParam.setChnlId(chnlId);
        optParam.setChnlMerId(mchntCd);
        optParam.setTransDate(null);
        optParam.setTransTime(null);

        optParam.setTxnId(null);
        String mon = TxnDataUtils.getMonth();
        optParam.setMon(mon);

        Amount aOptAmt = new Amount(amt, unit, currCd).toDefaultUnit();
        unit = aOptAmt.getUnit();
        Long optAmt = aOptAmt.getAmountValue().longValue();
  
        optParam.setUnit(unit);
        optParam.setCurrCd(currCd);    
		 
        checkTxnAmt(opType, optAmt);
        optParam.setTxnAmt(optAmt);
        optParam.setTxnFee(0L);
        optParam.setTxnFeeChnl(0L);

        MchntAccountsOptAmount mchntAccOpt = new MchntAccountsOptAmount();
        // Only the frozen balance drops, and nothing returns to available or T1, so the account's
        // total falls by the amount. For 100, frozen changes by -100.
        mchntAccOpt.setAvailableDelta(0L);
        mchntAccOpt.setFrozenDelta(0L - optAmt);
        mchntAccOpt.setFrozenT1Delta(0L);  
     
        MchntAccOptResult res = null;
        res = getAccOptDao().adjustChnlMchntAccount(optParam, mchntAccOpt);
        String errMsg = "帐户(%s#%s)扣除冻结金额失败";
        String code = "01Z0211";
        if (!hasRecord(res)) {
        	throwError(code, String.format(errMsg, optParam.getChnlId(), optParam.getChnlMerId()));
        }	
        checkDataErrorWithCode(res.getAffected().intValue(), code, errMsg, optParam.getChnlId(), optParam.getChnlMerId());
    }
    
	@Override
    @Transactional
    public void addFronzen(String chnlId, String mchntCd, String amt, String currCd, BigDecimal unit, String opType,
    		String lastOper, String note) {

        MchntAccountsOptParam optParam = new MchntAccountsOptParam();
  
        // Only code 43 is accepted.
        optParam.setOperateType(checkThenGetOptType(opType, "43"));
        optParam.setLastOperId(lastOper);
        optParam.setNote(note);

        optParam.setChnlId(chnlId);
        optParam.setChnlMerId(mchntCd);
        optParam.setTransDate(null);
        optParam.setTransTime(null);

        optParam.setTxnId(null);
        String mon = TxnDataUtils.getMonth();
        optParam.setMon(mon);

        Amount aOptAmt = new Amount(amt, unit, currCd).toDefaultUnit();
        unit = aOptAmt.getUnit();
        Long optAmt = aOptAmt.getAmountValue().longValue();
  
        optParam.setUnit(unit);
        optParam.setCurrCd(currCd);  
        
        checkTxnAmt(opType, optAmt);
        optParam.setTxnAmt(optAmt);
        optParam.setTxnFee(0L);
        optParam.setTxnFeeChnl(0L);

        MchntAccountsOptAmount mchntAccOpt = new MchntAccountsOptAmount();
        // Frozen grows without drawing from available or T1, so the account's total rises by the
        // amount. For 100, frozen changes by +100.
        mchntAccOpt.setAvailableDelta(0L);
        mchntAccOpt.setFrozenDelta(0L + optAmt);
        mchntAccOpt.setFrozenT1Delta(0L);  
     
        MchntAccOptResult res = null;
        res = getAccOptDao().adjustChnlMchntAccount(optParam, mchntAccOpt);
        String errMsg = "帐户(%s#%s)增加冻结金额失败";
        String code = "01Z0211";
        if (!hasRecord(res)) {
        	throwError(code, String.format(errMsg, optParam.getChnlId(), optParam.getChnlMerId()));
        }	
        checkDataErrorWithCode(res.getAffected().intValue(), code, errMsg, optParam.getChnlId(), optParam.getChnlMerId());
    }

	
	@Transactional
	@Override @Deprecated
    public void income(String chnlId, String mchntCd, String txnAmt, String currCd, BigDecimal unit, String d0Percent, String fee, String transId,
    		String transDt, String transTm, String opType, String lastOper, String note) {

        MchntAccountsOptParam optParam = new MchntAccountsOptParam();
  
        // Only code 00 is accepted.
        optParam.setOperateType(checkThenGetOptType(opType, "00"));
        optParam.setLastOperId(lastOper);
        optParam.setNote(note);

        optParam.setChnlId(chnlId);
        optParam.setChnlMerId(mchntCd);
        // Unlike the other delta-based operations, income passes the caller's transaction id, date
        // and time through to the parameter.
        optParam.setTransDate(transDt);
        optParam.setTransTime(transTm);

        optParam.setTxnId(transId);
        String mon = TxnDataUtils.getMonth();
        optParam.setMon(mon);

        Amount aOptAmt = new Amount(txnAmt, unit, currCd).toDefaultUnit();
        // The fee is converted with the same caller unit as the amount, before unit is reassigned
        // to the default unit.
        Amount aFee = new Amount(fee, unit, currCd).toDefaultUnit();
        unit = aOptAmt.getUnit();
        Long optAmt = aOptAmt.getAmountValue().longValue();
        optParam.setUnit(unit);
        optParam.setCurrCd(currCd);
        Long amt = optAmt;
        Long f = aFee.getAmountValue().longValue();
        // Float.parseFloat throws NumberFormatException on unparsable text and
        // NullPointerException on null. The float reaches BigDecimal through its string form, so
        // 0.3f becomes exactly 0.3 rather than the longer binary value that new BigDecimal(float)
        // would give.
        Float z = Float.parseFloat(d0Percent);
        // The available share is rounded and T1 takes the rest. Example: amt 1000, fee 10, z 0.3 gives
        // round(990*0.3)=297 to available and 990-297=693 to T1.
        Long amtAddToB0 = BigDecimal.valueOf(amt - f).multiply(new BigDecimal(z.toString())).setScale(0, RoundingMode.HALF_UP).longValue();  //四舍五入
        Long amtAddToB1 = (amt - f) - amtAddToB0;
 
        // checkTxnAmt and txnAmt use the gross amount, while the deltas add up to amt - f. In the
        // 1000 and 10 case, txnAmt is 1000 and the balances grow by 990 in total.
        checkTxnAmt(opType, optAmt);
        optParam.setTxnAmt(optAmt);
        optParam.setTxnFee(0L);
        // The converted fee is recorded as txnFeeChnl, while txnFee stays zero.
        optParam.setTxnFeeChnl(f);

        MchntAccountsOptAmount mchntAccOpt = new MchntAccountsOptAmount();
        mchntAccOpt.setAvailableDelta(amtAddToB0);
        mchntAccOpt.setFrozenDelta(0L);
        mchntAccOpt.setFrozenT1Delta(amtAddToB1);  
     
        MchntAccOptResult res = null;
        res = getAccOptDao().adjustChnlMchntAccount(optParam, mchntAccOpt);
        String errMsg = "帐户(%s#%s)新增收入操作失败";
        String code = "01Z0110";
        if (!hasRecord(res)) {
        	throwError(code, String.format(errMsg, optParam.getChnlId(), 
        			optParam.getChnlMerId()));
        }	
        checkDataErrorWithCode(res.getAffected().intValue(), code, errMsg, optParam.getChnlId(), optParam.getChnlMerId());
    }

	@Transactional
	@Override @Deprecated
    public void withdrawTry(String chnlId, String mchntCd, String txnAmt, String currCd, BigDecimal unit, String fee, String transId,
    		String transDt, String transTm, String opType, String lastOper, String note) {
        Long amt, f;

        // The lock is taken before any conversion, and the finally block releases it even when
        // conversion, the mapper call or its check throws.
        ILocker locker = lockAccount(chnlId, mchntCd);
        ChnlMchntAccountInfo acc;
        try {
	        Amount aAmt = new Amount(txnAmt, unit, currCd).toDefaultUnit();
	        Amount aFee = new Amount(fee, unit, currCd).toDefaultUnit();
	
	        unit = aAmt.getUnit();
	        amt = aAmt.getAmountValue().longValue();
	        f = aFee.getAmountValue().longValue();
	
	        // The mapper receives amount and fee separately in default units, and its returned row
	        // count is checked under code 33Z0002.
	        int r = getOptDao().withdrawTry(chnlId, mchntCd, amt, f, currCd);
	        String MSG_FORMAT = "帐户(%s#%s)提现/代付请求失败";
	        checkDataErrorWithCode(r, "33Z0002", MSG_FORMAT, chnlId, mchntCd);

	        // The account is re-read while the lock is still held, so the balances copied into the
	        // flow are those right after this update.
	        acc = queryCurrentAcc(chnlId, mchntCd, currCd);
        } finally {
        	unlock(locker);
        }

        // 账户流水记录
        ChnlMchntAccountFlow flow = new ChnlMchntAccountFlow();
        // The flow row is built after unlocking, from the snapshot plus the deltas. For amt 500
        // and fee 5, available changes by -505 and frozen by +505. The T1 delta is not set on this
        // flow.
        flow.setAvailableBalance(acc.getAvailableBalance());
        flow.setFrozenBalance(acc.getFrozenBalance());
        flow.setAvailableBalanceDelta(0 - amt - f);
        flow.setFrozenBalanceDelta(amt + f);
        flow.setFrozenT1Balance(acc.getFrozenT1Balance());
        flow.setChnlId(chnlId);
        flow.setMchntCd(mchntCd);
        flow.setTransAt(amt);
        flow.setTransFee(f);
        // checkInSet accepts only 31 here. A different opType is rejected only at this point,
        // after the mapper update has already run.
        flow.setOperateTp(checkInSet(opType, "31"));  
        flow.setLastOperId(lastOper);
        flow.setNote(note);
        flow.setTransSeqId(transId);
        flow.setTransDt(transDt);
        flow.setTransTm(transTm);
        flow.setUnit(unit);
        flow.setCurrCd(currCd);

        // insertAccFlow uses today's month when transDt is empty, and its row count is checked
        // under the same code as the balance update.
        int r = insertAccFlow(flow);
        checkDataErrorWithCode(r, "33Z0002", "帐户(%s#%s)提现/代付请求流水操作失败", chnlId, mchntCd);
    }

	@Transactional
	@Override @Deprecated
    public void withdrawCommit(String chnlId, String mchntCd, String txnAmt, String currCd, BigDecimal unit, String fee, String transId,
    		String transDt, String transTm, String opType, String lastOper, String note) {
        Long amt, f;

        ILocker locker = lockAccount(chnlId, mchntCd);
        ChnlMchntAccountInfo acc;
        try {
	        Amount aAmt = new Amount(txnAmt, unit, currCd).toDefaultUnit();
	        Amount aFee = new Amount(fee, unit, currCd).toDefaultUnit();
	
	        unit = aAmt.getUnit();
	        amt = aAmt.getAmountValue().longValue();
	        f = aFee.getAmountValue().longValue();
	        
	        // Confirms a pending withdrawal through the mapper, with the same lock, conversion and
	        // count check as withdrawTry.
	        int r = getOptDao().withdrawCommit(chnlId, mchntCd, amt, f, currCd);
	        String MSG_FORMAT = "帐户(%s#%s)提现/代付确认失败";
	        checkDataErrorWithCode(r, "33Z0002", MSG_FORMAT, chnlId, mchntCd);

	        acc = queryCurrentAcc(chnlId, mchntCd, currCd);
        } finally {
        	unlock(locker);
        }

        // 账户流水记录
        ChnlMchntAccountFlow flow = new ChnlMchntAccountFlow();
        // Only a frozen delta of -(amt + f) is recorded: for 500 and 5, frozen changes by -505,
        // and the available delta is left unset.
        flow.setAvailableBalance(acc.getAvailableBalance());
        flow.setFrozenBalance(acc.getFrozenBalance());
        flow.setFrozenBalanceDelta(0 - amt - f);
        flow.setFrozenT1Balance(acc.getFrozenT1Balance());
        flow.setChnlId(chnlId);
        flow.setMchntCd(mchntCd);
        flow.setTransAt(amt);
        flow.setTransFee(f);
        // Only code 32 is accepted, and the check runs after the mapper update.
        flow.setOperateTp(checkInSet(opType, "32"));
        flow.setLastOperId(lastOper);
        flow.setNote(note);
        flow.setTransSeqId(transId);
        flow.setTransDt(transDt);
        flow.setTransTm(transTm);
        flow.setCurrCd(currCd);
        flow.setUnit(unit);

        int r = insertAccFlow(flow);
        checkDataErrorWithCode(r, "33Z0002", "帐户(%s#%s)提现/代付确认流水操作失败", chnlId, mchntCd);
    }

	@Transactional
	@Override @Deprecated
    public void withdrawRollback(String chnlId, String mchntCd, String txnAmt, String currCd, BigDecimal unit, String fee, String transId,
    		String transDt, String transTm, String opType, String lastOper, String note) {
        Long amt, f;

        ILocker locker = lockAccount(chnlId, mchntCd);
        ChnlMchntAccountInfo acc;
        try {
	        Amount aAmt = new Amount(txnAmt, unit, currCd).toDefaultUnit();
	        Amount aFee = new Amount(fee, unit, currCd).toDefaultUnit();
	
	        unit = aAmt.getUnit();
	        amt = aAmt.getAmountValue().longValue();
	        f = aFee.getAmountValue().longValue();
	        
	        // Cancels a pending withdrawal through the mapper under the same lock and check
	        // pattern.
	        int r = getOptDao().withdrawRollback(chnlId, mchntCd, amt, f, currCd);
	        String MSG_FORMAT = "帐户(%s#%s)提现/代付取消失败";
	        checkDataErrorWithCode(r, "33Z0002", MSG_FORMAT, chnlId, mchntCd);

	        acc = queryCurrentAcc(chnlId, mchntCd, currCd);
        } finally {
        	unlock(locker);
        }
        // 账户流水记录
        ChnlMchntAccountFlow flow = new ChnlMchntAccountFlow();
        flow.setAvailableBalance(acc.getAvailableBalance());
        flow.setFrozenBalance(acc.getFrozenBalance());
        flow.setFrozenT1Balance(acc.getFrozenT1Balance());
        // The recorded deltas undo withdrawTry's. For 500 and 5, available changes by +505 and
        // frozen by -505.
        flow.setAvailableBalanceDelta(0 + amt + f);
        flow.setFrozenBalanceDelta(0 - amt - f);
        flow.setChnlId(chnlId);
        flow.setMchntCd(mchntCd);
        flow.setTransAt(amt);
        flow.setTransFee(f);
        // Only code 33 is accepted, and the check runs after the mapper update.
        flow.setOperateTp(checkInSet(opType, "33"));
        flow.setLastOperId(lastOper);
        flow.setNote(note);
        flow.setTransSeqId(transId);
        flow.setTransDt(transDt);
        flow.setTransTm(transTm);
        flow.setCurrCd(currCd);
        flow.setUnit(unit);

        int r = insertAccFlow(flow);
        checkDataErrorWithCode(r, "33Z0002", "帐户(%s#%s)提现/代付取消流水操作失败", chnlId, mchntCd);
    }
	
	/**
	 * 把可用餘额结转为T1的帐户
	 */
	@Override
	@Transactional
	public void frozenForT1(String chnlId, String mchntCd, String amt, String currCd, BigDecimal unit, 
			String opType, String lastOper, String note) { 
		MchntAccountsOptParam optParam = new MchntAccountsOptParam();
	  
	    // Only code 51 is accepted.
	    optParam.setOperateType(checkThenGetOptType(opType, "51"));
	    optParam.setLastOperId(lastOper);
	    optParam.setNote(note);
	
	    optParam.setChnlId(chnlId);
	    optParam.setChnlMerId(mchntCd);
	    optParam.setTransDate(null);
	    optParam.setTransTime(null);
	
	    optParam.setTxnId(null);
	    String mon = TxnDataUtils.getMonth();
	    optParam.setMon(mon);
	
	    Amount aOptAmt = new Amount(amt, unit, currCd).toDefaultUnit();
	    unit = aOptAmt.getUnit();
	    Long optAmt = aOptAmt.getAmountValue().longValue();
	  
	    optParam.setUnit(unit);
	    optParam.setCurrCd(currCd);  
	    
	    checkTxnAmt(opType, optAmt);
	    optParam.setTxnAmt(optAmt);
	    optParam.setTxnFee(0L);
	    optParam.setTxnFeeChnl(0L);
	
	    MchntAccountsOptAmount mchntAccOpt = new MchntAccountsOptAmount();
	    // Moves the amount from available into T1. For 100, available changes by -100 and T1 by
	    // +100, with frozen untouched.
	    mchntAccOpt.setAvailableDelta(0L - optAmt);
	    mchntAccOpt.setFrozenDelta(0L);
	    mchntAccOpt.setFrozenT1Delta(0L + optAmt);
	     
	    MchntAccOptResult res = null;
	    res = getAccOptDao().adjustChnlMchntAccount(optParam, mchntAccOpt);
	    String errMsg = "帐户(%s#%s)餘额结转至T1帐户失败";
	    String code = "01Z0212";
	    if (!hasRecord(res)) {
	    	throwError(code, String.format(errMsg, optParam.getChnlId(), optParam.getChnlMerId()));
	    }	
	    checkDataErrorWithCode(res.getAffected().intValue(), code, errMsg, optParam.getChnlId(), optParam.getChnlMerId());
    }
    
	/**
	 * 把T1的餘额结转回可用餘额
	 */
	@Override
	@Transactional
	public void unFrozenForT1(String chnlId, String mchntCd, String amt, String currCd, BigDecimal unit, 
			String opType, String lastOper, String note) { 
		MchntAccountsOptParam optParam = new MchntAccountsOptParam();
	  
	    // Only code 52 is accepted.
	    optParam.setOperateType(checkThenGetOptType(opType, "52"));
	    optParam.setLastOperId(lastOper);
	    optParam.setNote(note);
	
	    optParam.setChnlId(chnlId);
	    optParam.setChnlMerId(mchntCd);
	    optParam.setTransDate(null);
	    optParam.setTransTime(null);
	
	    optParam.setTxnId(null);
	    String mon = TxnDataUtils.getMonth();
	    optParam.setMon(mon);
	
	    Amount aOptAmt = new Amount(amt, unit, currCd).toDefaultUnit();
	    unit = aOptAmt.getUnit();
	    Long optAmt = aOptAmt.getAmountValue().longValue();
	  
	    optParam.setUnit(unit);
	    optParam.setCurrCd(currCd);  
	    
	    checkTxnAmt(opType, optAmt);
	    optParam.setTxnAmt(optAmt);
	    optParam.setTxnFee(0L);
	    optParam.setTxnFeeChnl(0L);
	
	    MchntAccountsOptAmount mchntAccOpt = new MchntAccountsOptAmount();
	    // Reverses frozenForT1: for 100, available changes by +100 and T1 by -100.
	    mchntAccOpt.setAvailableDelta(0L + optAmt);
	    mchntAccOpt.setFrozenDelta(0L);
	    mchntAccOpt.setFrozenT1Delta(0L - optAmt);
	     
	    MchntAccOptResult res = null;
	    res = getAccOptDao().adjustChnlMchntAccount(optParam, mchntAccOpt);
	    String errMsg = "帐户(%s#%s)T1餘额结转回T0失败";
	    String code = "01Z0212";
	    if (!hasRecord(res)) {
	    	throwError(code, String.format(errMsg, optParam.getChnlId(), optParam.getChnlMerId()));
	    }	
	    checkDataErrorWithCode(res.getAffected().intValue(), code, errMsg, optParam.getChnlId(), optParam.getChnlMerId());
    }
       
    /**
     * Scans items in order and returns the first one equal to test. Because the call is
     * item.equals(test), a null test matches nothing instead of throwing. With no match, the test
     * value and the allowed list go to throwError under 35Z1001. The trailing null is returned
     * only if throwError itself returns.
     */
    String checkInSet(String test, String... items ) {
        for (String item : items) {
            if (item.equals(test)) {
                return item;
            }
        }
        throwError("35Z1001",String.format("目前状态不允许%s操作，仅允许%s操作.", test, arrayToString(items)));
        return null;
    }
}
