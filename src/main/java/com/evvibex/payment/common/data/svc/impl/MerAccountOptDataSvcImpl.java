/*
 * Applies balance changes to merchant accounts and, in the WithChnl methods, to a paired
 * channel-merchant account in the same call. Most operations follow one path: check the operate
 * type, fill a MchntAccountsOptParam with ids, a month key and amounts converted to the currency's
 * default unit, then build MchntAccountsOptAmount deltas for the available, frozen and T1 frozen
 * balances. Those deltas go to adjustMerAccount or adjustMchntAccounts, and an empty result or a
 * bad affected count becomes an error code. The deprecated withdraw methods instead lock the
 * merchant, run their own update, re-read the row and write a flow record into a monthly table. In
 * each try/commit/rollback group, a commit or rollback given the same amount and fees exactly
 * undoes the frozen part of the matching try.
 */
package com.evvibex.payment.common.data.svc.impl;

import com.evvibex.payment.common.data.dao.ChnlMchntAccountInfoMapper;
import com.evvibex.payment.common.data.dao.MerAccountInfoMapper;
import com.evvibex.payment.common.data.dao.ext.ChnlMchntAccountFlowExtMapper;
import com.evvibex.payment.common.data.dao.ext.MchntAccountsOptMapper;
import com.evvibex.payment.common.data.dao.ext.MerAccountOptMapper;
import com.evvibex.payment.common.data.model.ChnlMchntAccountFlow;
import com.evvibex.payment.common.data.model.ChnlMchntAccountInfo;
import com.evvibex.payment.common.data.model.ChnlMchntAccountInfoKey;
import com.evvibex.payment.common.data.model.MerAccountInfo;
import com.evvibex.payment.common.data.model.MerAccountInfoKey;
import com.evvibex.payment.common.data.model.ext.MchntAccOptInfo;
import com.evvibex.payment.common.data.model.ext.MchntAccOptInfoValue;
import com.evvibex.payment.common.data.model.ext.MchntAccOptResult;
import com.evvibex.payment.common.data.model.ext.MchntAccountsOptAmount;
import com.evvibex.payment.common.data.model.ext.MchntAccountsOptParam;
import com.evvibex.payment.common.data.model.ext.MchntAccountsOptResult;
import com.evvibex.payment.common.data.svc.ChnlMchntAccountOptDataSvc;
import com.evvibex.payment.common.data.svc.DAO;
import com.evvibex.payment.common.data.svc.MerAccountOptDataSvc;
import com.evvibex.payment.common.data.utils.TxnDataUtils;
import com.evvibex.payment.common.enums.CurrencyEnums;
import com.evvibex.payment.common.utils.Amount;
import com.evvibex.payment.common.utils.AssertUtil;
import com.evvibex.payment.common.utils.Converter;
import com.evvibex.payment.common.utils.EnumUtil;
import com.evvibex.payment.common.utils.PropUtils;
import com.evvibex.payment.common.utils.Utils;
import com.evvibex.payment.common.utils.logger.Log;
import com.evvibex.utils.locker.ILocker;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Bean named merAccountOptDataSvc. The check, error, lock and month helpers called throughout
 * (checkDataError, throwError, lockAccount, getMonth and others) are not defined in this class and
 * come from DataSvcBase or its ancestors.
 */
@Service("merAccountOptDataSvc")
public class MerAccountOptDataSvcImpl extends DataSvcBase implements MerAccountOptDataSvc {
	
	/**
	 * Properties file and key read once by the static block to set the withdraw fee-profit floor.
	 */
	private static final String CONFIG_NAME = "sysCfg.properties";
	private static final String KEY_MIN_WITHDRAW_PROFIT = "min.withdraw.profit";
	
	/**
	 * Floor for fee profit (merchant fee minus channel fee) that checkOptParam applies to
	 * non-withdraw operations, so there the merchant fee may never be below the channel fee.
	 */
	protected static Long DEFAULT_MIN_TXN_PERFIT = 0L;
	/**
	 * String form of the fallback handed to PropUtils, so Long.parseLong still receives a value
	 * when the key is absent from the file.
	 */
	protected static String DEFAULT_MIN_WITHDRAW_PERFIT = "-300"; //提现/代付操作的默认最低利润，单位：分
	
	/**
	 * Starts at the same value as the string default above and is overwritten once the static
	 * block runs, so checkOptParam always sees the configured value.
	 */
	protected static Long MIN_WITHDRAW_PERFIT = -300L;
	
	static {
		// Runs once at class load. If the configured value is not a whole number, Long.parseLong
		// throws NumberFormatException and the class fails to initialise.
		MIN_WITHDRAW_PERFIT = Long.parseLong(PropUtils.getProperty(CONFIG_NAME, KEY_MIN_WITHDRAW_PROFIT, DEFAULT_MIN_WITHDRAW_PERFIT));
	}
	
	/**
	 * Each DAO field in this class starts null and is filled by its getter on first use, then
	 * reused by every later call on this instance. Code should go through the getter, because
	 * reading the field directly can still return null.
	 */
	ChnlMchntAccountFlowExtMapper flowDao = null;
	private ChnlMchntAccountFlowExtMapper getFlowDao() {
		if (flowDao == null) {
			flowDao = DAO.getChnlMchntAccountFlowExtMapper();
		}
		return flowDao;
	}
	
	MerAccountInfoMapper accDao = null;
	private MerAccountInfoMapper getAccDao() {
		if (accDao == null) {
			accDao = DAO.getMerAccountInfoMapper();
		}
		return accDao;
	}
	
	ChnlMchntAccountInfoMapper caccDao = null;
	private ChnlMchntAccountInfoMapper getChnlAccDao() {
		if (caccDao == null) {
			caccDao = DAO.getChnlMchntAccountInfoMapper();
		}
		return caccDao;
	}
	
	MerAccountOptMapper optDao = null;
	private MerAccountOptMapper getOptDao() {
		if (optDao == null) {
			optDao = DAO.getMerAccountOptMapper();
		}
		return optDao;
	}
	
	/**
	 * Reads the merchant account row keyed by merchant code and currency. serviceCheckWithChnl
	 * passes the result to checkQueryError before using it, while queryCurrentAcc and the
	 * deprecated withdraw methods dereference it directly.
	 */
	private MerAccountInfo queryMerAcc(String mchntCd, String currCd) {
		MerAccountInfo ret = getAccDao().selectByPrimaryKey(new MerAccountInfoKey(mchntCd, currCd));
		return ret;
	}
	
	/**
	 * Channel-merchant accounts are keyed by three parts, channel id, the merchant code at that
	 * channel, and currency, so the same merchant code can have one row per channel.
	 */
	private ChnlMchntAccountInfo queryChnlMerAcc(String chnlId, String mchntCd, String currCd) {
		ChnlMchntAccountInfo ret = getChnlAccDao().selectByPrimaryKey(new ChnlMchntAccountInfoKey(chnlId, mchntCd, currCd));
		return ret;
	}
	
	/**
	 * 为商户按所有币种创建账户
	 */
	@Override
	public void createAccount(String chnlId, String mchntCd) {
		// The channel argument is replaced by "00" before use, so the accounts created do not
		// depend on what the caller passes.
		chnlId = "00";
		
		// Every constant of CurrType is visited, so adding a currency to that enum adds one more
		// account row for each merchant created afterwards.
		Object[] currs = EnumUtil.getEnumConstants(CurrencyEnums.CurrType.class);
		
		for (Object item : currs) {
			CurrencyEnums.CurrType curr = (CurrencyEnums.CurrType) item;
			
			createAccountWithCurrency(chnlId, mchntCd, curr);
		}
	}

	/**
	 * 按照币种创建账户
	 * 账户尚未初始化
	 */
	@Override
	public void createAccountWithCurrency(String chnlId, String mchntCd, CurrencyEnums.CurrType currType) {
		// The channel id is overwritten here as well and is never placed in the record, so the row
		// key is only merchant code plus currency.
		chnlId = "00";
		
		MerAccountInfo record = new MerAccountInfo();
		
		record.setMchntCd(mchntCd);
		// Only identity, state and unit are set; the balance and daily counter fields of the new
		// row are left unset on the record.
		record.setState("1");

		record.setCurrCd(currType.getCode());
		// The stored unit is the currency's default unit. Each method here that changes a balance
		// first converts its amounts to that default unit, so stored balances and deltas are in
		// the same scale.
		record.setUnit(currType.getDefaultUnit());
		
		int r = getAccDao().insertSelective(record);
		// r is the count returned by the insert, and checkDataError judges it using the merchant
		// code in the message.
		checkDataError(r, "商户帐户(%s)建立失败", mchntCd);
	}
	
	/**
	 * Writes one account flow record into the table for its month; the month is taken from the
	 * flow's transaction date.
	 */
	private int insertAccFlow(ChnlMchntAccountFlow flow) {
		AssertUtil.objIsNull(flow, "数据为空");
		
		String transDt = flow.getTransDt();
		// With no transaction date on the flow, the current date is used only to choose the month.
		// The flow object keeps its empty transDt, so the stored row has no date even though it
		// lands in the current month's table.
		if (Utils.isEmpty(transDt)) {
			transDt = Converter.dateToString(new Date());
		}
		
		String mon = getMonth(transDt);

		// The month goes to the mapper next to the flow; with the same transaction date, the same
		// month table is chosen each time.
		return getFlowDao().insertSelective(flow, mon);
	}
	
	/**
	 * 平台内部转帐
	 */
	@Override @Transactional
	public void transfer(String chnlId, String mchntCd, Long optAmt, Long availableDelta, Long frozenT1Delta, Long frozenDelta, String currCd, BigDecimal unit, String opType, String lastOper, String note, String msgForError) {
		// Internal transfer where the caller gives each of the three balance deltas directly. The
		// channel argument is forced to "00" and only the merchant account row changes.
		chnlId = "00";
		
		Log.debug().message("[MerAccountOptDataSvc][transfer] opType=%s, chnlId=%s, mchntCd=%s, optAmt=%s, availableDelta=%s, frozenT1Delta=%s, frozenDelta=%s, currCd=%s, unit=%s, opType=%s, lastOper=%s, note=%s", opType, chnlId, mchntCd, optAmt, availableDelta, frozenT1Delta, frozenDelta, currCd, unit, opType, lastOper, note).submit();
		
		// The required identifiers are checked before any amount conversion, so a missing
		// currency, merchant or operate type fails before Amount is built from them.
		checkParam(currCd, "currCd");
		checkParam(mchntCd, "mchntCd");
		checkParam(opType, "opType");
		
		MchntAccountsOptParam optParam = new MchntAccountsOptParam();
		
		// Only operate types 61 to 68 are accepted here; any other value is rejected by
		// checkThenGetOptType before the parameters are built.
		optParam.setOperateType(checkThenGetOptType(opType, "61", "62", "63", "64", "65", "66", "67", "68")); // 暂时在此处限制opType
		
		// All four amounts are built with the same caller unit and currency and converted
		// separately, so each delta is rescaled the same way as optAmt.
		Amount aOptAmt = new Amount(optAmt, unit, currCd).toDefaultUnit();
		Amount aAvailableDelta = new Amount(availableDelta, unit, currCd).toDefaultUnit();
		Amount aFrozenT1Delta = new Amount(frozenT1Delta, unit, currCd).toDefaultUnit();
		Amount aFrozenDelta = new Amount(frozenDelta, unit, currCd).toDefaultUnit();
				
		// From here on, the unit is the converted default unit taken from optAmt, which is the
		// unit recorded on the operation.
		unit = aOptAmt.getUnit();
		optAmt = aOptAmt.getAmountValue().longValue();
		availableDelta = aAvailableDelta.getAmountValue().longValue();
		frozenT1Delta = aFrozenT1Delta.getAmountValue().longValue();
		frozenDelta = aFrozenDelta.getAmountValue().longValue();
		
		optParam.setCurrCd(currCd);
		optParam.setUnit(unit);
		
		optParam.setLastOperId(lastOper);
		optParam.setNote(note);
		
		optParam.setMerId(mchntCd);
		optParam.setChnlId(chnlId);
		// Internal transfers have no originating transaction, so date, time and transaction id are
		// left null.
		optParam.setTransDate(null);// no mean
		optParam.setTransTime(null);// no mean
		optParam.setTxnId(null);// no mean
		
		// Without a transaction date, the month key is always the current month.
		String mon = TxnDataUtils.getMonth();
		optParam.setMon(mon);
		
		// Amount rules for the operate type are checked on the converted value, after unit
		// scaling.
		checkTxnAmt(opType, optAmt);
		optParam.setTxnAmt(optAmt);
		// Both fees are zero, so an internal transfer produces no fee and no fee profit.
		optParam.setTxnFee(0L);
		optParam.setTxnFeeChnl(0L);
		
		// The balances move only by the three deltas. optAmt is recorded on the operation but
		// never used to derive them. Example: optAmt 100 with availableDelta -100 and frozenDelta
		// +100 moves 100 from available to frozen, while optAmt 100 with all deltas zero changes
		// no balance.
		MchntAccountsOptAmount mchntAccOpt = new MchntAccountsOptAmount();
		mchntAccOpt.setAvailableDelta(availableDelta);
		mchntAccOpt.setFrozenDelta(frozenDelta);
		mchntAccOpt.setFrozenT1Delta(frozenT1Delta);
		
		MchntAccOptResult res = null;
		
		res = getAccOptDao().adjustMerAccount(optParam, mchntAccOpt);
		
		// The default message has three placeholders, filled below with "00", the merchant id and
		// the operate type. A message supplied by the caller receives the same three arguments in
		// that order.
		if (Utils.isEmpty(msgForError)) {
			msgForError = "帐户(%s#%s)内部转帐操作(%s)失败";
		}
		
		// The same code is raised whether no result came back or the affected count failed the
		// check.
		String code = "01Z0213";
		
		// An empty result is handled before the affected count is read, so getAffected is never
		// called on a missing result.
		if(!hasRecord(res)){
			throwError(code, String.format(msgForError, "00", optParam.getMerId(), optParam.getOperateType()));
		}
		
		// The affected count is the final check; any failure raised here or above propagates out
		// of the @Transactional method.
		checkDataErrorWithCode(res.getAffected(), code, msgForError, "00", optParam.getMerId(), optParam.getOperateType());		
	}
	
	/** 冻结处理*/
	@Override @Transactional
	public void frozen(String chnlId, String mchntCd, String amt, String currCd,
                             BigDecimal unit, String opType, String lastOper, String note) {
		// Moves an amount from available to frozen. Example: amt 500 gives available -500, frozen
		// +500 and T1 unchanged. Only operate types 40 and 90 are accepted, and the channel is
		// forced to "00".
		chnlId = "00";

		MchntAccountsOptParam optParam = new MchntAccountsOptParam();
		
		optParam.setOperateType(checkThenGetOptType(opType, "40", "90")); // 暂时在此处限制opType
		optParam.setLastOperId(lastOper);
		optParam.setNote(note);
		
		optParam.setMerId(mchntCd);
		optParam.setChnlId(chnlId);
		optParam.setTransDate(null);// no mean
		optParam.setTransTime(null);// no mean
		optParam.setTxnId(null);// no mean
		
		// Single-account operations carry no transaction date, so the month is the current one.
		String mon = TxnDataUtils.getMonth();
		optParam.setMon(mon);
		
		// The amount arrives as a string in the caller's unit and is scaled to the currency's
		// default unit before the long value is taken.
		Amount aOptAmt = new Amount(amt, unit, currCd).toDefaultUnit();
		unit = aOptAmt.getUnit();
		Long optAmt = aOptAmt.getAmountValue().longValue();
		
		optParam.setUnit(unit);
		optParam.setCurrCd(currCd);
		
		
		// Amount rules for the operate type are checked on the converted amount before the deltas
		// are built.
		checkTxnAmt(opType, optAmt);
		optParam.setTxnAmt(optAmt);
		optParam.setTxnFee(0L);
		optParam.setTxnFeeChnl(0L);
		
		MchntAccountsOptAmount mchntAccOpt = new MchntAccountsOptAmount();
		
		// The two deltas cancel each other, so the account's total of available plus frozen is
		// unchanged; only where the money sits changes.
		mchntAccOpt.setAvailableDelta(0L - optAmt);
		mchntAccOpt.setFrozenDelta(0L + optAmt);
		mchntAccOpt.setFrozenT1Delta(0L);
		
		MchntAccOptResult res = null;
		
		res = getAccOptDao().adjustMerAccount(optParam, mchntAccOpt);
		
		
		// The freeze-family methods share this code for both the empty-result and affected-count
		// failures.
		String errMsg = "帐户(%s#%s)冻结失败";
		String code = "01Z0211";
		
		if(!hasRecord(res)){
			throwError(code, String.format(errMsg, "00", optParam.getMerId()));
		}
		
		checkDataErrorWithCode(res.getAffected(), code, errMsg, "00", optParam.getMerId());		
	}
	/** 商户T1金额转入冻结*/
	@Override @Transactional
	public void frozenB1(String chnlId, String mchntCd, String amt, String currCd,
                             BigDecimal unit, String opType, String lastOper, String note) {
		// Moves an amount from the T1 frozen balance into the frozen balance, leaving available
		// alone. Example: amt 500 gives T1 -500 and frozen +500. Only operate type 45 is accepted.
		chnlId = "00";

		MchntAccountsOptParam optParam = new MchntAccountsOptParam();

		optParam.setOperateType(checkThenGetOptType(opType, "45")); // 暂时在此处限制opType
		optParam.setLastOperId(lastOper);
		optParam.setNote(note);

		optParam.setMerId(mchntCd);
		optParam.setChnlId(chnlId);
		optParam.setTransDate(null);// no mean
		optParam.setTransTime(null);// no mean
		optParam.setTxnId(null);// no mean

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

		// Available stays at zero; the amount comes only out of T1, which is what separates this
		// from frozen.
		mchntAccOpt.setAvailableDelta(0L);
		mchntAccOpt.setFrozenDelta(0L + optAmt);
		mchntAccOpt.setFrozenT1Delta(0L - optAmt);

		MchntAccOptResult res = null;

		res = getAccOptDao().adjustMerAccount(optParam, mchntAccOpt);


		String errMsg = "帐户(%s#%s)冻结失败";
		String code = "01Z0211";

		if(!hasRecord(res)){
			throwError(code, String.format(errMsg, "00", optParam.getMerId()));
		}

		checkDataErrorWithCode(res.getAffected(), code, errMsg, "00", optParam.getMerId());
	}

	/** 冻结金额解冻回T1*/
	@Override @Transactional
	public void unFrozenB1(String chnlId, String mchntCd, String amt, String currCd,
			 				 BigDecimal unit, String opType, String lastOper, String note) {
		// Reverse of frozenB1: moves an amount from frozen back to T1 frozen. Example: amt 500
		// gives frozen -500 and T1 +500. Only operate type 46 is accepted.
		chnlId = "00";

		MchntAccountsOptParam optParam = new MchntAccountsOptParam();

		optParam.setOperateType(checkThenGetOptType(opType, "46")); // 暂时在此处限制opType
		optParam.setLastOperId(lastOper);
		optParam.setNote(note);

		optParam.setMerId(mchntCd);
		optParam.setChnlId(chnlId);
		optParam.setTransDate(null);// no mean
		optParam.setTransTime(null);// no mean
		optParam.setTxnId(null);// no mean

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

		mchntAccOpt.setAvailableDelta(0L);
		mchntAccOpt.setFrozenDelta(0L - optAmt);
		mchntAccOpt.setFrozenT1Delta(0L + optAmt);

		MchntAccOptResult res = null;

		res = getAccOptDao().adjustMerAccount(optParam, mchntAccOpt);


		// The failure text is the same freeze message used by frozen and frozenB1.
		String errMsg = "帐户(%s#%s)冻结失败";
		String code = "01Z0211";

		if(!hasRecord(res)){
			throwError(code, String.format(errMsg, "00", optParam.getMerId()));
		}

		checkDataErrorWithCode(res.getAffected(), code, errMsg, "00", optParam.getMerId());
	}

	/** 解冻处理*/
	@Override @Transactional
	public void unFrozen(String chnlId, String mchntCd, String amt, String currCd,
			BigDecimal unit, String opType, String lastOper, String note) {
		// Reverse of frozen: moves an amount from frozen back to available. Example: amt 500 gives
		// available +500, frozen -500 and T1 unchanged. Only operate type 42 is accepted.
		chnlId = "00";

		MchntAccountsOptParam optParam = new MchntAccountsOptParam();
		
		optParam.setOperateType(checkThenGetOptType(opType, "42")); // 暂时在此处限制opType
		optParam.setLastOperId(lastOper);
		optParam.setNote(note);
		
		optParam.setMerId(mchntCd);
		optParam.setChnlId(chnlId);
		optParam.setTransDate(null);// no mean
		optParam.setTransTime(null);// no mean
		optParam.setTxnId(null);// no mean
		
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
		
		// A call with the same amount as an earlier frozen call restores both balances to where
		// they were before it.
		mchntAccOpt.setAvailableDelta(0L + optAmt);
		mchntAccOpt.setFrozenDelta(0L - optAmt);
		mchntAccOpt.setFrozenT1Delta(0L);
		
		MchntAccOptResult res = null;
		
		res = getAccOptDao().adjustMerAccount(optParam, mchntAccOpt);
		
		
		String errMsg = "帐户(%s#%s)解除冻结失败";
		String code = "01Z0211";
		
		if(!hasRecord(res)){
			throwError(code, String.format(errMsg, "00", optParam.getMerId()));
		}
		
		checkDataErrorWithCode(res.getAffected(), code, errMsg, "00", optParam.getMerId());		
	}
	
	@Override @Transactional
	public void reduceFrozen(String chnlId, String mchntCd, String amt, String currCd,
			BigDecimal unit, String opType, String lastOper, String note) {
		// Removes an amount from the frozen balance without crediting any other balance, so the
		// account total drops by that amount. Only operate type 41 is accepted.
		chnlId = "00";

		MchntAccountsOptParam optParam = new MchntAccountsOptParam();
		
		optParam.setOperateType(checkThenGetOptType(opType, "41")); // 暂时在此处限制opType
		optParam.setLastOperId(lastOper);
		optParam.setNote(note);
		
		optParam.setMerId(mchntCd);
		optParam.setChnlId(chnlId);
		optParam.setTransDate(null);// no mean
		optParam.setTransTime(null);// no mean
		optParam.setTxnId(null);// no mean
		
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
		
		// Only frozenDelta is non-zero. Example: amt 300 lowers frozen by 300 while available and
		// T1 stay unchanged.
		mchntAccOpt.setAvailableDelta(0L);
		mchntAccOpt.setFrozenDelta(0L - optAmt);
		mchntAccOpt.setFrozenT1Delta(0L);
		
		MchntAccOptResult res = null;
		
		res = getAccOptDao().adjustMerAccount(optParam, mchntAccOpt);
		
		
		String errMsg = "帐户(%s#%s)扣除冻结金额失败";
		String code = "01Z0211";
		
		if(!hasRecord(res)){
			throwError(code, String.format(errMsg, "00", optParam.getMerId()));
		}
		
		checkDataErrorWithCode(res.getAffected(), code, errMsg, "00", optParam.getMerId());		
	}
	
	@Override @Transactional
	public void addFronzen(String chnlId, String mchntCd, String amt, String currCd,
			BigDecimal unit, String opType, String lastOper, String note) {
		// Adds an amount to the frozen balance without taking it from available or T1, so the
		// account total grows by that amount. Only operate type 43 is accepted.
		chnlId = "00";

		MchntAccountsOptParam optParam = new MchntAccountsOptParam();
		
		optParam.setOperateType(checkThenGetOptType(opType, "43")); // 暂时在此处限制opType
		optParam.setLastOperId(lastOper);
		optParam.setNote(note);
		
		optParam.setMerId(mchntCd);
		optParam.setChnlId(chnlId);
		optParam.setTransDate(null);// no mean
		optParam.setTransTime(null);// no mean
		optParam.setTxnId(null);// no mean
		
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
		
		// Only frozenDelta is non-zero. Example: amt 300 raises frozen by 300 and nothing else
		// moves.
		mchntAccOpt.setAvailableDelta(0L);
		mchntAccOpt.setFrozenDelta(0L + optAmt);
		mchntAccOpt.setFrozenT1Delta(0L);
		
		MchntAccOptResult res = null;
		
		res = getAccOptDao().adjustMerAccount(optParam, mchntAccOpt);
		
		
		String errMsg = "帐户(%s#%s)增加冻结金额失败";
		String code = "01Z0211";
		
		if(!hasRecord(res)){
			throwError(code, String.format(errMsg, "00", optParam.getMerId()));
		}
		
		checkDataErrorWithCode(res.getAffected(), code, errMsg, "00", optParam.getMerId());		
	}
	/**
	 * 	商户收入
	 */
	@Override @Transactional @Deprecated
	public void income(String chnlId, String mchntCd, String txnAmt, String currCd, BigDecimal unit, String d0Percent,
					   String fee, String transId, String transDt,
					   String transTm, String opType, String lastOper, String note) {
		// Deprecated single-account income for operate type 00. The net of amount minus fee is
		// split between available and T1 frozen by the D0 percent; the channel is forced to "00".
		chnlId = "00";

		MchntAccountsOptParam optParam = new MchntAccountsOptParam();
		
		optParam.setOperateType(checkThenGetOptType(opType, "00")); // 暂时在此处限制opType
		optParam.setLastOperId(lastOper);
		optParam.setNote(note);
		
		optParam.setMerId(mchntCd);
		optParam.setChnlId(chnlId);
		optParam.setTransDate(transDt);
		optParam.setTransTime(transTm);
		optParam.setTxnId(transId);
		
		String mon = TxnDataUtils.getMonth();
		optParam.setMon(mon);
		
		// Amount and fee are both scaled from the same caller unit, so the subtraction below works
		// on default-unit values.
		Amount aOptAmt = new Amount(txnAmt, unit, currCd).toDefaultUnit();
		Amount aFee = new Amount(fee, unit, currCd).toDefaultUnit();
		
		unit = aOptAmt.getUnit();
		Long optAmt = aOptAmt.getAmountValue().longValue();
		optParam.setUnit(unit);
		optParam.setCurrCd(currCd);
		Long amt = optAmt;
		Long f = aFee.getAmountValue().longValue();
		// A null or non-numeric d0Percent makes Float.parseFloat throw before any balance changes.
		// The float is then turned back into text with toString for BigDecimal, so 0.3f enters the
		// multiplication as 0.3 rather than as its binary expansion.
		Float z = Float.parseFloat(d0Percent);
		// Both shares come from the net amount (amt - f). This one is computed in decimal and
		// rounded half up to a whole unit. Example: amt=1000, f=30, z=0.3 gives round(970*0.3)=291
		// into the available balance.
		Long amtAddToB0 = BigDecimal.valueOf(amt - f).multiply(new BigDecimal(z.toString())).setScale(0, RoundingMode.HALF_UP).longValue();
		// The T1 frozen balance takes the rest, 970-291=679 in the example above, so the two
		// always add up to the net.
		Long amtAddToB1 = (amt - f) - amtAddToB0;
		
		checkTxnAmt(opType, optAmt);
		optParam.setTxnAmt(optAmt);
		// The fee is recorded as the channel fee, with the merchant fee set to zero.
		optParam.setTxnFee(0L);
		optParam.setTxnFeeChnl(f);
		
		MchntAccountsOptAmount mchntAccOpt = new MchntAccountsOptAmount();
		// Frozen is untouched; the gross amount never appears as a delta, only the two shares of
		// the net.
		mchntAccOpt.setAvailableDelta(amtAddToB0);
		mchntAccOpt.setFrozenDelta(0L);
		mchntAccOpt.setFrozenT1Delta(amtAddToB1);
		
		MchntAccOptResult res = null;
		
		res = getAccOptDao().adjustMerAccount(optParam, mchntAccOpt);
		
		
		String errMsg = "帐户(%s#%s)新增收入操作失败";
		// Income failures use this code in both error paths below.
		String code = "01Z0110";
		
		if(!hasRecord(res)){
			throwError(code, String.format(errMsg, "00", optParam.getMerId()));
		}
		
		checkDataErrorWithCode(res.getAffected(), code, errMsg, "00", optParam.getMerId());
	}

	
	@Override @Transactional @Deprecated
	public void withdrawTry(String chnlId, String mchntCd, String txnAmt, String currCd,
			BigDecimal unit, String fee, String transId, String transDt,
			String transTm, String opType, String lastOper, String note) {
		// Deprecated withdraw request on the merchant account only. The update runs under a lock
		// on the merchant code, the row is re-read, and then a flow record stores the resulting
		// balances and the deltas.
		chnlId = "00";
		
		int r = 0;
		
		Long amt = 0L;
		Long f = 0L;
		MerAccountInfo acc = null;
		// The lock is taken before the conversion and update, and the finally block releases it
		// whether the update succeeds or an exception is thrown.
		ILocker locker = lockAccount(mchntCd);
		try {
			Amount aAmt = new Amount(txnAmt, unit, currCd).toDefaultUnit();
			Amount aFee = new Amount(fee, unit, currCd).toDefaultUnit();
			
			unit = aAmt.getUnit();
			amt = aAmt.getAmountValue().longValue();
			f = aFee.getAmountValue().longValue();
			
			// A dedicated update on the opt mapper performs the balance change itself; the flow
			// deltas set further down only record it and do not drive it.
			r = getOptDao().withdrawTry(mchntCd, amt, f, currCd);
			
			checkDataError(r, "帐户(%s#%s)提现/代付请求失败", chnlId, mchntCd);
			
			// Re-reading while still holding the lock keeps other locked operations from changing
			// the row between this update and the read, so the snapshot matches this request.
			acc = queryMerAcc(mchntCd, currCd);
		} finally {
			unlock(locker);
		}
		
		// The flow record is built and inserted after the lock has been released, from the
		// snapshot taken under it.
		ChnlMchntAccountFlow flow = new ChnlMchntAccountFlow();
		
		flow.setAvailableBalance(acc.getAvailableBalance());
		flow.setFrozenBalance(acc.getFrozenBalance());
		flow.setFrozenT1Balance(acc.getFrozenT1Balance());
		
		// Records amt plus fee moving from available to frozen. Example: amt 1000 and f 20 give
		// available -1020 and frozen +1020.
		flow.setAvailableBalanceDelta(0L - amt - f);
		flow.setFrozenBalanceDelta(amt + f);
		
		flow.setChnlId(chnlId);
		flow.setMchntCd(mchntCd);
		flow.setTransAt(amt);
		flow.setTransFee(f);
		// checkInSet accepts only "31" and returns the matching literal, which becomes the flow's
		// operate type.
		flow.setOperateTp(checkInSet(opType, "31"));
		flow.setLastOperId(lastOper);
		flow.setNote(note);
		
		flow.setTransSeqId(transId);
		flow.setTransDt(transDt);
		flow.setTransTm(transTm);

		flow.setUnit(unit);
		flow.setCurrCd(currCd);
		// The flow goes into the month table chosen from transDt, or from the current date when
		// transDt is empty.
		r = insertAccFlow(flow);
		checkDataError(r, "帐户(%s#%s)提现/代付请求失败", chnlId, mchntCd);
	}
	
	
	/**
	 * 提现/代付确认
	 * 可用余额不动，冻结扣款
	 */
	@Override @Transactional @Deprecated
	public void withdrawCommit(String chnlId, String mchntCd, String txnAmt, String currCd,
			BigDecimal unit, String fee, String transId, String transDt,
			String transTm, String opType, String lastOper, String note) {
		// Deprecated confirmation of a withdraw request: the frozen amount plus fee is deducted
		// and available stays as it is, all under the same lock, re-read and flow pattern as
		// withdrawTry.
		chnlId = "00";
		
		int r = 0;
		
		Long amt = 0L;
		Long f = 0L;
		MerAccountInfo acc = null;
		ILocker locker = lockAccount(mchntCd);
		try {
			Amount aAmt = new Amount(txnAmt, unit, currCd).toDefaultUnit();
			Amount aFee = new Amount(fee, unit, currCd).toDefaultUnit();
			
			unit = aAmt.getUnit();
			amt = aAmt.getAmountValue().longValue();
			f = aFee.getAmountValue().longValue();
			
			r = getOptDao().withdrawCommit(mchntCd, amt, f, currCd);
			
			checkDataError(r, "帐户(%s#%s)提现/代付确认失败", chnlId, mchntCd);
			
			acc = queryMerAcc(mchntCd, currCd);
		} finally {
			unlock(locker);
		}
		
		ChnlMchntAccountFlow flow = new ChnlMchntAccountFlow();
		
		flow.setAvailableBalance(acc.getAvailableBalance());
		flow.setFrozenBalance(acc.getFrozenBalance());
		flow.setFrozenT1Balance(acc.getFrozenT1Balance());
		
		// Only the frozen delta is recorded. Example: amt 1000 and f 20 give frozen -1020, which
		// removes what withdrawTry put there for the same values.
		flow.setFrozenBalanceDelta(0L - amt - f);
		
		flow.setChnlId(chnlId);
		flow.setMchntCd(mchntCd);
		flow.setTransAt(amt);
		flow.setTransFee(f);
		// Only operate type "32" passes here.
		flow.setOperateTp(checkInSet(opType, "32"));
		flow.setLastOperId(lastOper);
		flow.setNote(note);

		flow.setTransSeqId(transId);
		flow.setTransDt(transDt);
		flow.setTransTm(transTm);
		flow.setCurrCd(currCd);
		flow.setUnit(unit);
		
		r = insertAccFlow(flow);
		checkDataError(r, "帐户(%s#%s)提现/代付确认失败", chnlId, mchntCd);
	}
	
	/**
	 * 提现/代付处理阶段取消
	 */
	@Override @Transactional @Deprecated
	public void withdrawRollback(String chnlId, String mchntCd, String txnAmt, String currCd,
			BigDecimal unit, String fee, String transId, String transDt,
			String transTm, String opType, String lastOper, String note) {
		// Deprecated cancellation of a withdraw request: amount plus fee goes back from frozen to
		// available under the same lock, re-read and flow pattern.
		chnlId = "00";
		
		int r = 0;
		
		Long amt = 0L;
		Long f = 0L;
		MerAccountInfo acc = null;
		ILocker locker = lockAccount(mchntCd);
		try {
			Amount aAmt = new Amount(txnAmt, unit, currCd).toDefaultUnit();
			Amount aFee = new Amount(fee, unit, currCd).toDefaultUnit();
			
			unit = aAmt.getUnit();
			amt = aAmt.getAmountValue().longValue();
			f = aFee.getAmountValue().longValue();
			
			r = getOptDao().withdrawRollback(mchntCd, amt, f, currCd);
			
			checkDataError(r, "帐户(%s#%s)提现/代付取消失败", chnlId, mchntCd);
			
			acc = queryMerAcc(mchntCd, currCd);
		} finally {
			unlock(locker);
		}
		
		ChnlMchntAccountFlow flow = new ChnlMchntAccountFlow();
		
		flow.setAvailableBalance(acc.getAvailableBalance());
		flow.setFrozenBalance(acc.getFrozenBalance());
		flow.setFrozenT1Balance(acc.getFrozenT1Balance());
		
		// Mirror of the withdrawTry deltas. Example: amt 1000 and f 20 give available +1020 and
		// frozen -1020.
		flow.setAvailableBalanceDelta(0L + amt + f);
		flow.setFrozenBalanceDelta(0L - amt - f);
		
		flow.setChnlId(chnlId);
		flow.setMchntCd(mchntCd);
		flow.setTransAt(amt);
		flow.setTransFee(f);
		// Only operate type "33" passes here.
		flow.setOperateTp(checkInSet(opType, "33"));
		flow.setLastOperId(lastOper);
		flow.setNote(note);
		
		flow.setTransSeqId(transId);
		flow.setTransDt(transDt);
		flow.setTransTm(transTm);
		flow.setCurrCd(currCd);
		flow.setUnit(unit);
		
		r = insertAccFlow(flow);
		checkDataError(r, "帐户(%s#%s)提现/代付取消失败", chnlId, mchntCd);
	}
	
	@Override @Transactional
	public void frozenForT1(String chnlId, String mchntCd, String amt, String currCd,
			BigDecimal unit, String opType, String lastOper, String note) {
		// Moves an amount from available into the T1 frozen balance. Example: amt 800 gives
		// available -800 and T1 +800. Only operate type 51 is accepted.
		chnlId = "00";

		MchntAccountsOptParam optParam = new MchntAccountsOptParam();
		
		optParam.setOperateType(checkThenGetOptType(opType, "51")); // 暂时在此处限制opType
		optParam.setLastOperId(lastOper);
		optParam.setNote(note);
		
		optParam.setMerId(mchntCd);
		optParam.setChnlId(chnlId);
		optParam.setTransDate(null);// no mean
		optParam.setTransTime(null);// no mean
		optParam.setTxnId(null);// no mean
		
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
		
		mchntAccOpt.setAvailableDelta(0L - optAmt);
		mchntAccOpt.setFrozenDelta(0L);
		mchntAccOpt.setFrozenT1Delta(0L + optAmt);
		
		MchntAccOptResult res = null;
		
		res = getAccOptDao().adjustMerAccount(optParam, mchntAccOpt);
		
		
		String errMsg = "帐户(%s#%s)馀额结转至T1帐户失败";
		// The T0/T1 transfer methods share this error code.
		String code = "01Z0212";
		
		if(!hasRecord(res)){
			throwError(code, String.format(errMsg, "00", optParam.getMerId()));
		}
		
		checkDataErrorWithCode(res.getAffected(), code, errMsg, "00", optParam.getMerId());		
	}
	
	@Override @Transactional
	public void unFrozenForT1(String chnlId, String mchntCd, String amt, String currCd,
							   BigDecimal unit, String opType, String lastOper, String note) {
		// Reverse of frozenForT1: moves an amount from T1 frozen back to available. Example: amt
		// 800 gives T1 -800 and available +800. Only operate type 52 is accepted.
		chnlId = "00";

		MchntAccountsOptParam optParam = new MchntAccountsOptParam();
		
		optParam.setOperateType(checkThenGetOptType(opType, "52")); // 暂时在此处限制opType
		optParam.setLastOperId(lastOper);
		optParam.setNote(note);
		
		optParam.setMerId(mchntCd);
		optParam.setChnlId(chnlId);
		optParam.setTransDate(null);// no mean
		optParam.setTransTime(null);// no mean
		optParam.setTxnId(null);// no mean
		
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
		
		mchntAccOpt.setAvailableDelta(0L + optAmt);
		mchntAccOpt.setFrozenDelta(0L);
		mchntAccOpt.setFrozenT1Delta(0L - optAmt);
		
		MchntAccOptResult res = null;
		
		res = getAccOptDao().adjustMerAccount(optParam, mchntAccOpt);
		
		
		String errMsg = "帐户(%s#%s)T1馀额结转回T0失败";
		String code = "01Z0212";
		
		if(!hasRecord(res)){
			throwError(code, String.format(errMsg, "00", optParam.getMerId()));
		}
		
		checkDataErrorWithCode(res.getAffected(), code, errMsg, "00", optParam.getMerId());		
	}

	
	@Override
	public ChnlMchntAccountInfo queryCurrentAcc(String chnlId, String mchntCd, String currCd) {
		// Returns the merchant account in the shape of a channel-merchant account, with channel id
		// "00". No channel-merchant row is read.
		chnlId = "00";
		
		MerAccountInfo record = queryMerAcc(mchntCd, currCd);
		// Balances, daily counters, tags and timestamps are copied field by field from the
		// merchant row. If no row exists, record is null and the first getter call throws
		// NullPointerException.
		ChnlMchntAccountInfo res = new ChnlMchntAccountInfo(chnlId, mchntCd, currCd, 
				record.getUnit(),
				record.getAvailableBalance(), 
				record.getObligatedBalance(), 
				record.getFrozenT1Balance(), 
				record.getFrozenBalance(), 
				record.getNextT1TransAmount(),
				record.getState(), 
				record.getDaytxnamt(), record.getDaytxnfee(), record.getDaytxncount(), 
				record.getDaywithdrawamt(), record.getDaywithdrawfee(), record.getDaywithdrawcount(),
				record.getTags(), 
				record.getRecCrtTs(), record.getRecUpdTs());
		
		return res;
	}
	
	/**
	 * The channel account service is built with new rather than taken from the Spring context, and
	 * is reused after the first call.
	 */
	ChnlMchntAccountOptDataSvc chnlOptSvc = null;
	ChnlMchntAccountOptDataSvc getChnlOptDvc() {
		if (chnlOptSvc == null) {
			chnlOptSvc = new ChnlMchntAccountOptDataSvcImpl();
		}
		
		return chnlOptSvc;
	}
	
	/**
	 * Mapper behind adjustMerAccount and adjustMchntAccounts, which apply the balance deltas for
	 * both the single-account and the merchant-plus-channel operations.
	 */
	MchntAccountsOptMapper accOptDao = null;
	
	/**
	 * Merchant code used to look up the platform-wide default minimum balance in
	 * serviceCheckWithChnl.
	 */
	protected static final String DEFAULT_MER = "#DEFAULT#";
	
	/**
	 * Parameter category and id under which serviceCheckWithChnl looks up minimum-balance
	 * settings.
	 */
	protected static final String PCAT_SVC = "SYS.SVC";
	protected static final String PPID_MinBalance = "MinBalance";
	
	MchntAccountsOptMapper getAccOptDao() {
		if (accOptDao == null) {
			accOptDao = DAO.getMchntAccountsOptMapper();
		}
		return accOptDao;
	}
	
	@Override @Transactional
	public void withdrawTryWithChnl(MchntAccOptInfo merOpt, MchntAccOptInfo chnlOpt, String transId, String transDt, String transTm, String opType, String lastOper, String note) {
		// Withdraw request across both accounts: each side moves amount plus its own fee from
		// available to frozen in one adjustMchntAccounts call. Only operate types 31 and 18 are
		// accepted.
		checkOptType(opType, "31", "18");
		
		checkMchntAccOptInfo(merOpt, chnlOpt);
		
		MchntAccountsOptParam optParam = new MchntAccountsOptParam();
		
		optParam.setOperateType(opType);
		optParam.setLastOperId(lastOper);
		optParam.setNote(note);
		
		optParam.setMerId(merOpt.getMchntCd());
		optParam.setChnlId(chnlOpt.getChnlId());
		optParam.setChnlMerId(chnlOpt.getMchntCd());
		optParam.setTransDate(transDt);
		optParam.setTransTime(transTm);
		optParam.setTxnId(transId);
		
		// The month comes from the transaction date when it yields one, and falls back to the
		// current month when it does not.
		String mon = TxnDataUtils.getMonth(transDt);
		if (Utils.isEmpty(mon)) {
			mon = TxnDataUtils.getMonth();
		}
		
		optParam.setMon(mon);
		
		// Both sides are scaled to their default unit. Currency and unit for the operation come
		// from the merchant side only, while the channel side contributes just its fee.
		MchntAccOptInfoValue merOptVal = merOpt.toValue().toDefaultUnit();
		MchntAccOptInfoValue chnlOptVal = chnlOpt.toValue().toDefaultUnit();
		
		// The merchant fee and the channel fee differ in general, which is why the two delta sets
		// below are built separately.
		Long amt = merOptVal.getTxnAmt().longValue();
		BigDecimal unit = merOptVal.getUnit();
		Long fee = merOptVal.getTxnFee().longValue();
		Long feeCh = chnlOptVal.getTxnFee().longValue();
		
		optParam.setCurrCd(merOptVal.getCurrCd());
		optParam.setUnit(unit);
		
		optParam.setTxnAmt(amt);
		optParam.setTxnFee(fee);
		optParam.setTxnFeeChnl(feeCh);
		
		MchntAccountsOptAmount merAccOpt = new MchntAccountsOptAmount();
		// Example: amt 10000, fee 200 and feeCh 150 give merchant available -10200 and frozen
		// +10200, and channel available -10150 and frozen +10150.
		merAccOpt.setAvailableDelta(0L - amt - fee);
		merAccOpt.setFrozenDelta(0L + amt + fee);
		
		MchntAccountsOptAmount chnlAccOpt = new MchntAccountsOptAmount();
		chnlAccOpt.setAvailableDelta(0L - amt - feeCh);
		chnlAccOpt.setFrozenDelta(0L + amt + feeCh);
		
		// Validation runs after the deltas are built but before the update. Passing true applies
		// the withdraw profit floor: with fee 200 and feeCh 150 the profit is 50, which passes the
		// default floor of -300.
		checkOptParam(optParam, true);
		
		MchntAccountsOptResult res = null;
		
		// One call carries both delta sets, and both affected counts are checked below against the
		// same result.
		res = getAccOptDao().adjustMchntAccounts(optParam, merAccOpt, chnlAccOpt);
		
		String errMsg = "帐户[%s#%s]提现/代付请求失败";
		String code = "01Z0121";
		
		// With no result, the message names only the merchant side, because there is no channel
		// count to report.
		if(!hasRecord(res)){
			throwError(code, String.format(errMsg, "00", optParam.getMerId()));
		}
		
		Log.debug().message("[MerAccountOptDataSvc][withdrawTryWithChnl] 帐户异动结果：操作= %s, 代码= %s, 讯息= %s; 交易编号= %s", opType, res.getResultCode(), res.getResultMsg(), optParam.getTxnId()).submit();
		
		// An extra placeholder is appended so that the mapper's result message shows up in the
		// errors raised below.
		errMsg = errMsg + " (%s)";
		
		// The merchant count is checked first, so a merchant-side failure is reported before the
		// channel side is looked at.
		checkDataErrorWithCode(res.getAffected(), code, errMsg, "00", optParam.getMerId(), res.getResultMsg());
		// The channel-side error names the real channel id and channel merchant, not "00".
		checkDataErrorWithCode(res.getAffectedChnl(), code, errMsg, optParam.getChnlId(), optParam.getChnlMerId(), res.getResultMsg());
	}
	
	@Override @Transactional
	public void withdrawCommitWithChnl(MchntAccOptInfo merOpt, MchntAccOptInfo chnlOpt, String transId, String transDt, String transTm, String opType, String lastOper, String note) {
		// Confirms a withdraw on both accounts: each side removes amount plus its own fee from
		// frozen and adds to its daily withdraw amount, fee and count. Accepts operate types 32,
		// 16, 18 and 19.
		checkOptType(opType, "32", "16", "18", "19");
		
		checkMchntAccOptInfo(merOpt, chnlOpt);
		
		MchntAccountsOptParam optParam = new MchntAccountsOptParam();
		optParam.setOperateType(opType);
		optParam.setLastOperId(lastOper);
		optParam.setNote(note);
		
		optParam.setMerId(merOpt.getMchntCd());
		optParam.setChnlId(chnlOpt.getChnlId());
		optParam.setChnlMerId(chnlOpt.getMchntCd());
		optParam.setTransDate(transDt);
		optParam.setTransTime(transTm);
		optParam.setTxnId(transId);
		
		String mon = TxnDataUtils.getMonth(transDt);
		if (Utils.isEmpty(mon)) {
			mon = TxnDataUtils.getMonth();
		}
		
		optParam.setMon(mon);
		
		MchntAccOptInfoValue merOptVal = merOpt.toValue().toDefaultUnit();
		MchntAccOptInfoValue chnlOptVal = chnlOpt.toValue().toDefaultUnit();
		
		Long amt = merOptVal.getTxnAmt().longValue();
		BigDecimal unit = merOptVal.getUnit();
		Long fee = merOptVal.getTxnFee().longValue();
		Long feeCh = chnlOptVal.getTxnFee().longValue();
		
		// The amount rule is checked here, and checkOptParam checks it again on the same value.
		checkTxnAmt(opType, amt);
		optParam.setCurrCd(merOptVal.getCurrCd());
		optParam.setUnit(unit);
		
		optParam.setTxnAmt(amt);
		optParam.setTxnFee(fee);
		optParam.setTxnFeeChnl(feeCh);
		
		MchntAccountsOptAmount merAccOpt = new MchntAccountsOptAmount();
		merAccOpt.setAvailableDelta(0L);
		// Example: amt 10000 and fee 200 give merchant frozen -10200, which clears what
		// withdrawTryWithChnl froze for the same values.
		merAccOpt.setFrozenDelta(0L - amt - fee);
		// The daily withdraw counters record the amount, the side's own fee and one withdrawal per
		// call.
		merAccOpt.setDayWithdrawAmtDelta(amt);
		merAccOpt.setDayWithdrawFeeDelta(fee);
		merAccOpt.setDayWithdrawCountDelta(1L);

		MchntAccountsOptAmount chnlAccOpt = new MchntAccountsOptAmount();
		chnlAccOpt.setAvailableDelta(0L);
		// The channel side uses the channel fee. Example: feeCh 150 with amt 10000 gives frozen
		// -10150.
		chnlAccOpt.setFrozenDelta(0L - amt - feeCh);
		chnlAccOpt.setDayWithdrawAmtDelta(amt);
		chnlAccOpt.setDayWithdrawFeeDelta(feeCh);
		chnlAccOpt.setDayWithdrawCountDelta(1L);
		
		checkOptParam(optParam, true);
		
		MchntAccountsOptResult res = null;
		
		res = getAccOptDao().adjustMchntAccounts(optParam, merAccOpt, chnlAccOpt);
		
		String errMsg = "帐户[%s#%s]提现/代付确认失败";
		String code = "01Z0122";
		if(!hasRecord(res)){
			throwError(code, String.format(errMsg, "00", optParam.getMerId()));
		}
		
		Log.debug().message("[MerAccountOptDataSvc][withdrawCommitWithChnl] 帐户异动结果：操作= %s, 代码= %s, 讯息= %s; 交易编号= %s", opType, res.getResultCode(), res.getResultMsg(), optParam.getTxnId()).submit();
		
		errMsg = errMsg + " (%s)";
		
		checkDataErrorWithCode(res.getAffected(), code, errMsg, "00", optParam.getMerId(), res.getResultMsg());
		checkDataErrorWithCode(res.getAffectedChnl(), code, errMsg, optParam.getChnlId(), optParam.getChnlMerId(), res.getResultMsg());
	}
	
	@Override @Transactional
	public void withdrawRollbackWithChnl(MchntAccOptInfo merOpt, MchntAccOptInfo chnlOpt, String transId, String transDt, String transTm, String opType, String lastOper, String note) {
		// Cancels a withdraw on both accounts: amount plus each side's fee goes from frozen back
		// to available. Only operate types 33 and 17 are accepted.
		checkOptType(opType, "33", "17");
		
		checkMchntAccOptInfo(merOpt, chnlOpt);
		
		MchntAccountsOptParam optParam = new MchntAccountsOptParam();
		optParam.setOperateType(opType);
		optParam.setLastOperId(lastOper);
		optParam.setNote(note);
		
		optParam.setMerId(merOpt.getMchntCd());
		optParam.setChnlId(chnlOpt.getChnlId());
		optParam.setChnlMerId(chnlOpt.getMchntCd());
		optParam.setTransDate(transDt);
		optParam.setTransTime(transTm);
		optParam.setTxnId(transId);
		
		String mon = TxnDataUtils.getMonth(transDt);
		if (Utils.isEmpty(mon)) {
			mon = TxnDataUtils.getMonth();
		}
		
		optParam.setMon(mon);
		
		MchntAccOptInfoValue merOptVal = merOpt.toValue().toDefaultUnit();
		MchntAccOptInfoValue chnlOptVal = chnlOpt.toValue().toDefaultUnit();
		
		Long amt = merOptVal.getTxnAmt().longValue();
		BigDecimal unit = merOptVal.getUnit();
		Long fee = merOptVal.getTxnFee().longValue();
		Long feeCh = chnlOptVal.getTxnFee().longValue();
		
		checkTxnAmt(opType, amt);
		
		optParam.setCurrCd(merOptVal.getCurrCd());
		optParam.setUnit(unit);
		optParam.setTxnAmt(amt);
		optParam.setTxnFee(fee);
		optParam.setTxnFeeChnl(feeCh);
		
		MchntAccountsOptAmount merAccOpt = new MchntAccountsOptAmount();
		// Example: amt 10000 and fee 200 give merchant available +10200 and frozen -10200, the
		// exact reverse of the try. Daily counters are not touched.
		merAccOpt.setAvailableDelta(0L + amt + fee);
		merAccOpt.setFrozenDelta(0L - amt - fee);
		
		MchntAccountsOptAmount chnlAccOpt = new MchntAccountsOptAmount();
		chnlAccOpt.setAvailableDelta(0L + amt + feeCh);
		chnlAccOpt.setFrozenDelta(0L - amt - feeCh);
		
		checkOptParam(optParam, true);
		
		MchntAccountsOptResult res = null;
		
		res = getAccOptDao().adjustMchntAccounts(optParam, merAccOpt, chnlAccOpt);
		
		String errMsg = "帐户[%s#%s]提现/代付取消失败";
		String code = "01Z0123";
		if(!hasRecord(res)){
			throwError(code, String.format(errMsg, "00", optParam.getMerId()));
		}
		
		Log.debug().message("[MerAccountOptDataSvc][withdrawRollbackWithChnl] 帐户异动结果： 操作= %s, 代码= %s, 讯息= %s; 交易编号= %s", opType, res.getResultCode(), res.getResultMsg(), optParam.getTxnId()).submit();
		
		errMsg = errMsg + " (%s)";
		
		checkDataErrorWithCode(res.getAffected(), code, errMsg, "00", optParam.getMerId(), res.getResultMsg());
		checkDataErrorWithCode(res.getAffectedChnl(), code, errMsg, optParam.getChnlId(), optParam.getChnlMerId(), res.getResultMsg());
	}
	
	@Override @Transactional
	public void paymentAdjustSuccessToFailWithChnl(MchntAccOptInfo merOpt, MchntAccOptInfo chnlOpt, String transId, String transDt, String transTm, String opType, String lastOper, String note) {
		// Reverses a payment that had been credited as successful, on both accounts, for operate
		// type 14 only.
		checkOptType(opType, "14");
		
		MchntAccountsOptParam optParam = new MchntAccountsOptParam();
		optParam.setOperateType(opType);
		optParam.setLastOperId(lastOper);
		optParam.setNote(note);
		
		optParam.setMerId(merOpt.getMchntCd());
		optParam.setChnlId(chnlOpt.getChnlId());
		optParam.setChnlMerId(chnlOpt.getMchntCd());
		optParam.setTransDate(transDt);
		optParam.setTransTime(transTm);
		optParam.setTxnId(transId);
		
		String mon = TxnDataUtils.getMonth(transDt);
		if (Utils.isEmpty(mon)) {
			mon = TxnDataUtils.getMonth();
		}
		
		optParam.setMon(mon);
		
		MchntAccOptInfoValue merOptVal = merOpt.toValue().toDefaultUnit();
		MchntAccOptInfoValue chnlOptVal = chnlOpt.toValue().toDefaultUnit();
		
		Long amt = merOptVal.getTxnAmt().longValue();
		
		// A negative amount is rejected with its own code before the operate-type amount rule
		// runs.
		if (amt < 0) {
			throwError("10Z1003", String.format("操作金額錯誤: %s", amt));
		}
		
		checkTxnAmt(opType, amt);
		
		Long fee = merOptVal.getTxnFee().longValue();
		Long feeCh = chnlOptVal.getTxnFee().longValue();
		
		optParam.setCurrCd(merOptVal.getCurrCd());
		optParam.setUnit(merOptVal.getUnit());
		
		optParam.setTxnAmt(amt);
		optParam.setTxnFee(fee);
		optParam.setTxnFeeChnl(feeCh);
		
		MchntAccountsOptAmount merAccOpt = new MchntAccountsOptAmount();
		// The net income is taken back from available and frozen is set to zero. Example: amt 1000
		// and fee 30 give available -970 on the merchant side; with feeCh 20 the channel side gets
		// -980.
		merAccOpt.setAvailableDelta(0L - amt + fee);
		merAccOpt.setFrozenDelta(0L);

		MchntAccountsOptAmount chnlAccOpt = new MchntAccountsOptAmount();
		chnlAccOpt.setAvailableDelta(0L - amt + feeCh);
		chnlAccOpt.setFrozenDelta(0L);
		
		// Passing false applies the non-withdraw floor of 0, so the merchant fee must be at least
		// the channel fee.
		checkOptParam(optParam, false);
		
		MchntAccountsOptResult res = null;
		
		res = getAccOptDao().adjustMchntAccounts(optParam, merAccOpt, chnlAccOpt);
		
		String errMsg = "帐户[%s#%s]帐户异动(将支付由成功调整为失败)失败！";
		String code = "01Z0211";
		if(!hasRecord(res)){
			throwError(code, String.format(errMsg, "00", optParam.getMerId()));
		}
		
		Log.debug().message("[MerAccountOptDataSvc][paymentAdjustSuccessToFailWithChnl] 帐户异动结果： 操作= %s, 代码= %s, 讯息= %s; 交易编号= %s", opType, res.getResultCode(), res.getResultMsg(), optParam.getTxnId()).submit();
		
		errMsg = errMsg + "(%s)";
		
		checkDataErrorWithCode(res.getAffected(), code, errMsg, "00", optParam.getMerId(), res.getResultMsg());
		checkDataErrorWithCode(res.getAffectedChnl(), code, errMsg, optParam.getChnlId(), optParam.getChnlMerId(), res.getResultMsg());
	}
	
	@Override @Transactional
	public void withdrawAdjustSuccessToFailWithChnl(MchntAccOptInfo merOpt, MchntAccOptInfo chnlOpt, String transId, String transDt, String transTm, String opType, String lastOper, String note) {
		// Reverses a withdraw that had been confirmed as successful, for operate type 20 only:
		// amount plus each side's fee goes back into available.
		checkOptType(opType, "20");
		
		checkMchntAccOptInfo(merOpt, chnlOpt);
		
		MchntAccountsOptParam optParam = new MchntAccountsOptParam();
		optParam.setOperateType(opType);
		optParam.setLastOperId(lastOper);
		optParam.setNote(note);
		
		optParam.setMerId(merOpt.getMchntCd());
		optParam.setChnlId(chnlOpt.getChnlId());
		optParam.setChnlMerId(chnlOpt.getMchntCd());
		optParam.setTransDate(transDt);
		optParam.setTransTime(transTm);
		optParam.setTxnId(transId);
		
		String mon = TxnDataUtils.getMonth(transDt);
		if (Utils.isEmpty(mon)) {
			mon = TxnDataUtils.getMonth();
		}
		
		optParam.setMon(mon);
		
		MchntAccOptInfoValue merOptVal = merOpt.toValue().toDefaultUnit();
		MchntAccOptInfoValue chnlOptVal = chnlOpt.toValue().toDefaultUnit();
		
		Long amt = merOptVal.getTxnAmt().longValue();
		BigDecimal unit = merOptVal.getUnit();
		Long fee = merOptVal.getTxnFee().longValue();
		Long feeCh = chnlOptVal.getTxnFee().longValue();
		
		// A negative amount is rejected before the amount rule, just as in
		// paymentAdjustSuccessToFailWithChnl.
		if (amt < 0) {
			throwError("10Z1003", String.format("操作金額錯誤: %s", amt));
		}
		
		checkTxnAmt(opType, amt);
		
		optParam.setCurrCd(merOptVal.getCurrCd());
		optParam.setUnit(unit);
		optParam.setTxnAmt(amt);
		optParam.setTxnFee(fee);
		optParam.setTxnFeeChnl(feeCh);
		
		MchntAccountsOptAmount merAccOpt = new MchntAccountsOptAmount();
		// Only the available delta is set. Example: amt 10000 and fee 200 give merchant available
		// +10200; with feeCh 150 the channel gets +10150.
		merAccOpt.setAvailableDelta(0L + amt + fee);

		MchntAccountsOptAmount chnlAccOpt = new MchntAccountsOptAmount();
		chnlAccOpt.setAvailableDelta(0L + amt + feeCh);
		
		// true applies the withdraw profit floor, as in the other withdraw operations.
		checkOptParam(optParam, true);
		
		MchntAccountsOptResult res = null;
		
		res = getAccOptDao().adjustMchntAccounts(optParam, merAccOpt, chnlAccOpt);
		
		String errMsg = "帐户[%s#%s]帐户异动(将提现/代付由成功调整为失败)失败！";
		String code = "01Z0211";
		if(!hasRecord(res)){
			throwError(code, String.format(errMsg, "00", optParam.getMerId()));
		}
		
		Log.debug().message("[MerAccountOptDataSvc][withdrawAdjustSuccessToFailWithChnl] 帐户异动结果： 操作= %s, 代码= %s, 讯息= %s; 交易编号= %s", opType, res.getResultCode(), res.getResultMsg(), optParam.getTxnId()).submit();
		
		errMsg = errMsg + "(%s)";
		
		checkDataErrorWithCode(res.getAffected(), code, errMsg, "00", optParam.getMerId(), res.getResultMsg());
		checkDataErrorWithCode(res.getAffectedChnl(), code, errMsg, optParam.getChnlId(), optParam.getChnlMerId(), res.getResultMsg());
	}
	
	/**
	 * Shared fee validation. Both fees must be non-negative, and the merchant fee minus the
	 * channel fee must not fall below the floor: MIN_WITHDRAW_PERFIT for withdraw types and
	 * DEFAULT_MIN_TXN_PERFIT otherwise.
	 */
	protected void checkOptParam(MchntAccountsOptParam optParam, boolean isWithdrawType) {
		Long minTxnProfit = DEFAULT_MIN_TXN_PERFIT;
		if (isWithdrawType) {
			minTxnProfit = MIN_WITHDRAW_PERFIT;
		}
		
		// The amount rule for the operate type is applied first, so an amount failure is reported
		// before any fee failure.
		checkTxnAmt(optParam.getOperateType(), optParam.getTxnAmt());
		
		// The fee getters return Long and are unboxed in the comparison, so a fee that was never
		// set throws NullPointerException here.
		if (optParam.getTxnFee() < 0) {// 交易手续费不得小于 0
			Log.error().message("商户交易手续费配置错误: %s", optParam.getTxnFee()).submit();
			throwError("10Z1003", "商戶交易手续费配置错误");
		}
		
		if (optParam.getTxnFeeChnl() < 0) {// 交易手续费不得小于 0
			Log.error().message("渠道交易手续费配置错误: %s", optParam.getTxnFeeChnl()).submit();
			throwError("10Z1003", "渠道交易手续费配置错误");
		}
		
		// Example: fee 20 and feeCh 300 give -280, which passes the withdraw floor of -300 but
		// fails the non-withdraw floor of 0; fee 20 and feeCh 350 give -330, which fails both.
		Long feeDetail = optParam.getTxnFee() - optParam.getTxnFeeChnl();
		if (feeDetail < minTxnProfit) { // 交易费手续利润不小于最低值
			Log.error().message("交易手续费配置错误，手续费利润: %s; 交易手续费: %s, 渠道交易手续费: %s", feeDetail, optParam.getTxnFee(), optParam.getTxnFeeChnl()).submit();
			throwError("10Z1003", "交易手续费配置错误！");
		}
	}
	
	/**
	 * Only validates the parameters that incomeWithChnl would use; no account is updated.
	 */
	@Override
	public void incomeCheckWithChnl(MchntAccOptInfo merOpt, MchntAccOptInfo chnlOpt, String transId, String transDt, String transTm, String opType, String lastOper, String note) {
		// Accepts the same operate types as incomeWithChnl: 00, 12 and 13.
		checkOptType(opType, "00", "12", "13");
		
		checkMchntAccOptInfo(merOpt, chnlOpt);
		
		MchntAccountsOptParam optParam = new MchntAccountsOptParam();
		optParam.setOperateType(opType);
		optParam.setLastOperId(lastOper);
		optParam.setNote(note);
		
		optParam.setMerId(merOpt.getMchntCd());
		optParam.setChnlId(chnlOpt.getChnlId());
		optParam.setChnlMerId(chnlOpt.getMchntCd());
		optParam.setTransDate(transDt);
		optParam.setTransTime(transTm);
		optParam.setTxnId(transId);
		
		String mon = TxnDataUtils.getMonth(transDt);
		if (Utils.isEmpty(mon)) {
			mon = TxnDataUtils.getMonth();
		}
		
		optParam.setMon(mon);
		
		// Amounts are taken from the raw strings through Converter.strToLong, with no unit
		// conversion, unlike incomeWithChnl, which scales to the default unit first.
		optParam.setTxnAmt(Converter.strToLong(merOpt.getTxnAmt()));
		optParam.setTxnFee(Converter.strToLong(merOpt.getTxnFee()));
		optParam.setTxnFeeChnl(Converter.strToLong(chnlOpt.getTxnFee()));
		
		optParam.setCurrCd(merOpt.getCurrCd());
		optParam.setUnit(merOpt.getUnit());
		
		// false applies the non-withdraw floor, so the merchant fee must not be below the channel
		// fee.
		checkOptParam(optParam, false);
	}
	
	/**
	 * Income for merchant and channel merchant: (amt - fee) is split by the D0 percent
	 * into the available balance and the T1 frozen balance.
	 */
	@Override @Transactional
	public void incomeWithChnl(MchntAccOptInfo merOpt, MchntAccOptInfo chnlOpt, String transId, String transDt, String transTm, String opType, String lastOper, String note) {
		// Each side gets its own split; the merchant and the channel can have different fees and
		// D0 percents.
		checkOptType(opType, "00", "12", "13");
		
		checkMchntAccOptInfo(merOpt, chnlOpt);
		
		MchntAccountsOptParam optParam = new MchntAccountsOptParam();
		optParam.setOperateType(opType);
		optParam.setLastOperId(lastOper);
		optParam.setNote(note);
		
		optParam.setMerId(merOpt.getMchntCd());
		optParam.setChnlId(chnlOpt.getChnlId());
		optParam.setChnlMerId(chnlOpt.getMchntCd());
		optParam.setTransDate(transDt);
		optParam.setTransTime(transTm);
		optParam.setTxnId(transId);
		
		String mon = TxnDataUtils.getMonth(transDt);
		if (Utils.isEmpty(mon)) {
			mon = TxnDataUtils.getMonth();
		}
		
		optParam.setMon(mon);
		
		// Scaling happens before validation, so checkOptParam sees default-unit fees.
		MchntAccOptInfoValue merOptVal = merOpt.toValue().toDefaultUnit();
		MchntAccOptInfoValue chnlOptVal = chnlOpt.toValue().toDefaultUnit();
		
		optParam.setUnit(merOptVal.getUnit());
		optParam.setCurrCd(merOptVal.getCurrCd());
		optParam.setTxnAmt(merOptVal.getTxnAmt().longValue());
		optParam.setTxnFee(merOptVal.getTxnFee().longValue());
		optParam.setTxnFeeChnl(chnlOptVal.getTxnFee().longValue());

		Long amtAddToB0 = 0L;
		Long amtAddToB1 = 0L;
		
		// Fees are validated before either split is computed, so a bad fee setup leaves no partial
		// state.
		checkOptParam(optParam, false);
		
		Long amt = optParam.getTxnAmt();
		Long f = optParam.getTxnFee();
		
		// A null or non-numeric merchant D0 percent throws here, before any account is touched.
		Float z = Float.parseFloat(merOpt.getD0Percent());
		// The merchant split uses the merchant fee and the merchant D0 percent. Example: amt=1000,
		// f=30, z=0.3 gives 291 into the available balance and 679 into the T1 frozen balance. The
		// product is computed in decimal and rounded half up to a whole unit.
		amtAddToB0 = BigDecimal.valueOf(amt - f).multiply(new BigDecimal(z.toString())).setScale(0, RoundingMode.HALF_UP).longValue();
		// The T1 share is the net minus the D0 share, so the two always add up to the net.
		amtAddToB1 = (amt - f) - amtAddToB0;
		
		MchntAccountsOptAmount merAccOpt = new MchntAccountsOptAmount();
		merAccOpt.setAvailableDelta(amtAddToB0);
		merAccOpt.setFrozenT1Delta(amtAddToB1);
		// Daily transaction counters take the gross amount and the side's own fee, not the net
		// credited.
		merAccOpt.setDayTxnAmtDelta(amt);
		merAccOpt.setDayTxnFeeDelta(f);
		merAccOpt.setDayTxnCountDelta(1L);
		
		// amt is read again from the same parameter, so both splits start from the same gross
		// amount; only the fee and the percent change.
		amt = optParam.getTxnAmt();
		f = optParam.getTxnFeeChnl();
		
		// Channel example: amt 1000, feeCh 20 and z 0.5 give round(980 × 0.5) = 490 to available
		// and 490 to T1.
		z = Float.parseFloat(chnlOpt.getD0Percent());
		amtAddToB0 = BigDecimal.valueOf(amt - f).multiply(new BigDecimal(z.toString())).setScale(0, RoundingMode.HALF_UP).longValue();
		amtAddToB1 = (amt - f) - amtAddToB0;
		
		MchntAccountsOptAmount chnlAccOpt = new MchntAccountsOptAmount();
		chnlAccOpt.setAvailableDelta(amtAddToB0);
		chnlAccOpt.setFrozenT1Delta(amtAddToB1);
		chnlAccOpt.setDayTxnAmtDelta(amt);
		chnlAccOpt.setDayTxnFeeDelta(f);
		chnlAccOpt.setDayTxnCountDelta(1L);
		
		MchntAccountsOptResult res = null;
		
		// Both splits are applied in one adjustMchntAccounts call.
		res = getAccOptDao().adjustMchntAccounts(optParam, merAccOpt, chnlAccOpt);
		
		
		String errMsg = "帐户[%s#%s]新增收入失败";
		// Income failures use the same code for an empty result and for either affected count.
		if(!hasRecord(res)){
			throwError("01Z0110", String.format(errMsg, "00", optParam.getMerId()));
		}
		
		Log.debug().message("[MerAccountOptDataSvc][incomeWithChnl] 帐户异动结果： 操作= %s, 代码= %s, 讯息= %s; 交易编号= %s", opType, res.getResultCode(), res.getResultMsg(), optParam.getTxnId()).submit();
		
		errMsg = errMsg + " (%s)";
		
		checkDataErrorWithCode(res.getAffected(), "01Z0110", errMsg, "00", optParam.getMerId(), res.getResultMsg());
		checkDataErrorWithCode(res.getAffectedChnl(), "01Z0110", errMsg, optParam.getChnlId(), optParam.getChnlMerId(), res.getResultMsg());
	}

	@Override
	public void serviceCheckWithChnl(MchntAccOptInfo merOpt, MchntAccOptInfo chnlOpt, String transId, String transDt,
			String transTm, String opType, String lastOper, String note) {
		
		// Read-only pre-check for service operations 71 to 77. It validates fees and then requires
		// each side's available balance to cover its configured minimum plus its fee; no balance
		// is changed.
		checkOptType(opType, "71", "72", "73", "74", "75", "76", "77");
		
		checkMchntAccOptInfo(merOpt, chnlOpt);

		MchntAccountsOptParam optParam = new MchntAccountsOptParam();

		// This currency is replaced by the converted merchant currency further down.
		optParam.setCurrCd(merOpt.getCurrCd());
		
		optParam.setOperateType(opType);
		optParam.setLastOperId(lastOper);
		optParam.setNote(note);

		optParam.setMerId(merOpt.getMchntCd());
		optParam.setChnlId(chnlOpt.getChnlId());
		optParam.setChnlMerId(chnlOpt.getMchntCd());
		
		optParam.setTransDate(transDt);
		optParam.setTransTime(transTm);
		optParam.setTxnId(transId);

		String mon = TxnDataUtils.getMonth(transDt);
		if (Utils.isEmpty(mon)) {
			mon = TxnDataUtils.getMonth();
		}

		optParam.setMon(mon);

		MchntAccOptInfoValue merOptVal = merOpt.toValue().toDefaultUnit();
		MchntAccOptInfoValue chnlOptVal = chnlOpt.toValue().toDefaultUnit();

		// Service operations carry no principal, so the amount is zero and only fees are involved.
		Long amt = 0L;
		BigDecimal unit = merOptVal.getUnit();
		Long fee = merOptVal.getTxnFee().longValue();
		Long feeCh = chnlOptVal.getTxnFee().longValue();

		optParam.setCurrCd(merOptVal.getCurrCd());
		optParam.setUnit(unit);

		optParam.setTxnAmt(amt);
		optParam.setTxnFee(fee);
		optParam.setTxnFeeChnl(feeCh);

		// With amount zero, only the fee rules matter here: both fees non-negative and the
		// merchant fee at least the channel fee.
		checkOptParam(optParam, false);
		
		// The platform default comes from the parameter stored under "00" and DEFAULT_MER; when
		// that parameter is absent, the literal "500" is used.
		String sDefaultMinBalance = TxnDataUtils.getParam("00", DEFAULT_MER, PCAT_SVC, PPID_MinBalance, "500");	//500元默认
		// A merchant-specific setting overrides the default, which is the fallback when none
		// exists.
		String sMerMinBalance 		= TxnDataUtils.getParam("00", merOpt.getMchntCd(), PCAT_SVC, PPID_MinBalance, sDefaultMinBalance);
		// The channel lookup is keyed by channel id and channel merchant and falls back to the
		// same default.
		String sChnlMinBalance 	= TxnDataUtils.getParam(chnlOpt.getChnlId(), chnlOpt.getMchntCd(), PCAT_SVC, PPID_MinBalance, sDefaultMinBalance);
		
		// The setting is multiplied by 100 to reach the stored unit, then the fee is added so that
		// paying it cannot take the balance below the minimum. Example: "500" and fee 200 give
		// 50000 + 200 = 50200.
		Long merMinBalance = Converter.strToLong(sMerMinBalance)*100 + fee; // 限定最低余额（元）处理
		Long chnlMinBalance = Converter.strToLong(sChnlMinBalance)*100 + feeCh;
		
		// Each side is read with its own currency; the channel row uses chnlOpt's currency rather
		// than the merchant's.
		MerAccountInfo ma = queryMerAcc(merOpt.getMchntCd(), merOpt.getCurrCd());		
    	ChnlMchntAccountInfo cma = queryChnlMerAcc(chnlOpt.getChnlId(), chnlOpt.getMchntCd(), chnlOpt.getCurrCd());
    	
    	// Both rows are checked for existence before either balance is compared.
    	checkQueryError(ma, "查无虚拟帐户信息(%s)", merOpt.getMchntCd());
    	checkQueryError(cma, "查无虚拟帐户信息(%s-%s)", chnlOpt.getChnlId(), chnlOpt.getMchntCd());
		// Example: available 50100 against a required 50200 fails.
		if (ma.getAvailableBalance() < merMinBalance) {
			// The message divides by 100 with long division, so in the example above it shows 501
			// and 502 and drops the remainder.
			throwError("33Z0004", String.format("商户(%s)馀额(%s)已达低水位(%s)", merOpt.getMchntCd(), ma.getAvailableBalance()/100, merMinBalance/100));
		}
		
		// The channel failure uses the same code as the merchant one, with a fixed message.
		if (cma.getAvailableBalance() < chnlMinBalance) {
			throwError("33Z0004", "渠道商户馀额已达低水位");
		}
	}
	
	@Override @Transactional
	public void serviceTryWithChnl(MchntAccOptInfo merOpt, MchntAccOptInfo chnlOpt, String transId, String transDt, String transTm, String opType, String lastOper, String note) {
		// Service request for operate types 71 and 76: with amount zero, each side moves only its
		// own fee from available to frozen.
		checkOptType(opType, "71", "76");
		
		checkMchntAccOptInfo(merOpt, chnlOpt);
		
		MchntAccountsOptParam optParam = new MchntAccountsOptParam();
		optParam.setOperateType(opType);
		optParam.setLastOperId(lastOper);
		optParam.setNote(note);
		
		optParam.setMerId(merOpt.getMchntCd());
		optParam.setChnlId(chnlOpt.getChnlId());
		optParam.setChnlMerId(chnlOpt.getMchntCd());
		optParam.setTransDate(transDt);
		optParam.setTransTime(transTm);
		optParam.setTxnId(transId);
		
		String mon = TxnDataUtils.getMonth(transDt);
		if (Utils.isEmpty(mon)) {
			mon = TxnDataUtils.getMonth();
		}
		
		optParam.setMon(mon);
		
		MchntAccOptInfoValue merOptVal = merOpt.toValue().toDefaultUnit();
		MchntAccOptInfoValue chnlOptVal = chnlOpt.toValue().toDefaultUnit();
		
		Long amt = 0L;
		BigDecimal unit = merOptVal.getUnit();
		Long fee = merOptVal.getTxnFee().longValue();
		Long feeCh = chnlOptVal.getTxnFee().longValue();
		
		optParam.setCurrCd(merOptVal.getCurrCd());
		optParam.setUnit(unit);

		optParam.setTxnAmt(amt);
		optParam.setTxnFee(fee);
		optParam.setTxnFeeChnl(feeCh);
		
		MchntAccountsOptAmount merAccOpt = new MchntAccountsOptAmount();
		// Example: fee 200 gives merchant available -200 and frozen +200; with feeCh 150 the
		// channel gets -150 and +150.
		merAccOpt.setAvailableDelta(0L - amt - fee);
		merAccOpt.setFrozenDelta(0L + amt + fee);
		
		MchntAccountsOptAmount chnlAccOpt = new MchntAccountsOptAmount();
		chnlAccOpt.setAvailableDelta(0L - amt - feeCh);
		chnlAccOpt.setFrozenDelta(0L + amt + feeCh);
		
		// The non-withdraw floor applies, so the merchant fee must be at least the channel fee.
		checkOptParam(optParam, false);
		
		MchntAccountsOptResult res = null;
		
		res = getAccOptDao().adjustMchntAccounts(optParam, merAccOpt, chnlAccOpt);
		
		String errMsg = "帐户[%s#%s]交易服务请求失败";
		String code = "01Z0121";
		if(!hasRecord(res)){
			throwError(code, String.format(errMsg, "00", optParam.getMerId()));
		}
		
		Log.debug().message("[MerAccountOptDataSvc][serviceTryWithChnl] 帐户异动结果： 操作= %s, 代码= %s, 讯息= %s; 交易编号= %s", opType, res.getResultCode(), res.getResultMsg(), optParam.getTxnId()).submit();
		
		errMsg = errMsg + " (%s)";
		
		checkDataErrorWithCode(res.getAffected(), code, errMsg, "00", optParam.getMerId(), res.getResultMsg());
		checkDataErrorWithCode(res.getAffectedChnl(), code, errMsg, optParam.getChnlId(), optParam.getChnlMerId(), res.getResultMsg());
	}

	@Override
	@Transactional
	public void serviceCommitWithChnl(MchntAccOptInfo merOpt, MchntAccOptInfo chnlOpt, String transId, String transDt,
			String transTm, String opType, String lastOper, String note) {
		// Confirms a service operation for types 72, 74 and 76: each side's frozen fee is removed
		// and the daily withdraw counters are updated.
		checkOptType(opType, "72", "74", "76", "76");
		
		checkMchntAccOptInfo(merOpt, chnlOpt);
		
		MchntAccountsOptParam optParam = new MchntAccountsOptParam();
		optParam.setOperateType(opType);
		optParam.setLastOperId(lastOper);
		optParam.setNote(note);
		
		optParam.setMerId(merOpt.getMchntCd());
		optParam.setChnlId(chnlOpt.getChnlId());
		optParam.setChnlMerId(chnlOpt.getMchntCd());
		optParam.setTransDate(transDt);
		optParam.setTransTime(transTm);
		optParam.setTxnId(transId);
		
		String mon = TxnDataUtils.getMonth(transDt);
		if (Utils.isEmpty(mon)) {
			mon = TxnDataUtils.getMonth();
		}
		
		optParam.setMon(mon);
		
		MchntAccOptInfoValue merOptVal = merOpt.toValue().toDefaultUnit();
		MchntAccOptInfoValue chnlOptVal = chnlOpt.toValue().toDefaultUnit();
		
		Long amt = 0L;
		BigDecimal unit = merOptVal.getUnit();
		Long fee = merOptVal.getTxnFee().longValue();
		Long feeCh = chnlOptVal.getTxnFee().longValue();
		
		optParam.setCurrCd(merOptVal.getCurrCd());
		optParam.setUnit(unit);

		optParam.setTxnAmt(amt);
		optParam.setTxnFee(fee);
		optParam.setTxnFeeChnl(feeCh);
		
		MchntAccountsOptAmount merAccOpt = new MchntAccountsOptAmount();
		merAccOpt.setAvailableDelta(0L);
		// Example: fee 200 gives merchant frozen -200, clearing what serviceTryWithChnl froze. The
		// withdraw amount delta is zero, while the count still rises by one.
		merAccOpt.setFrozenDelta(0L - amt - fee);
		merAccOpt.setDayWithdrawAmtDelta(amt);
		merAccOpt.setDayWithdrawFeeDelta(fee);
		merAccOpt.setDayWithdrawCountDelta(1L);
		
		MchntAccountsOptAmount chnlAccOpt = new MchntAccountsOptAmount();
		chnlAccOpt.setAvailableDelta(0L);
		chnlAccOpt.setFrozenDelta(0L - amt - feeCh);
		chnlAccOpt.setDayWithdrawAmtDelta(amt);
		chnlAccOpt.setDayWithdrawFeeDelta(feeCh);
		chnlAccOpt.setDayWithdrawCountDelta(1L);
		
		checkOptParam(optParam, false);
		
		MchntAccountsOptResult res = null;
		
		res = getAccOptDao().adjustMchntAccounts(optParam, merAccOpt, chnlAccOpt);
		
		String errMsg = "帐户[%s#%s]交易服务确认失败";
		String code = "01Z0122";
		if(!hasRecord(res)){
			throwError(code, String.format(errMsg, "00", optParam.getMerId()));
		}
		
		Log.debug().message("[MerAccountOptDataSvc][serviceCommitWithChnl] 帐户异动结果： 操作= %s, 代码= %s, 讯息= %s; 交易编号= %s", opType, res.getResultCode(), res.getResultMsg(), optParam.getTxnId()).submit();
		
		errMsg = errMsg + " (%s)";
		
		checkDataErrorWithCode(res.getAffected(), code, errMsg, "00", optParam.getMerId(), res.getResultMsg());
		checkDataErrorWithCode(res.getAffectedChnl(), code, errMsg, optParam.getChnlId(), optParam.getChnlMerId(), res.getResultMsg());
	}

	@Override
	@Transactional
	public void serviceRollbackWithChnl(MchntAccOptInfo merOpt, MchntAccOptInfo chnlOpt, String transId,
			String transDt, String transTm, String opType, String lastOper, String note) {
		// Cancels a service operation for types 73 and 75: each side's fee goes from frozen back
		// to available.
		checkOptType(opType, "73", "75");
		
		checkMchntAccOptInfo(merOpt, chnlOpt);
		
		MchntAccountsOptParam optParam = new MchntAccountsOptParam();
		optParam.setOperateType(opType);
		optParam.setLastOperId(lastOper);
		optParam.setNote(note);
		
		optParam.setMerId(merOpt.getMchntCd());
		optParam.setChnlId(chnlOpt.getChnlId());
		optParam.setChnlMerId(chnlOpt.getMchntCd());
		optParam.setTransDate(transDt);
		optParam.setTransTime(transTm);
		optParam.setTxnId(transId);
		
		String mon = TxnDataUtils.getMonth(transDt);
		if (Utils.isEmpty(mon)) {
			mon = TxnDataUtils.getMonth();
		}
		
		optParam.setMon(mon);
		
		MchntAccOptInfoValue merOptVal = merOpt.toValue().toDefaultUnit();
		MchntAccOptInfoValue chnlOptVal = chnlOpt.toValue().toDefaultUnit();
		
		Long amt = 0L;
		BigDecimal unit = merOptVal.getUnit();
		Long fee = merOptVal.getTxnFee().longValue();
		Long feeCh = chnlOptVal.getTxnFee().longValue();
		
		optParam.setCurrCd(merOptVal.getCurrCd());
		optParam.setUnit(unit);

		optParam.setTxnAmt(amt);
		optParam.setTxnFee(fee);
		optParam.setTxnFeeChnl(feeCh);
		
		MchntAccountsOptAmount merAccOpt = new MchntAccountsOptAmount();
		// Example: fee 200 gives merchant available +200 and frozen -200, the reverse of
		// serviceTryWithChnl.
		merAccOpt.setAvailableDelta(0L + amt + fee);
		merAccOpt.setFrozenDelta(0L - amt - fee);
		
		MchntAccountsOptAmount chnlAccOpt = new MchntAccountsOptAmount();
		chnlAccOpt.setAvailableDelta(0L + amt + feeCh);
		chnlAccOpt.setFrozenDelta(0L - amt - feeCh);
		
		checkOptParam(optParam, false);
		
		MchntAccountsOptResult res = null;
		
		res = getAccOptDao().adjustMchntAccounts(optParam, merAccOpt, chnlAccOpt);
		
		String errMsg = "帐户[%s#%s]交易服务取消失败";
		String code = "01Z0123";
		if(!hasRecord(res)){
			throwError(code, String.format(errMsg, "00", optParam.getMerId()));
		}
		
		Log.debug().message("[MerAccountOptDataSvc][serviceRollbackWithChnl] 帐户异动结果： 操作= %s, 代码= %s, 讯息= %s; 交易编号= %s", opType, res.getResultCode(), res.getResultMsg(), optParam.getTxnId()).submit();
		
		errMsg = errMsg + " (%s)";
		
		checkDataErrorWithCode(res.getAffected(), code, errMsg, "00", optParam.getMerId(), res.getResultMsg());
		checkDataErrorWithCode(res.getAffectedChnl(), code, errMsg, optParam.getChnlId(), optParam.getChnlMerId(), res.getResultMsg());
	}
	
	/**
	 * 检查操作类型是否在允许的集合内，否则抛出错误
	 */
	String checkInSet(String test, String... items) {
		// Scans the allowed values in order and returns the first match.
		for (String item : items) {
			// The call is made on the allowed literal rather than on test, so a null test simply
			// fails to match instead of throwing.
			if (item.equals(test)) {
				return item;
			}
		}
		
		// With no match, the error names the rejected value and lists every allowed one.
		throwError("35Z1001", String.format("目前状态不允许%s操作，仅允许%s操作.", test, arrayToString(items)));
		// Java requires a return after the throwError call; a caller gets null only if throwError
		// returns without throwing.
		return null;
	}
}
