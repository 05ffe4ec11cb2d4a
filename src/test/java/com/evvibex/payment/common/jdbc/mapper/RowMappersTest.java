/*
 * Reads rows inserted through JdbcTemplate back through HsmKeysMapper and TransLogMapper to check
 * their conversions. HsmKeysMapper trims text, keeps nulls and keeps the time of day;
 * TransLogMapper maps trans_log columns to request-style keys. Each test deletes its rows before
 * inserting, so it can run again.
 */
package com.evvibex.payment.common.jdbc.mapper;

import static org.junit.Assert.*;

import com.evvibex.payment.common.data.svc.DAO;
import com.evvibex.payment.common.jdbc.bo.HsmKeys;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

public class RowMappersTest {

	@SuppressWarnings("unchecked")
	@Test
	public void rowReadThroughRowMapper() {
		JdbcTemplate jdbc = DAO.getJdbcTemplate();
		// Category C9 is cleared before and, in finally, after the test.
		jdbc.update("DELETE FROM hsm_keys WHERE cat = ?", "C9");
		// keyId and keyValue carry spaces so that trimming shows.
		jdbc.update("INSERT INTO hsm_keys (cat, keyId, keySubId, keyType, keyValue, keyProtect, status, enableTime, expireTime, tags)"
				+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", "C9", "ZMK ", "1", "DES", " 0011AABB ", null, "1",
				Timestamp.valueOf("2024-05-01 08:30:00"), Timestamp.valueOf("2030-12-31 23:59:59"), "a,b");
		try {
			List<HsmKeys> rows = jdbc.query("SELECT * FROM hsm_keys WHERE cat = ? ORDER BY keyId", new HsmKeysMapper(), "C9");
			assertEquals(1, rows.size());
			HsmKeys k = rows.get(0);
			assertEquals("C9", k.getCat());
			// text is trimmed; null stays null
			assertEquals("ZMK", k.getKeyid());
			assertEquals("0011AABB", k.getKeyvalue());
			assertNull(k.getKeyprotect());
			assertEquals("DES", k.getKeytype());
			assertEquals("a,b", k.getTags());
			// the times keep their time of day
			assertEquals(Timestamp.valueOf("2024-05-01 08:30:00").getTime(), k.getEnabletime().getTime());
			assertEquals(Timestamp.valueOf("2030-12-31 23:59:59").getTime(), k.getExpiretime().getTime());
		} finally {
			jdbc.update("DELETE FROM hsm_keys WHERE cat = ?", "C9");
		}
	}

	@SuppressWarnings("unchecked")
	@Test
	public void transLogRowReadThroughRowMapper() {
		JdbcTemplate jdbc = DAO.getJdbcTemplate();
		jdbc.update("DELETE FROM trans_log_01 WHERE trans_seq_id = 'RMTL1'");
		jdbc.update("INSERT INTO trans_log_01 (trans_seq_id, int_trans_cd, trans_at, settle_dt, cups_sys_dt)"
				+ " VALUES ('RMTL1', '0121', 500, '20260101', '0101120000')");
		// TransLogMapper returns a map; the cast to Map<String, String> is unchecked.
		Map<String, String> row = (Map<String, String>) jdbc.queryForObject("SELECT * FROM trans_log_01 WHERE trans_seq_id = 'RMTL1'",
				new TransLogMapper());
		// txnSubType is the last two characters of int_trans_cd "0121".
		assertEquals("21", row.get("txnSubType"));
		// settle_dt and cups_sys_dt pass through unchanged as settleDate and traceTime.
		assertEquals("20260101", row.get("settleDate"));
		assertEquals("0101120000", row.get("traceTime"));
	}
}
