/*
 * Checks that MerBanksServiceImpl.select returns only the mer_banks rows matching both the
 * merchant and the transaction code, ordered by sort_seq. The rows are seeded through the shared
 * JdbcTemplate.
 */
package com.evvibex.payment.common.data.svc;

import static org.junit.Assert.*;

import com.evvibex.payment.common.data.model.MerBanks;
import com.evvibex.payment.common.data.svc.impl.MerBanksServiceImpl;

import java.util.List;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

public class MerBanksServiceTest {

	@Test
	public void banksOfOneMerchantAndCodeInSortOrder() {
		JdbcTemplate jdbc = DAO.getJdbcTemplate();
		// Removing this merchant's old rows first lets the test be rerun on the same database
		// without duplicate rows.
		jdbc.update("delete from mer_banks where mchnt_cd = 'BKMER'");
		String sql = "insert into mer_banks (mchnt_cd, int_trans_cd, bank_num, bank_name, sort_seq) values (?, ?, ?, ?, ?)";
		jdbc.update(sql, "BKMER", "0101", "ICBC", "ICBC bank", 2);
		jdbc.update(sql, "BKMER", "0101", "BOC", "BOC bank", 1);
		// CCB has the lowest sort_seq but code 0201, so it must be filtered out rather than listed
		// first.
		jdbc.update(sql, "BKMER", "0201", "CCB", "CCB bank", 0);

		List<MerBanks> list = new MerBanksServiceImpl().select("0101", "BKMER");
		assertEquals(2, list.size());
		// BOC (sort_seq 1) comes before ICBC (sort_seq 2) although it was inserted later, so the
		// order follows sort_seq, not insertion.
		assertEquals("BOC", list.get(0).getBankNum());
		assertEquals("ICBC bank", list.get(1).getBankName());
	}
}
