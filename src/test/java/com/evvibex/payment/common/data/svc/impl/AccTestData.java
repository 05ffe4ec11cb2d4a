package com.evvibex.payment.common.data.svc.impl;

import com.evvibex.payment.common.data.model.ChnlMchntAccountInfo;
import com.evvibex.payment.common.data.svc.DAO;
import com.evvibex.payment.common.data.utils.TxnDataUtils;
import com.evvibex.payment.common.exception.ChnlBizException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shared by the account tests: fresh merchant codes, balances as "available/frozenT1/frozen" and the
 * flow rows of an account in this month's flow table.
 */
class AccTestData {
	/**
	 * Counter appended after the time, so two codes made in the same millisecond still differ; it
	 * is only touched inside the synchronized newId.
	 */
	private static int seq = 0;

	/** A merchant code not used before (the database is not emptied between runs). */
	static synchronized String newId(String prefix) {
		return prefix + Long.toString(System.currentTimeMillis(), 36) + (seq++);
	}

	/**
	 * Returns the error code of a ChnlBizException thrown by r, or null when r completes; any
	 * other exception passes through.
	 */
	static String failCode(Runnable r) {
		try {
			r.run();
		} catch (ChnlBizException e) {
			return e.getErrorCode();
		}
		return null;
	}

	static String bal(ChnlMchntAccountInfo acc) {
		return acc.getAvailableBalance() + "/" + acc.getFrozenT1Balance() + "/" + acc.getFrozenBalance();
	}

	static List<Map<String, Object>> flows(String chnlId, String mchntCd) {
		// Reads only the table of the current month, so postings must be dated in the month of the
		// test run.
		return DAO.getJdbcTemplate().queryForList("select * from chnl_mchnt_account_flow_" + TxnDataUtils.getMonth()
				+ " where chnl_id = ? and mchnt_cd = ? order by seq_id", chnlId, mchntCd);
	}

	/** operate_tp of each flow row, in order */
	static List<String> flowTypes(String chnlId, String mchntCd) {
		List<String> res = new ArrayList<String>();
		for (Map<String, Object> row : flows(chnlId, mchntCd)) {
			res.add((String) row.get("operate_tp"));
		}
		return res;
	}
}
