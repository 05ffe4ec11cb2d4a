/*
 * Moves money between and within merchant accounts, and hand-adjusts the final state of recorded
 * transactions. Balance changes use two steps per account. A TRY step moves the amount into the
 * frozen F0 bucket, and a COMMIT step releases it into the target sub-account or drops it. Each
 * step goes through opSvc(chnlId).transfer with an operation code looked up in TransferOpTypes.
 * adjustTxnRecord reads a trans log and its order and locks on the order id, then reads both again
 * under the lock. It checks the requested code against validOpTyps and the current state, loads
 * fees into a state context, and fires an AdjustTxn_OK or AdjustTxn_Failed event.
 */
package com.evvibex.payment.common.data.svc.impl;

import com.evvibex.payment.common.constants.Constant;
import com.evvibex.payment.common.constants.TxnStateEnums;
import com.evvibex.payment.common.data.dao.ChnlMchntInfoMapper;
import com.evvibex.payment.common.data.dao.MchntInfoMapper;
import com.evvibex.payment.common.data.model.ChnlMchntInfo;
import com.evvibex.payment.common.data.model.ChnlMchntInfoKey;
import com.evvibex.payment.common.data.model.MchntInfo;
import com.evvibex.payment.common.data.model.Order;
import com.evvibex.payment.common.data.model.TransLog;
import com.evvibex.payment.common.data.model.ext.OptAmounts;
import com.evvibex.payment.common.data.svc.ChnlMchntAccountOptDataSvc;
import com.evvibex.payment.common.data.svc.DAO;
import com.evvibex.payment.common.data.svc.MerAccountOptDataSvc;
import com.evvibex.payment.common.data.svc.TxnDataService;
import com.evvibex.payment.common.data.svc.TxnStateTransitService;
import com.evvibex.payment.common.data.svc.api.TxnStateContext;
import com.evvibex.payment.common.data.utils.LockUtils;
import com.evvibex.payment.common.data.utils.TxnDataUtils;
import com.evvibex.payment.common.enums.CurrencyEnums;
import com.evvibex.payment.common.utils.Converter;
import com.evvibex.payment.common.utils.EnumUtil;
import com.evvibex.payment.common.utils.MapHelper;
import com.evvibex.payment.common.utils.Utils;
import com.evvibex.payment.service.ChnlMerAccService;
import com.evvibex.utils.locker.ILocker;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.springframework.transaction.annotation.Transactional;

public class ChnlMerAccServiceImpl extends DataSvcBase implements ChnlMerAccService
{
	/**
	 * Handles accounts of merchants under a real channel; merAccountOptDataSvc below handles
	 * channel "00".
	 */
	private ChnlMchntAccountOptDataSvc chnlMchntAccountOptDataSvc = new ChnlMchntAccountOptDataSvcImpl();
	private MerAccountOptDataSvc merAccountOptDataSvc = new MerAccountOptDataSvcImpl();

	/**
	 * Returns the plain merchant service for an empty or "00" channel. Because that service is
	 * returned as a ChnlMchntAccountOptDataSvc, MerAccountOptDataSvc must be a subtype of it.
	 */
	protected ChnlMchntAccountOptDataSvc opSvc(String chnlId){
		if(Utils.isEmpty(chnlId) || "00".equals(chnlId)) return merAccountOptDataSvc;
		return chnlMchntAccountOptDataSvc;
	}

	/**
	 * Only the exact code "00" goes to the merchant service here; an empty or null channel goes to
	 * the channel-merchant service, unlike opSvc.
	 */
	@Override
	public void createAccount(String chnlId, String merId) {
		if("00".equals(chnlId)){
			merAccountOptDataSvc.createAccount(chnlId, merId);
		}else{
			chnlMchntAccountOptDataSvc.createAccount(chnlId, merId);
		}
	}

	@Override
	public void createAccountWithCurrency(String chnlId, String merId, CurrencyEnums.CurrType currType) {
		if("00".equals(chnlId)){
			merAccountOptDataSvc.createAccountWithCurrency(chnlId, merId, currType);
		}else{
			chnlMchntAccountOptDataSvc.createAccountWithCurrency(chnlId, merId, currType);
		}
	}

    @Override
    @Transactional
    public void transfer(String chnlId, String fromMerId, String fromAccSubType, String toMerId, String toAccSubType,
                         String amount, String currCd, BigDecimal unit, String operator, String note) {
    	info("[ChnlMerAccService][transfer] 转帐操作，金额 %s(分) : [%s]%s.%s➔%s.%s", amount, chnlId
    				, fromMerId, fromAccSubType, toMerId, toAccSubType	);
    	if(!checkTransfer(chnlId, fromMerId, fromAccSubType, toMerId, toAccSubType, amount, operator, note )){
    		String errMsg = String.format("[ChnlMerAccService][transfer] 转帐操作不合法 [%s]%s.%s➔%s.%s"
					, chnlId, fromMerId, fromAccSubType, toMerId, toAccSubType	);
    		// Any rejected pair reports the same error code 35Z1001, whatever check failed.
    		throwError("35Z1001", errMsg);
		}
		doTransfer(chnlId, fromMerId, fromAccSubType, toMerId, toAccSubType, amount, currCd, unit, operator, note );
    }

    /**
     * For channel "00", both merchants must exist and share a name prefix. For other channels, the
     * longer id must end in "b" and start with the shorter one: "M100" to "M100b" passes, while
     * "M100" to "M200b" fails. With equal lengths the else branch runs, so only an id ending in
     * "b" sent to itself passes.
     */
    protected boolean checkTransfer(String chnlId, String fromMerId, String fromAccSubType, String toMerId, String toAccSubType,
						   String amount, String operator, String note){
		if(Utils.isEmpty(fromMerId)) return false;
		if(Utils.isEmpty(toMerId)) return false;
		if(Utils.isEmpty(chnlId)) return false;
		if("00".equals(chnlId)){
			return checkMerName(chnlId, fromMerId, toMerId);
		}else{
			int len_a = fromMerId.length();
			int len_b = toMerId.length();

			if(len_a > len_b){
				if(!fromMerId.endsWith("b") ) return false;
				return fromMerId.startsWith(toMerId);
			}else{
				if(!toMerId.endsWith("b") ) return false;
				return toMerId.startsWith(fromMerId);
			}
		}
	}

	/**
	 * Channel "00" compares MchntCnNm from the merchant table. Other channels compare
	 * ChnlMchntDesc, keyed by channel and merchant id together. A missing row on either side
	 * returns false.
	 */
	protected boolean checkMerName(String chnlId, String fromMerId, String toMerId){
		if("00".equals(chnlId)){
			MchntInfo m1 = merDao().selectByPrimaryKey(fromMerId);
			MchntInfo m2 = merDao().selectByPrimaryKey(toMerId);
			if(m1 == null || m2 == null) return false;

			return isMchntNamePrefixEqual(m1.getMchntCnNm(), m2.getMchntCnNm());
		}else{
			ChnlMchntInfo m1 = chnlMerDao().selectByPrimaryKey(new ChnlMchntInfoKey(chnlId, fromMerId));
			ChnlMchntInfo m2 = chnlMerDao().selectByPrimaryKey(new ChnlMchntInfoKey(chnlId, toMerId));
			if(m1 == null || m2 == null) return false;

			return isMchntNamePrefixEqual(m1.getChnlMchntDesc(), m2.getChnlMchntDesc());
		}
	}

	protected static final String MchntNameProfixSplitor = "_";

	private boolean isMchntNamePrefixEqual(String name1, String name2){
		String prefix1 = getPrefix(name1, MchntNameProfixSplitor);
		// An empty first prefix returns false even when the second is also empty.
		return !Utils.isEmpty(prefix1) && prefix1.equals(getPrefix(name2, MchntNameProfixSplitor));
	}

	/**
	 * A name needs at least three "_" segments before it gets a prefix. Names with fewer return
	 * "". Such names never compare as equal, because an empty prefix matches nothing.
	 */
	private String getPrefix(String src, String splitor){
		if(Utils.isEmpty(src)) return "";
		String[] ss = Utils.strSplit(src, splitor);
		if(ss == null) return "";
		if(ss.length <= 2) return "";
		// The first two segments are rejoined with a literal "_", not with splitor: a name split
		// as "shop", "east", "01" yields "shop_east".
		return String.format("%s_%s", ss[0], ss[1]);
	}

    /**
     * Fetched from DAO on first use and reused by later calls on this instance.
     */
    MchntInfoMapper _merDao = null;
	protected MchntInfoMapper merDao(){
		if(_merDao == null){
			_merDao = DAO.getMchntInfoMapper();
		}
		return _merDao;
	}

	ChnlMchntInfoMapper _chnlMerDao = null;
	protected ChnlMchntInfoMapper chnlMerDao(){
		if(_chnlMerDao == null){
			_chnlMerDao = DAO.getChnlMchntInfoMapper();
		}
		return _chnlMerDao;
	}

    /**
     * Four calls run in order: source TRY, target TRY, target COMMIT, source COMMIT. For 500 from
     * B0 to B1: code 61 takes 500 from B0 and adds 500 to F0 on the source. Code 64 adds 500 to F0
     * on the target. Code 68 moves that 500 from F0 into B1. Code 65 clears the source's F0. Both
     * F0 buckets end where they began.
     */
    protected void doTransfer(String chnlId, String fromMerId, String fromAccSubType, String toMerId, String toAccSubType,
                               String amount, String currCd, BigDecimal unit, String operator, String note) {
    	// The default note is applied before opNote is built, so the route suffix is added to it
    	// too.
    	if(Utils.isEmpty(note)) note = "内部转帐";
    	String opNote = note;
    	Long optAmt = parseAmount(amount);
		// The parsed amount is checked before any account is touched, so a bad amount changes no
		// balance.
		checkTxnAmt(optAmt);

    	// 创建一个预转帐记录
		opNote = String.format("%s; [%s]%s.%s➔%s.%s", note, chnlId, fromMerId, fromAccSubType, toMerId, toAccSubType);
		// Only B0 and B1 have codes in TransferOpTypes, so any other sub-type stops here with
		// 35Z1001 before the first balance call.
		String opType = getOpType("OUT", "TRY", fromAccSubType);
		OptAmounts optAmts = new OptAmounts();
    	optAmts.setAmount(fromAccSubType, 0L - optAmt); // 可用金额减少
    	optAmts.setAmount("F0", optAmt); // 冻结金额增加
		opSvc(chnlId).transfer(chnlId, fromMerId, optAmt, optAmts.getAvailableDelta(), optAmts.getFrozenT1Delta(), optAmts.getFrozenDelta()
				, currCd, unit, opType, operator, opNote
				, "帐户(%s#%s)转出请求操作(%s)失败"
		);

		// The target's TRY only raises its frozen F0; its available balance does not move until
		// the COMMIT below.
		opType = getOpType("IN", "TRY", toAccSubType);
		optAmts = new OptAmounts();
		optAmts.setAmount("F0", optAmt); // 冻结金额增加
		opSvc(chnlId).transfer(chnlId, toMerId, optAmt, optAmts.getAvailableDelta(), optAmts.getFrozenT1Delta(), optAmts.getFrozenDelta()
				, currCd, unit, opType, operator, opNote
				, "帐户(%s#%s)转入请求操作(%s)失败"
		);

    	// 执行真正到转帐操作
		opType = getOpType("IN", "COMMIT", toAccSubType);
		optAmts = new OptAmounts();
		optAmts.setAmount("F0", 0L - optAmt); // 冻结金额减少
		optAmts.setAmount(toAccSubType, 0L + optAmt); // 可用金额增加
		opSvc(chnlId).transfer(chnlId, toMerId, optAmt, optAmts.getAvailableDelta(), optAmts.getFrozenT1Delta(), optAmts.getFrozenDelta()
				, currCd, unit, opType, operator, opNote
				, "帐户(%s#%s)转入确认操作(%s)失败"
		);

		// The source's available balance was already lowered in its TRY step, so this commit only
		// releases the frozen F0.
		opType = getOpType("OUT", "COMMIT", fromAccSubType);
		optAmts = new OptAmounts();
		optAmts.setAmount("F0", 0L - optAmt); // 冻结金额减少
		opSvc(chnlId).transfer(chnlId, fromMerId, optAmt, optAmts.getAvailableDelta(), optAmts.getFrozenT1Delta(), optAmts.getFrozenDelta()
				, currCd, unit, opType, operator, opNote
				, "帐户(%s#%s)转出确认操作(%s)失败"
		);
    }

    /**
     * Same check-then-apply pattern as transfer. Only merId and accSubType are required, so an
     * empty chnlId is allowed and opSvc routes it to the merchant service.
     */
    @Override
    @Transactional
    public void add(String chnlId, String merId, String accSubType, String amount, String currCd, BigDecimal unit, String operator, String note
                     ) {
		info("[ChnlMerAccService][add] 增加帐户金额操作，金额 %s(分) : [%s]%s.%s", amount, chnlId
				, merId, accSubType);
		if(!checkAddOrReduce(chnlId, merId, accSubType, amount, operator, note)){
			String errMsg = String.format("[ChnlMerAccService][add] 增加帐户金额操作不合法 [%s]%s.%s"
					, chnlId, merId, accSubType	);
			throwError("35Z1001", errMsg);
		}
		doAdd(chnlId, merId, accSubType, amount, currCd, unit, operator, note );
	}

	/**
	 * chnlId, amount, operator and note are not checked here; amount is validated later in doAdd
	 * or doReduce.
	 */
	protected boolean checkAddOrReduce(String chnlId, String merId, String accSubType, String amount, String operator, String note) {
    	if(Utils.isEmpty(merId)) return false;
    	if(Utils.isEmpty(accSubType)) return false;
    	return true;
	}

    /**
     * Two calls on one account. For 300 into B0: code 63 adds 300 to F0, then code 67 takes 300
     * from F0 and adds 300 to B0.
     */
    protected void doAdd(String chnlId, String merId, String accSubType, String amount, String currCd, BigDecimal unit, String operator, String note
    ) {
    	if(Utils.isEmpty(note)) note = "增加帐户金额(转入)";
    	String opNote = note;
    	Long optAmt = parseAmount(amount);
		checkTxnAmt(optAmt);

		// Unlike doTransfer, the note is used as given, with no route suffix.
		opNote = note;

		// 增加可用帐户资金，可用帐户--F0资产
		String opType = getOpType("IN", "TRY", accSubType);
		OptAmounts optAmts = new OptAmounts();
		optAmts.setAmount("F0", optAmt); // 冻结金额增加
		opSvc(chnlId).transfer(chnlId, merId, optAmt, optAmts.getAvailableDelta(), optAmts.getFrozenT1Delta(), optAmts.getFrozenDelta()
				, currCd, unit, opType, operator, opNote
				, "帐户(%s#%s)增加帐户金额请求操作(%s)失败");


		// 执行真正到转帐操作
		opType = getOpType("IN", "COMMIT", accSubType);
		optAmts = new OptAmounts();
		optAmts.setAmount("F0", 0L - optAmt); // 冻结金额减少
		optAmts.setAmount(accSubType, 0L + optAmt); // 可用金额增加
		opSvc(chnlId).transfer(chnlId, merId, optAmt, optAmts.getAvailableDelta(), optAmts.getFrozenT1Delta(), optAmts.getFrozenDelta()
				, currCd, unit, opType, operator, opNote
				, "帐户(%s#%s)增加帐户金额确认操作(%s)失败");

	}

    @Transactional
    public void reduce(String chnlId, String fromMerId, String fromAccSubType, String amount, String currCd, BigDecimal unit,
                   String operator, String note) {
		info("[ChnlMerAccService][reduce] 减少帐户金额操作，金额 %s(分) : [%s]%s.%s", amount, chnlId
				, fromMerId, fromAccSubType	);
		if(!checkAddOrReduce(chnlId, fromMerId, fromAccSubType, amount, operator, note)){
			String errMsg = String.format("[ChnlMerAccService][reduce] 减少帐户金额操作不合法 [%s]%s.%s"
			, chnlId, fromMerId, fromAccSubType);
			throwError("35Z1001", errMsg);
		}
		doReduce(chnlId, fromMerId, fromAccSubType, amount, currCd, unit, operator, note );

	}

    /**
     * For 200 out of B1: code 62 lowers B1 by 200 and raises F0 by 200, then code 66 lowers F0 by
     * 200. The net change is B1 down by 200.
     */
    protected void doReduce(String chnlId, String fromMerId, String fromAccSubType, String amount, String currCd, BigDecimal unit,
                   String operator, String note) {
		if(Utils.isEmpty(note)) note = "减少帐户金额(转出)";
		String opNote = note;
		Long optAmt = parseAmount(amount);
		checkTxnAmt(optAmt);

		opNote = note;

		// 减少可用帐户资金，可用帐户--F0资产
		String opType = getOpType("OUT", "TRY", fromAccSubType);
		OptAmounts optAmts = new OptAmounts();
		optAmts.setAmount(fromAccSubType, 0L - optAmt); // 可用金额减少
		optAmts.setAmount("F0", optAmt); // 冻结金额增加
		opSvc(chnlId).transfer(chnlId, fromMerId, optAmt, optAmts.getAvailableDelta(), optAmts.getFrozenT1Delta(), optAmts.getFrozenDelta()
				, currCd, unit, opType, operator, opNote
				, "帐户(%s#%s)减少帐户金额请求操作(%s)失败");


		// 执行真正到转帐操作
		opType = getOpType("OUT", "COMMIT", fromAccSubType);
		optAmts = new OptAmounts();
		optAmts.setAmount("F0", 0L - optAmt); // 冻结金额减少
		opSvc(chnlId).transfer(chnlId, fromMerId, optAmt, optAmts.getAvailableDelta(), optAmts.getFrozenT1Delta(), optAmts.getFrozenDelta()
				, currCd, unit, opType, operator, opNote
				, "帐户(%s#%s)减少帐户金额确认操作(%s)失败");

	}

	/**
	 * Keys are direction|stage|sub-type in upper case. The eight entries cover every mix of
	 * IN/OUT, TRY/COMMIT and B0/B1, and nothing else.
	 */
	protected static Map<String, String> TransferOpTypes = Utils.newMap(
			"OUT|TRY|B0", "61",
			"OUT|TRY|B1", "62",
			"IN|TRY|B0", "63",
			"IN|TRY|B1", "64",
			"OUT|COMMIT|B0", "65",
			"OUT|COMMIT|B1", "66",
			"IN|COMMIT|B0", "67",
			"IN|COMMIT|B1", "68"
	);

	/**
	 * The key is upper-cased, so lower-case input still matches: ("out", "try", "b1") builds
	 * "OUT|TRY|B1", which gives "62". A missing entry reports 35Z1001.
	 */
	protected String getOpType(String transType, String statge, String accSubType){
    	String key = "" + String.format("%s|%s|%s", transType, statge, accSubType);
    	key = key.toUpperCase();
    	String res = TransferOpTypes.get(key);
    	if(Utils.isEmpty(res)) throwError("35Z1001"
				, String.format("错误的操作: %s", key));
    	return res;
	}

	/**
	 * Sends one freeze-related operation by its code to the merchant or channel service. Here only
	 * "00" goes to the merchant service, and an empty channel goes to the channel service.
	 */
	public void adjust(String chnlId, String merId, String opType, String amount, String currCd, BigDecimal unit,
					   String operator, String note){
		// An amount that Converter cannot parse leaves -1, and the two-argument checkTxnAmt then
		// judges it together with the code.
		Long optAmt = -1L;
		try{
			optAmt = Converter.strToLong(amount);
		}catch(Exception e){ }

		checkTxnAmt(opType, optAmt);

		// Code 90 calls frozen with the amount "0", whatever amount was passed; code 40 calls the
		// same method with the real amount.
		if("90".equals(opType)) {
			if("00".equals(chnlId)){
				merAccountOptDataSvc.frozen(chnlId, merId, "0", currCd, unit, opType, operator, note);
			}else{
				chnlMchntAccountOptDataSvc.frozen(chnlId, merId, "0", currCd, unit, opType, operator, note);
			}
		}else if("40".equals(opType)) {
			if("00".equals(chnlId)){
				merAccountOptDataSvc.frozen(chnlId, merId, amount, currCd, unit, opType, operator, note);
			}else{
				chnlMchntAccountOptDataSvc.frozen(chnlId, merId, amount, currCd, unit, opType, operator, note);
			}
		}else if("45".equals(opType)) {
			if("00".equals(chnlId)){
				merAccountOptDataSvc.frozenB1(chnlId, merId, amount, currCd, unit, opType, operator, note);
			}else{
				chnlMchntAccountOptDataSvc.frozenB1(chnlId, merId, amount, currCd, unit, opType, operator, note);
			}
		}else if("46".equals(opType)) {
			if("00".equals(chnlId)){
				merAccountOptDataSvc.unFrozenB1(chnlId, merId, amount, currCd, unit, opType, operator, note);
			}else{
				chnlMchntAccountOptDataSvc.unFrozenB1(chnlId, merId, amount, currCd, unit, opType, operator, note);
			}
		}else if("41".equals(opType)) {
			if("00".equals(chnlId)){
				merAccountOptDataSvc.reduceFrozen(chnlId, merId, amount, currCd, unit, opType, operator, note);
			}else{
				chnlMchntAccountOptDataSvc.reduceFrozen(chnlId, merId, amount, currCd, unit, opType, operator, note);
			}
		}else if("42".equals(opType)) {
			if("00".equals(chnlId)){
				merAccountOptDataSvc.unFrozen(chnlId, merId, amount, currCd, unit, opType, operator, note);
			}else{
				chnlMchntAccountOptDataSvc.unFrozen(chnlId, merId, amount, currCd, unit, opType, operator, note);
			}
		}else if("43".equals(opType)) {
			if("00".equals(chnlId)){
				merAccountOptDataSvc.addFronzen(chnlId, merId, amount, currCd, unit, opType, operator, note);
			}else{
				chnlMchntAccountOptDataSvc.addFronzen(chnlId, merId, amount, currCd, unit, opType, operator, note);
			}
		}else if("51".equals(opType)) {
			if("00".equals(chnlId)){
				merAccountOptDataSvc.frozenForT1(chnlId, merId, amount, currCd, unit, opType, operator, note);
			}else{
				chnlMchntAccountOptDataSvc.frozenForT1(chnlId, merId, amount, currCd, unit, opType, operator, note);
			}
		}else if("52".equals(opType)) {
			if("00".equals(chnlId)){
				merAccountOptDataSvc.unFrozenForT1(chnlId, merId, amount, currCd, unit, opType, operator, note);
			}else{
				chnlMchntAccountOptDataSvc.unFrozenForT1(chnlId, merId, amount, currCd, unit, opType, operator, note);
			}
		}else{
			throwError("35Z1001"
					, String.format("目前状态不允许此(%s)操作", opType));
		}
	}

	@Override
	public void operate(String chnlId, String merId, String opType, String amount, String currCd, BigDecimal unit,
					   String operator, String note){
		adjust(chnlId, merId, opType, amount, currCd, unit, operator, note);
	}

	/**
	 * Codes outside the listed set are refused before any lookup. Codes that pass are checked
	 * again against the order's category and state in doAdjustTxnRecordState.
	 */
	@Override
	public void adjustTxnRecord(String txnId, String txnDate, String opType, String operator, String note)
	{
		if(!Utils.isInSet(opType, new String[] {"11", "12", "13", "14"
				, "16", "17", "18", "19", "20"})){
			throwError("35Z1001"
					, String.format("目前状态不允许此(%s)操作", opType));
		}

		// 根据交易Id找到对应交易记录
		String mon = getMonth(txnDate);
		info("[adjust] 调整交易记录请求， adjustTxnRecord (txnId=%s, txnDate=%s)", txnId, txnDate);
		TransLog transLog = getDataSvc().queryTransLog(txnId, mon);
		checkQueryError(transLog, "查无此交易记录(txnId=%s)，无法进行调帐功能"
				, txnId);

		// 根据交易记录找到对应订单
		Order order = getDataSvc().queryOrderByKey(transLog.getOrderSeqId(), getMonth(transLog.getExtTransDt()));
		checkQueryError(order, "查无此订单内容(oId=%s)，无法进行调帐功能"
				, transLog.getOrderSeqId());

		// 加锁
		String oid = transLog.getOrderSeqId();
		checkParam(oid, "orderSeqId");
		ILocker locker = null;
		// The key is built only from the order id, so two adjustments of the same order run one
		// after another. Any other code that locks the same key also waits.
		String lockKey = "triggerTxnStateEvent_" + oid;
		try {
			locker = LockUtils.lock(lockKey);
			debug("[adjust] Transaction locked: '%s'", lockKey);
			// Read again under the lock, so the check and the transition see the current state.
			transLog = getDataSvc().queryTransLog(txnId, mon);
			order = getDataSvc().queryOrderByKey(oid, getMonth(transLog.getExtTransDt()));
			// 执行调整订单进程
			doAdjustTxnRecordState(transLog, order, opType, operator, note);
		} finally {
			// The lock is released only if it was obtained, and the finally block releases it even
			// when the adjustment throws.
			if (locker != null) {
				LockUtils.unlock(locker);
				debug("[adjust] Transaction unlocked: '%s'", lockKey);
			}
		}

	}

	/**
	 * Resolves the order's state and the event, checks the code against validOpTyps and builds the
	 * state context. It needs both fee sets, adds the operator and target-state fields, and
	 * triggers the event. For a consume order in state Failed with code "13", the event is
	 * AdjustTxn_OK and the target txn state is "10".
	 */
	protected void doAdjustTxnRecordState(TransLog transLog, Order order, String opType, String operator, String note){
		// 检查是否允许此操作
		order.getTransSeqId();
		TxnStateEnums.STATE curState = EnumUtil.parseEnumByCode(TxnStateEnums.STATE.class
				, order.getState());
		TxnStateEnums.EVENT event = getEventByOpType(opType);
		String intTxnType = order.getIntTransCd();
		// The event is found before this check, so a code with no event is refused there first.
		if(!isValidOpType(intTxnType, curState.getCode(), opType)){
			throwError("35Z1001"
					, String.format("目前状态(%s)不允许此(%s)操作", curState, opType));
		}

		// 准备上下文
		TxnStateContext stateCtx = prepareStateContext(transLog, curState, event);
		stateCtx.setTransLog(transLog);

		// 获取交易相关费率
		if(retriveTxnFees(transLog, stateCtx.getContext()) < 2){
			throwError("10Z1002", "无法获取清算参数", stateCtx.getContext());
		}
		MapHelper<String, String> mhReq = new MapHelper<String, String>(stateCtx.getContext());

		// 准备调整交易记录所需参数
		String curTxnState = transLog.getTxnState();
		// Both the target state and its description come from the same code sets as
		// getEventByOpType.
		String adjTxnStatus = getAdjTargetTxnState(curTxnState, opType);
		String adjTxnStatusDesc = getAdjTargetTxnStateDesc(curTxnState, opType, transLog.getTxnStateMsg());
		transLog.getRspCd();

		// 放入请求
		mhReq.putAsStringNotEmpty("operatorId", operator);
		mhReq.putAsStringNotEmpty("opNote", note);
		mhReq.putAsStringNotEmpty("adjOpType", opType);
		mhReq.putAsStringNotEmpty("adjTxnStatus", adjTxnStatus);
		mhReq.putAsStringNotEmpty("adjTxnStatusDesc", adjTxnStatusDesc);

		// Passes the event and the prepared context to the state transition service.
		stateCtx = getTxnsSvc().trigger(event, stateCtx);
	}

	/**
	 * Success codes 12, 13, 16 and 18 give AdjustTxn_OK, and failure codes 11, 14, 17 and 20 give
	 * AdjustTxn_Failed. Code 19 passes the set check in adjustTxnRecord but maps to no event, so
	 * it is refused here.
	 */
	private TxnStateEnums.EVENT getEventByOpType(String opType) {
		TxnStateEnums.EVENT evt = null;
		// 允许成功
		if(Utils.isInSet(opType, new String[] {"12", "13", "16", "18"})){
			evt = TxnStateEnums.EVENT.AdjustTxn_OK;
		}else if(Utils.isInSet(opType, new String[] {"11", "14", "17", "20"})){
			evt = TxnStateEnums.EVENT.AdjustTxn_Failed;
		}else{
			throwError("35Z1001"
					, String.format("目前状态不允许此(%s)操作", opType));
			return null;
		}
		return evt;
	}

	// 判断目标事件执行后，交易订单应该变为什么状态
	private String getAdjTargetTxnState(String curTxnState, String opType) {
		String newState = null;
		// 允许成功
		if(Utils.isInSet(opType, new String[] {"12", "13", "16", "18"})){
			newState = "10";
		}else if(Utils.isInSet(opType, new String[] {"11", "14", "17", "20"})){
			newState = "20";
		}else{
			throwError("35Z1001"
					, String.format("目前状态不允许此(%s)操作", opType));
		}
		return newState;
	}

	// 判断目标事件执行后，交易订单应该变为什么状态描述信息
	private String getAdjTargetTxnStateDesc(String curTxnState, String opType, String orgDesc) {
		String newMsg = null;
		// 允许成功
		if(Utils.isInSet(opType, new String[] {"12", "13", "16", "18"})){
			newMsg = String.format("人工调帐至成功状态(原状态=%s)", curTxnState);
		}else if(Utils.isInSet(opType, new String[] {"11", "14", "17", "20"})){
			newMsg = String.format("人工调帐至失败状态(原状态=%s)", curTxnState);
		}else{
			throwError("35Z1001"
					, String.format("目前状态不允许此(%s)操作", opType));
		}
		return newMsg;
	}

	/**
	 * Turns the trans log into a string map and asks the state machine for the next state under
	 * this event. No next state reports 35Z1091 with the context attached.
	 */
	private TxnStateContext prepareStateContext(TransLog transLog, TxnStateEnums.STATE curState,
												TxnStateEnums.EVENT event) {
		Map<String, String> context = TxnDataUtils.transLogToMap(transLog, null, true);
		TxnStateContext stateCtx = new TxnStateContext(curState, context);
		TxnStateEnums.STATE nextState = stateCtx.getNextState(event);
		if (nextState == null) {
			throwError("35Z1091",
					String.format("目前订单状态(%s)不允许此事件(%s)", curState, event), context);
		}
		return stateCtx;
	}

	/**
	 * Keys join the catalog code and the state code, and each maps to the codes allowed from that
	 * state. CONSUME allows 11 or 12 when Started, 13 when Failed and 14 when OK. WITHDRAW allows
	 * 16 or 17 when Started, 18 or 19 when Failed and 20 when OK.
	 */
	protected static Map<String, String[]> validOpTyps = initValidOpTyps();

	protected static Map<String, String[]> initValidOpTyps() {
		// register writes into the static field directly, so the field is set before the return
		// value is assigned to it again.
		validOpTyps = new HashMap<String, String[]>();
		register(Constant.TxnCatalog.CONSUME, TxnStateEnums.STATE.Failed, "13");
		register(Constant.TxnCatalog.CONSUME, TxnStateEnums.STATE.OK, "14");
		register(Constant.TxnCatalog.CONSUME, TxnStateEnums.STATE.Started, "11", "12");

		register(Constant.TxnCatalog.WITHDRAW, TxnStateEnums.STATE.Failed, "18", "19");
		register(Constant.TxnCatalog.WITHDRAW, TxnStateEnums.STATE.Started, "16", "17");
		register(Constant.TxnCatalog.WITHDRAW, TxnStateEnums.STATE.OK, "20");
		return validOpTyps;
	}

	/**
	 * A category and state pair with no entry allows nothing, and null entries in a list are
	 * skipped.
	 */
	protected static boolean isValidOpType(String intTxnType, String curState, String opType) {
		String key = getValidOpTypsKey(intTxnType, curState);
		String[] validOpts = validOpTyps.get(key);
		if(validOpts == null) return false;
		for (String t : validOpts) {
			if (t == null) continue;
			if (t.equals(opType)) return true;
		}
		return false;
	}

	/**
	 * A second register for the same category and state replaces the earlier list rather than
	 * adding to it.
	 */
	protected static void register(Constant.TxnCatalog cat, TxnStateEnums.STATE state,
								String... states) {
		validOpTyps.put(getValidOpTypsKey(cat, state), states);
	}

	/**
	 * The two codes are joined with no separator, and the key must match the one register builds
	 * from the enums.
	 */
	protected static String getValidOpTypsKey(String intTxnType, String curState) {
		Constant.TxnCatalog cat = Constant.getTxnCatalog(intTxnType);
		return cat.getCode() + curState;
	}

	protected static String getValidOpTypsKey(Constant.TxnCatalog cat, TxnStateEnums.STATE curState) {
		return cat.getCode() + curState.getCode();
	}

	private TxnDataService dataSvc = null;

	/**
	 * Created on first use and then shared by every later lookup on this instance.
	 */
	protected TxnDataService getDataSvc() {
		if (dataSvc == null) {
			dataSvc = new TxnDataServiceImpl();
		}
		return dataSvc;
	}

	private TxnStateTransitService txnsSvc = null;

	protected TxnStateTransitService getTxnsSvc() {
		if (txnsSvc == null) {
			txnsSvc = new TxnStateTransitServiceImpl();
		}
		return txnsSvc;
	}

	/**
	 * Writes txnAmt into result, then adds each fee pair found on the log and counts it. It
	 * returns 0 for a null log, and 1 or 2 otherwise depending on which fees are present.
	 */
	protected int retriveTxnFees(TransLog transLog, Map<String, String> result)
	{
		if (transLog == null) {
			return 0;
		} else {
			MapHelper<String, String> mhReq = new MapHelper<String, String>(result);
			mhReq.putAsStringNotEmpty("txnAmt", transLog.getTransAt());

			// 策略费用
			int count = 0;
			if (transLog != null && transLog.getTransFee() != null) {
				mhReq.putAsStringNotEmpty("txnFee", transLog.getTransFee());
				mhReq.putAsStringNotEmpty("t0Percent", transLog.getTxT0Percent());
				count += 1;
			}

			// 通道费用
			if (transLog != null && transLog.getTransFeeChnl() != null) {
				mhReq.putAsStringNotEmpty("chnlTxnFee", transLog.getTransFeeChnl());
				mhReq.putAsStringNotEmpty("chnlT0Percent", transLog.getTxT0PercentChnl());
				count += 1;
			}

			// Logs only the listed settlement keys of the result map.
			info("[calcTxnSettleInfo] 清算相关信息 finished : result...= %s; "
					, Utils.describeMapValues(result, "txnId",
							"orderId",
							"channel",
							"chnlOrderId",
							"txnFee",
							"t0Percent",
							"chnlTxnFee",
							"chnlT0Percent"
					)
			);
			return count;
		}
	}
}
