/*
 * Reads and updates payment records (orders, transaction logs, withdraw logs, merchant settings
 * and exchange rates) through mappers whose order, trans log and withdraw log calls each take a
 * month key alongside the query. Most lookups accept an optional month; when it is blank they
 * search the current month and may repeat the search in the month from getLastDayMonth, with
 * shouldQueryLastMon from the base class deciding. The update entry points locate a TransLog from
 * identifiers in a request map and pass it to updateTxRecordByTransLog, which applies the map to
 * that record and, for withdrawals, to the matching withdraw log. insertTxRecord writes the order,
 * then the trans log, then a withdraw log for withdrawal types, filling default notify URLs into
 * the map between the first two inserts.
 */
package com.evvibex.payment.common.data.svc.impl;

import com.evvibex.payment.common.constants.Constant;
import com.evvibex.payment.common.constants.TxnStateEnums;
import com.evvibex.payment.common.data.dao.ExchangeRateMapper;
import com.evvibex.payment.common.data.dao.MchntInfoMapper;
import com.evvibex.payment.common.data.dao.ext.OrderExtMapper;
import com.evvibex.payment.common.data.dao.ext.TransLogExtMapper;
import com.evvibex.payment.common.data.dao.ext.WithdrawLogExtMapper;
import com.evvibex.payment.common.data.model.ExchangeRate;
import com.evvibex.payment.common.data.model.ExchangeRateExample;
import com.evvibex.payment.common.data.model.MchntInfo;
import com.evvibex.payment.common.data.model.Order;
import com.evvibex.payment.common.data.model.OrderExample;
import com.evvibex.payment.common.data.model.TransLog;
import com.evvibex.payment.common.data.model.TransLogExample;
import com.evvibex.payment.common.data.model.WithdrawLog;
import com.evvibex.payment.common.data.svc.DAO;
import com.evvibex.payment.common.data.svc.TxnDataService;
import com.evvibex.payment.common.data.utils.TxnDataUtils;
import com.evvibex.payment.common.exception.ChnlBizException;
import com.evvibex.payment.common.utils.Converter;
import com.evvibex.payment.common.utils.MapHelper;
import com.evvibex.payment.common.utils.Utils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("txnDataService")
public class TxnDataServiceImpl extends DataSvcBase implements TxnDataService {

	/**
	 * Each mapper field starts null and is filled from the DAO accessor the first time its getter
	 * runs; every use in this class goes through the getters, never the fields directly.
	 */
	TransLogExtMapper transDao = null;

	protected TransLogExtMapper getTransDao() {
		if (transDao == null) {
			transDao = DAO.getTransLogExtMapper();
		}
		return transDao;
	}

	OrderExtMapper ordDao = null;

	protected OrderExtMapper getOrdDao() {
		if (ordDao == null) {
			ordDao = DAO.getOrderExtMapper();
		}
		return ordDao;
	}

	WithdrawLogExtMapper wdlDao = null;

	protected WithdrawLogExtMapper getWdlDao() {
		if (wdlDao == null) {
			wdlDao = DAO.getWithdrawLogExtMapper();
		}
		return wdlDao;
	}

	MchntInfoMapper mchntDao = null;

	protected MchntInfoMapper getMchntDao() {
		if (mchntDao == null) {
			mchntDao = DAO.getMchntInfoMapper();
		}
		return mchntDao;
	}

	ExchangeRateMapper excrDao = null;

	protected ExchangeRateMapper getExchangeRateDao() {
		if (excrDao == null) {
			excrDao = DAO.getExchangeRateMapper();
		}
		return excrDao;
	}

	@Override
	public TransLog queryTransLog(String transSeqId, String mon) {
		checkParam(transSeqId, "transSeqId");

		String lastDayMon = null;
		if (Utils.isEmpty(mon)) {
			mon = getMonth();
			lastDayMon = getLastDayMonth();
		}

		TransLog record = getTransDao().selectByPrimaryKey(transSeqId, mon);
		if (shouldQueryLastMon(record, mon, lastDayMon)) {
			record = getTransDao().selectByPrimaryKey(transSeqId, lastDayMon);
		}
		return record;
	}

	@Override
	public TransLog queryTransLogByOid(String orderSeqId, String mon) {
		checkParam(orderSeqId, "orderSeqId");

		String lastDayMon = null;
		if (Utils.isEmpty(mon)) {
			mon = getMonth();
			lastDayMon = getLastDayMonth();
		}

		TransLogExample example = new TransLogExample();

		example.createCriteria().andOrderSeqIdEqualTo(orderSeqId);

		List<TransLog> records = getTransDao().selectByExample(example, mon);
		if (shouldQueryLastMon(records, mon, lastDayMon)) {
			records = getTransDao().selectByExample(example, lastDayMon);
		}

		return hasRecord(records) ? records.get(0) : null;
	}

	@Override
	public TransLog queryTransLogByMerOrdId(String mchntCd, String orderId, String orderDate) {
		checkParam(mchntCd, "mchntCd");
		checkParam(orderId, "orderId");

		String mon = getMonth(orderDate);

		String lastDayMon = null;
		if (Utils.isEmpty(mon)) {
			mon = getMonth();
			lastDayMon = getLastDayMonth();
		}

		TransLogExample example = new TransLogExample();
		TransLogExample.Criteria criteria = example.createCriteria().andMchntCdEqualTo(mchntCd).andOrderIdEqualTo(orderId);
		if (!Utils.isEmpty(orderDate)) {
			criteria = criteria.andExtTransDtEqualTo(orderDate);
			lastDayMon = null;
		}
		// Descending sequence id puts the highest trans_seq_id first, so when one merchant order
		// has several transaction rows that one is returned.
		example.setOrderByClause("trans_seq_id DESC");

		List<TransLog> records = getTransDao().selectByExample(example, mon);

		if (shouldQueryLastMon(records, mon, lastDayMon)) {
			records = getTransDao().selectByExample(example, lastDayMon);
		}

		return hasRecord(records) ? records.get(0) : null;
	}

	@Override
	public Order queryOrderByMerOrdId(String mchntCd, String orderId, String mon) {
		checkParam(mchntCd, "mchntCd");
		checkParam(orderId, "orderId");

		String lastDayMon = null;
		if (Utils.isEmpty(mon)) {
			mon = getMonth();
			lastDayMon = getLastDayMonth();
		}

		OrderExample example = new OrderExample();
		example.createCriteria().andMchntCdEqualTo(mchntCd).andOrderIdEqualTo(orderId);
		List<Order> records = getOrdDao().selectByExample(example, mon);

		if (shouldQueryLastMon(records, mon, lastDayMon)) {
			records = getOrdDao().selectByExample(example, lastDayMon);
		}

		return hasRecord(records) ? records.get(0) : null;
	}

	@Override
	public Order queryOrderByTransSeqId(String transSeqId, String mon) {
		String lastDayMon = null;
		if (Utils.isEmpty(mon)) {
			mon = getMonth();
			lastDayMon = getLastDayMonth();
		}

		OrderExample example = new OrderExample();
		example.createCriteria().andTransSeqIdEqualTo(transSeqId);
		List<Order> records = getOrdDao().selectByExample(example, mon);

		if (shouldQueryLastMon(records, mon, lastDayMon)) {
			records = getOrdDao().selectByExample(example, lastDayMon);
		}

		return hasRecord(records) ? records.get(0) : null;
	}

	@Override
	public TransLog queryTransLogByChnlMerOrdId(String chnlId, String chnlMchntCd, String chnlOrderId, String mon) {
		checkParam(chnlId, "chnlId");
		checkParam(chnlOrderId, "chnlOrderId");

		String lastDayMon = null;
		if (Utils.isEmpty(mon)) {
			mon = getMonth();
			lastDayMon = getLastDayMonth();
		}

		TransLogExample example = new TransLogExample();
		TransLogExample.Criteria cond = example.createCriteria().andTransChnlEqualTo(chnlId).andChnlOrderIdEqualTo(chnlOrderId);
		if (!Utils.isEmpty(chnlMchntCd)) {
			cond = cond.andChnlMchntCdEqualTo(chnlMchntCd);
		}

		List<TransLog> records = getTransDao().selectByExample(example, mon);

		if (shouldQueryLastMon(records, mon, lastDayMon)) {
			records = getTransDao().selectByExample(example, lastDayMon);
		}

		return hasRecord(records) ? records.get(0) : null;
	}

	@Override
	public Order queryOrderByKey(String orderSeqId, String mon) {
		checkParam(orderSeqId, "orderSeqId");

		String lastDayMon = null;
		if (Utils.isEmpty(mon)) {
			mon = getMonth();
			lastDayMon = getLastDayMonth();
		}

		Order rec = getOrdDao().selectByPrimaryKey(orderSeqId, mon);
		if (shouldQueryLastMon(rec, mon, lastDayMon)) {
			rec = getOrdDao().selectByPrimaryKey(orderSeqId, lastDayMon);
		}
		return rec;
	}

	@Override
	public TransLog queryTransLogByKey(String transSeqId, String mon) {
		checkParam(transSeqId, "transSeqId");

		String lastDayMon = null;
		if (Utils.isEmpty(mon)) {
			mon = getMonth();
			lastDayMon = getLastDayMonth();
		}

		TransLog rec = getTransDao().selectByPrimaryKey(transSeqId, mon);
		if (shouldQueryLastMon(rec, mon, lastDayMon)) {
			rec = getTransDao().selectByPrimaryKey(transSeqId, lastDayMon);
		}
		return rec;
	}

	@Override
	public WithdrawLog queryWithdrawLogByKey(String orderSeqId, String mon) {
		checkParam(orderSeqId, "orderSeqId");

		String lastDayMon = null;
		if (Utils.isEmpty(mon)) {
			mon = getMonth();
			lastDayMon = getLastDayMonth();
		}

		WithdrawLog rec = getWdlDao().selectByPrimaryKey(orderSeqId, mon);

		if (shouldQueryLastMon(rec, mon, lastDayMon)) {
			rec = getWdlDao().selectByPrimaryKey(orderSeqId, lastDayMon);
		}
		
		return rec;
	}

	@Override
	public boolean updateOrderState(Map<String, String> req, TxnStateEnums.STATE oldState, TxnStateEnums.STATE newState, boolean updateMap) {

		String transSeqId = req.get("txnId");
		String orderSeqId = req.get("oId");
		String merId = req.get("merId");
		String orderId = req.get("orderId");
		String orderDate = req.get("orderDate");

		String mon = getMonth(orderDate);

		String lastDayMon = null;
		if (Utils.isEmpty(mon)) {
			mon = getMonth();
			lastDayMon = getLastDayMonth();
		}

		OrderExample example = new OrderExample();
		OrderExample.Criteria cond = example.createCriteria();
		if (oldState != null) {
			cond = cond.andStateEqualTo(oldState.getCode());
		}
		if (!Utils.isEmpty(orderSeqId)) {
			cond = cond.andOrderSeqIdEqualTo(orderSeqId);
		} else if (!Utils.isEmpty(transSeqId)) {
			cond = cond.andTransSeqIdEqualTo(transSeqId);
		} else if (!Utils.isEmpty(merId) && !Utils.isEmpty(orderId)) {
			cond = cond.andMchntCdEqualTo(merId).andOrderIdEqualTo(orderId);
		} else {
			throw new ChnlBizException("35Z1091", "交易状态转换失败: 无法查询订单转换指定状态.", req);
		}

		// Only state and update timestamp are set, and the selective update writes just those
		// non-null fields.
		Order record = new Order();
		record.setState(newState.getCode());
		record.setRecUpdTs(new Date());

		checkParam(mon, "mon");
		int count = getOrdDao().updateByExampleSelective(record, example, mon);
		// lastDayMon is non-null only when orderDate produced no month, so the second update
		// attempt can happen only in that case.
		if (shouldTryUpdateLastMon(count, mon, lastDayMon)) {
			count = getOrdDao().updateByExampleSelective(record, example, lastDayMon);
		}

		boolean r = (count > 0);

		// orderState is written into req only after a row was actually updated and the caller
		// asked for the map to be updated.
		if (r && updateMap) {
			req.put("orderState", newState.getCode());
		}

		return r;
	}

	@Override
	public boolean insertTxRecord(Map<String, String> req) {

		String orderDate = req.get("orderDate");
		String mon = getMonth(orderDate);

		// Trans date and time come from the server clock at call time, not from the request, and
		// replace whatever newTransLogFromMap put there.
		Date tmNow = new Date();
		String txnDate = Converter.dateToString(tmNow);
		String txnTime = Converter.timeToString(tmNow);

		int count = 0;
		Order ord = TxnDataUtils.newOrderFromMap(req);

		count = getOrdDao().insertSelective(ord, mon);
		if (count <= 0) {
			return false;
		}

		debug("prepareDefaultNotifyUrl ...");
		// Runs after the order row is built and inserted but before the trans log is built from
		// req, so any default URL entries added here are already in the map when
		// newTransLogFromMap reads it.
		prepareDefaultNotifyUrl(req);

		// transLog
		TransLog transLog = TxnDataUtils.newTransLogFromMap(req);
		transLog.setTransDt(txnDate);
		transLog.setTransTm(txnTime);

		debug("Insert into trans_log; mon=%s; transLog=%s", mon, transLog);

		count = getTransDao().insertSelective(transLog, mon);

		debug("Insert into trans_log, count=%s", count);
		if (count <= 0) {
			return false;
		}

		// withdrawLog
		String intTxnType = transLog.getIntTransCd();
		// Only withdrawal-catalog types get a withdraw log row; other types succeed once the trans
		// log is stored.
		if (Constant.getTxnCatalog(intTxnType) != Constant.TxnCatalog.WITHDRAW) {
			return true;
		}

		WithdrawLog withdrawLog = TxnDataUtils.newWithdrawLogFromMap(req);
		count = getWdlDao().insertSelective(withdrawLog, mon);
		return count > 0;
	}

	/**
	 * Adds default notify and page-return URLs from the merchant record, choosing the withdrawal
	 * or the payment pair by transaction catalog. Returns false before any put when merId is
	 * blank, no merchant row exists, or no transaction type can be found.
	 */
	protected boolean prepareDefaultNotifyUrl(Map<String, String> req) {
		MapHelper<String, String> reqh = new MapHelper(req);

		String merId = reqh.getAsString("merId");
		if (Utils.isEmpty(merId)) {
			return false;
		}

		MchntInfo mchntInfo = getMchntDao().selectByPrimaryKey(merId);
		if (Utils.isEmpty(mchntInfo)) {
			return false;
		}

		// 缺省NotifyUrl
		String intTxnType = reqh.getAsString("intTxnType", null);
		if (Utils.isEmpty(intTxnType)) {
			// Without intTxnType the type is built by concatenating txnType and txnSubType; for
			// example "01" and "02" give "0102", while two blanks give "" and the method returns
			// false below.
			intTxnType = reqh.getAsString("txnType", "") + reqh.getAsString("txnSubType", "");
		}
		if (Utils.isEmpty(intTxnType)) {
			return false;
		}

		Constant.TxnCatalog cat = Constant.getTxnCatalog(intTxnType);
		if (Constant.TxnCatalog.WITHDRAW == cat) {
			reqh.putAsStringNotEmpty("defaultNotifyUrl", mchntInfo.getNotifyUrlWithdraw());
			reqh.putAsStringNotEmpty("defaultPageReturnUrl", mchntInfo.getPageReturnUrlWithdraw());

		} else {
			reqh.putAsStringNotEmpty("defaultNotifyUrl", mchntInfo.getNotifyUrlPay());
			reqh.putAsStringNotEmpty("defaultPageReturnUrl", mchntInfo.getPageReturnUrlPay());
		}
		return true;
	}

	@Transactional
	@Override
	public boolean updateTxRecordByTransLog(Map<String, String> req, TransLog transLog) {

		String intTxnType = transLog.getIntTransCd();
		String txnId = transLog.getTransSeqId();
		String oid = transLog.getOrderSeqId();
		String txnTime = transLog.getExtTransTm();
		String txnDate = transLog.getExtTransDt();
		String mon = getMonth(txnDate);

		// The stored record's ids, external date and time, and internal type overwrite these keys
		// in req, so every later step that reads req sees the record's values rather than the
		// caller's.
		req.put("txnId", txnId);
		req.put("oId", oid);
		req.put("orderDate", txnDate);
		req.put("orderTime", txnTime);
		req.put("intTxnType", intTxnType);

		WithdrawLog withdrawLog = null;
		// The withdraw log is fetched before any write, so a missing one is reported through
		// throwError before the trans log is changed.
		if (Constant.getTxnCatalog(intTxnType) == Constant.TxnCatalog.WITHDRAW) {
			withdrawLog = queryWithdrawLogByKey(oid, mon);
			if (withdrawLog == null) {
				throwError("01Z0019", String.format("查无此相关代付记录 {orderSeqId: %s}", oid), req);
			}
		}

		TxnDataUtils.updateTransLogFromMap(transLog, req);

		checkParam(mon, "mon");

		int count = getTransDao().updateByPrimaryKeySelective(transLog, mon);
		// For non-withdrawal types the result reflects the trans log update; for withdrawals it
		// reflects only the withdraw log update, and the earlier count is discarded.
		if (withdrawLog == null) {
			return count > 0;
		}

		// The withdraw log is derived from the trans log after req has been applied to it, so it
		// sees the updated fields.
		withdrawLog = TxnDataUtils.updateWithdrawLogFromTransLog(withdrawLog, transLog);

		count = getWdlDao().updateByPrimaryKeySelective(withdrawLog, mon);
		return count > 0;
	}

	@Override
	public boolean updateTxRecord(Map<String, String> req) {

		String transSeqId = req.get("txnId");
		String orderSeqId = req.get("oId");
		String merId = req.get("merId");
		String orderId = req.get("orderId");
		String chnlId = req.get("channel");
		String chnlMchntCd = req.get("chnlMerId");
		String chnlOrderId = req.get("chnlOrderId");
		String orderDate = req.get("orderDate");

		String mon = getMonth(orderDate);

		TransLog transLog = null;
		if (!Utils.isEmpty(transSeqId)) {
			transLog = queryTransLog(transSeqId, mon);
		} else if (!Utils.isEmpty(orderSeqId)) {
			transLog = queryTransLogByOid(orderSeqId, mon);
		} else if (!Utils.isEmpty(merId) && !Utils.isEmpty(orderId)) {
			transLog = queryTransLogByMerOrdId(merId, orderId, orderDate);
		} else if (!Utils.isEmpty(chnlId) && !Utils.isEmpty(chnlMchntCd) && !Utils.isEmpty(chnlOrderId)) {
			transLog = queryTransLogByChnlMerOrdId(chnlId, chnlMchntCd, chnlOrderId, mon);
			if (transLog == null) {
				throwError("01Z0019", String.format("查无此交易记录 {chnlId: %s, chnlMchntCd: %s, chnlOrderId: %s}", chnlId, chnlMchntCd, chnlOrderId), req);
			}
		}

		if (transLog == null) {
			throwError("01Z0019", String.format("查无此交易记录 {transSeqId: %s}", transSeqId), req);
		}

		return updateTxRecordByTransLog(req, transLog);
	}

	@Override
	public boolean updateTxRecordForResp(Map<String, String> req) {

		String transSeqId = req.get("txnId");
		String orderSeqId = req.get("oId");
		String merId = req.get("merId");
		String orderId = req.get("orderId");
		String chnlId = req.get("channel");
		String chnlMchntCd = req.get("chnlMerId");
		String chnlOrderId = req.get("chnlOrderId");
		String orderDate = req.get("orderDate");

		String mon = getMonth(orderDate);

		TransLog transLog = null;
		if (!Utils.isEmpty(transSeqId)) {
			transLog = queryTransLog(transSeqId, mon);
		} else if (!Utils.isEmpty(orderSeqId)) {
			transLog = queryTransLogByOid(orderSeqId, mon);
		} else if (!Utils.isEmpty(merId) && !Utils.isEmpty(orderId)) {
			transLog = queryTransLogByMerOrdId(merId, orderId, orderDate);
		} else if (!Utils.isEmpty(chnlId) && !Utils.isEmpty(chnlMchntCd) && !Utils.isEmpty(chnlOrderId)) {
			transLog = queryTransLogByChnlMerOrdId(chnlId, chnlMchntCd, chnlOrderId, mon);
			if (transLog == null) {
				throwError("01Z0019", String.format("查无此交易记录 {chnlId: %s, chnlMchntCd: %s, chnlOrderId: %s}", chnlId, chnlMchntCd, chnlOrderId), req);
			}
		}

		if (transLog == null) {
			throwError("01Z0019", String.format("查无此交易记录 {transSeqId: %s}", transSeqId), req);
		}

		if (!TxnDataUtils.shouldUpdateTransLogState(transLog, req)) {
			return true;
		}

		return updateTxRecordByTransLog(req, transLog);
	}

	@Override
	public boolean updateTxRecordByKey(Map<String, String> req) {

		String transSeqId = req.get("txnId");
		String txnDate = req.get("orderDate");
		String mon = getMonth(txnDate);

		TransLog transLog = queryTransLog(transSeqId, mon);
		if (transLog == null) {
			throwError("01Z0019", String.format("查无此交易记录 {transSeqId: %s}", transSeqId), req);
		}

		return updateTxRecordByTransLog(req, transLog);
	}

	@Override
	public boolean updateTxRecordByChnlMer(Map<String, String> req) {
		int count = 0;
		String chnlId = req.get("channel");
		String chnlMchntCd = req.get("chnlMerId");
		String chnlOrderId = req.get("chnlOrderId");

		String txnDate = req.get("orderDate");
		String mon = getMonth(txnDate);

		TransLog transLog = queryTransLogByChnlMerOrdId(chnlId, chnlMchntCd, chnlOrderId, mon);
		if (transLog == null) {
			throwError("01Z0019", String.format("查无此交易记录 {chnlId: %s, chnlMchntCd: %s, chnlOrderId: %s}", chnlId, chnlMchntCd, chnlOrderId), req);
		}

		return updateTxRecordByTransLog(req, transLog);
	}

	@Override
	public TransLog queryTransLogByRequest(Map<String, String> req) {
		String transSeqId = req.get("txnId");
		String orderSeqId = req.get("oId");
		String merId = req.get("merId");
		String orderId = req.get("orderId");
		String chnlId = req.get("channel");
		String chnlMchntCd = req.get("chnlMerId");
		String chnlOrderId = req.get("chnlOrderId");
		String orderDate = req.get("orderDate");
		String mon;
		if (!Utils.isEmpty(orderDate)) {
			mon = getMonth(orderDate);
		} else {
			mon = getMonth(transSeqId);
		}

		TransLog transLog = null;
		if (!Utils.isEmpty(transSeqId)) {
			transLog = queryTransLog(transSeqId, mon);
		} else if (!Utils.isEmpty(orderSeqId)) {
			transLog = queryTransLogByOid(orderSeqId, mon);
		} else if (!Utils.isEmpty(merId) && !Utils.isEmpty(orderId)) {
			transLog = queryTransLogByMerOrdId(merId, orderId, orderDate);
		} else if (!Utils.isEmpty(chnlId) && !Utils.isEmpty(chnlMchntCd) && !Utils.isEmpty(chnlOrderId)) {
			transLog = queryTransLogByChnlMerOrdId(chnlId, chnlMchntCd, chnlOrderId, mon);
		}

		return transLog;
	}

	@Override
	public boolean shouldUpdateTransLogState(Map<String, String> req, TransLog transLog) {
		return TxnDataUtils.shouldUpdateTransLogState(transLog, req);
	}

	@Override
	public TransLog queryTransLogExTxnId(String exTxnId, String mon) {
		checkParam(exTxnId, "exTxnId");
		String lastDayMon = null;
		if (Utils.isEmpty(mon)) {
			mon = getMonth();
			lastDayMon = getLastDayMonth();
		}

		TransLogExample example = new TransLogExample();
		example.createCriteria().andExTxnIdEqualTo(exTxnId);

		List<TransLog> records = getTransDao().selectByExample(example, mon);
		if (shouldQueryLastMon(records, mon, lastDayMon)) {
			records = getTransDao().selectByExample(example, lastDayMon);
		}

		return hasRecord(records) ? records.get(0) : null;
	}

	@Override
	public ExchangeRate queryExchangeRate(String cat, String intTransCd, String currency, String currencyTarget) {
		ExchangeRateExample example = new ExchangeRateExample();
		// Rates for the specific internal transaction code and the wildcard "*" are both eligible;
		// when both exist, the specific one comes first.
		example.createCriteria().andCatEqualTo(cat).andIntTransCdIn(Utils.newList(intTransCd, "*"))
				.andCurrencyEqualTo(currency).andCurrencyTargetEqualTo(currencyTarget)
				.andValidEqualTo(Constant.INT_STATE.YSE);
		// The sort key is a boolean expression, false for the specific code and true for '*';
		// ascending order puts false first.
		example.setOrderByClause("int_trans_cd = '*'");
		List<ExchangeRate> records = getExchangeRateDao().selectByExample(example);
		if (!hasRecord(records)) {
			return null;
		}
		return records.get(0);
	}

	@Override
	public ExchangeRate calcExchangeRate(String cat, String intTransCd, BigDecimal amount, BigDecimal unit, String currency, String currencyTarget) {
		// A new QueryServiceImpl is created with new on each call, so it is not the
		// container-managed bean and receives nothing the container would inject.
		return new QueryServiceImpl().calcExchangeRate(cat, intTransCd, amount, unit, currency, currencyTarget);
	}

}
