/*
 * Gives data services shared checks and helpers. Each check returns quietly on success or throws
 * ChnlBizException through throwError with a fixed code, so callers run their checks before doing
 * any work. shouldQueryLastMon and shouldTryUpdateLastMon tell a caller whether to repeat a read
 * or update on the earlier month's table. A lock taken with lockAccount should be handed back
 * through unlock, typically in a finally block.
 */
package com.evvibex.payment.common.data.svc.impl;

import com.evvibex.payment.common.data.model.ext.MchntAccOptInfo;
import com.evvibex.payment.common.data.svc.DAO;
import com.evvibex.payment.common.data.utils.LockUtils;
import com.evvibex.payment.common.data.utils.TxnDataUtils;
import com.evvibex.payment.common.exception.ChnlBizException;
import com.evvibex.payment.common.utils.Converter;
import com.evvibex.payment.common.utils.Utils;
import com.evvibex.payment.common.utils.UtilsSupportBase;
import com.evvibex.utils.locker.ILocker;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Base of the data services: logging, checks that end in a ChnlBizException, month-table helpers
 * and the account lock.
 */
public class DataSvcBase extends UtilsSupportBase {

	/** 操作类型（opType）中允许交易金额为0的：重置日累计额、各项服务费 */
	static final String[] ZERO_AMT_OPT_TYPES = { "90", "71", "72", "73", "74", "75", "76", "77" };

	protected <T> T getMapper(Class<T> clazz) {
		return DAO.getMapper(clazz);
	}

	public void error(String msg, Throwable e) {
		error(e, msg);
	}

	protected void throwError(String code, String msg) {
		throw new ChnlBizException(code, msg);
	}

	protected void throwError(String code, String msg, Map<String, String> context) {
		throw new ChnlBizException(code, msg, context);
	}

	protected void throwError(String code, String msg, Exception e) {
		throw new ChnlBizException(code, msg, e, (Map<String, String>) null);
	}

	/** 为空时报 13（报文交易要素缺失） */
	protected void checkParam(String value, String name) {
		checkParam(value, name, null);
	}

	protected void checkParam(String value, String name, Map<String, String> context) {
		// The message names the parameter; for example, name "mer.currCd" gives 缺少参数: mer.currCd.
		if (Utils.isEmpty(value)) {
			throwError("13", String.format("缺少参数: %s", name), context);
		}
	}

	protected void checkParam(BigDecimal value, String name) {
		if (value == null) {
			throwError("13", String.format("缺少参数: %s", name));
		}
	}

	/** 查无记录时报 01Z0019 */
	protected void checkQueryError(Object rec, String fmt, Object... args) {
		if (!hasRecord(rec)) {
			throwError("01Z0019", format(fmt, args));
		}
	}

	/** 未更新任何记录时报 05（数据处理失败） */
	protected void checkDataError(int affected, String fmt, Object... args) {
		checkDataErrorWithCode(affected, "05", fmt, args);
	}

	protected void checkDataErrorWithCode(Integer affected, String code, String fmt, Object... args) {
		// Takes Integer, so a null count fails the same as 0; any positive count passes.
		if (affected == null || affected == 0) {
			throwError(code, format(fmt, args));
		}
	}

	/** A collection counts as a record only when it is not empty. */
	protected boolean hasRecord(Object rec) {
		// null is not a Collection, so it falls through to the null test below and gives false.
		if (rec instanceof Collection) {
			return !((Collection<?>) rec).isEmpty();
		}
		return rec != null;
	}

	protected String checkThenGetOptType(String opType, String... allowed) {
		checkOptType(opType, allowed);
		return opType;
	}

	protected void checkOptType(String opType, String... allowed) {
		// null fails before isInSet is asked. An allowed set of {"A", "B"} appears in the message
		// as [A, B].
		if (opType == null || !Utils.isInSet(opType, (Object[]) allowed)) {
			throwError("35Z1001", String.format("目前状态不允许%s操作，仅允许%s操作.", opType, arrayToString(allowed)));
		}
	}

	/** 金额须大于0；ZERO_AMT_OPT_TYPES 中的操作类型可为0 */
	protected void checkTxnAmt(String opType, Long amt) {
		// Zero passes only for listed types. opType "71" with 0 returns here, while "10" with 0
		// falls through and fails; negative amounts fail for every type.
		if (amt != null && amt == 0 && Utils.isInSet(opType, (Object[]) ZERO_AMT_OPT_TYPES)) {
			return;
		}
		checkTxnAmt(amt);
	}

	protected void checkTxnAmt(Long amt) {
		if (amt == null || amt <= 0) {
			throwError("10Z1003", String.format("操作金額錯誤: %s", amt));
		}
	}

	protected Long parseAmount(String amount) {
		try {
			return Converter.strToLong(amount);
		} catch (NumberFormatException e) {
			throwError("10Z1003", String.format("操作金額錯誤: %s", amount), e);
			// Never reached, since throwError always throws; Java still requires a return on this
			// path.
			return null;
		}
	}

	protected void checkMchntAccOptInfo(MchntAccOptInfo mer, MchntAccOptInfo chnl) {
		// Tested before the field checks below, which would otherwise dereference null.
		if (mer == null || chnl == null) {
			throwError("13", "缺少商户或渠道商户帐户操作信息");
		}
		checkParam(mer.getMchntCd(), "mer.mchntCd");
		checkParam(mer.getCurrCd(), "mer.currCd");
		checkParam(chnl.getChnlId(), "chnl.chnlId");
		checkParam(chnl.getMchntCd(), "chnl.mchntCd");
		checkParam(chnl.getCurrCd(), "chnl.currCd");
	}

	protected String getMonth() {
		return TxnDataUtils.getMonth();
	}

	protected String getMonth(String yyyyMMdd) {
		return TxnDataUtils.getMonth(yyyyMMdd);
	}

	protected String getLastDayMonth() {
		return TxnDataUtils.getLastDayMonth();
	}

	/** 当月查无记录，且前一天（24小时前）属另一个月时，需再查该月的表 */
	protected boolean shouldQueryLastMon(Object rec, String mon, String lastDayMon) {
		// Gives true when there is no record and lastDayMon is non-empty and differs from mon. A
		// found record, an empty lastDayMon or the same month gives false.
		return !hasRecord(rec) && !Utils.isEmpty(lastDayMon) && !lastDayMon.equals(mon);
	}

	protected boolean shouldTryUpdateLastMon(int count, String mon, String lastDayMon) {
		return count == 0 && !Utils.isEmpty(lastDayMon) && !lastDayMon.equals(mon);
	}

	protected String getIntTxnType(Map<String, String> req) {
		return TxnDataUtils.getIntTxnType(req);
	}

	protected List<String> toList(String... items) {
		// Copies into an ArrayList because Arrays.asList alone is fixed-size, so the result can
		// grow.
		return new ArrayList<String>(Arrays.asList(items));
	}

	/** 商户帐户即渠道 "00" 下的帐户 */
	protected ILocker lockAccount(String mchntCd) {
		return lockAccount("00", mchntCd);
	}

	protected ILocker lockAccount(String chnlId, String mchntCd) {
		// The name joins channel and merchant; for example, ("00", "M1") gives lockAccount_00_M1,
		// so the same pair always yields the same lock name.
		return LockUtils.lock(String.format("lockAccount_%s_%s", chnlId, mchntCd));
	}

	protected void unlock(ILocker locker) {
		LockUtils.unlock(locker);
	}

	protected String arrayToString(String[] items) {
		return Arrays.toString(items);
	}
}
