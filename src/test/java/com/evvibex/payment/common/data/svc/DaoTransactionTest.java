/*
 * Checks DAO transactions through the mer_params mapper. A row inserted inside a committed
 * transaction remains afterwards, and a row inserted inside a rolled-back one is readable before
 * the rollback and gone after it.
 */
package com.evvibex.payment.common.data.svc;

import static org.junit.Assert.*;

import com.evvibex.payment.common.data.dao.MerParamsMapper;
import com.evvibex.payment.common.data.model.MerParams;
import com.evvibex.payment.common.data.model.MerParamsKey;

import org.junit.Test;

public class DaoTransactionTest {

	private MerParams insert(MerParamsMapper m, String id) {
		MerParams p = new MerParams();
		p.setChnlId("T3");
		p.setMchntCd("TXMER");
		p.setParamCat("TX");
		p.setParamId(id);
		p.setParamValue("v");
		// Deleting the key first lets reruns insert again without a duplicate-key failure.
		m.deleteByPrimaryKey(p);
		assertEquals(1, m.insertSelective(p));
		return p;
	}

	@Test
	public void commitKeepsTheRowAndRollbackLeavesNone() {
		MerParamsMapper m = DAO.getMerParamsMapper();
		TransactionContext tx = DAO.beginTrans();
		MerParamsKey kept = insert(m, "commit");
		DAO.commit(tx);
		assertNotNull(m.selectByPrimaryKey(kept));

		tx = DAO.beginTrans();
		MerParamsKey dropped = insert(m, "rollback");
		assertNotNull(m.selectByPrimaryKey(dropped));
		DAO.rollback(tx);
		assertNull(m.selectByPrimaryKey(dropped));
	}
}
