/*
 * Tests the risk-list checks of the route data services against rows written straight into the
 * risk tables. group replaces a group's status row. items replaces one merchant's items in the
 * table chosen by the group number. ipPasses runs the IP blacklist check with a fixed card and
 * name. The cases cover card-BIN and IP blacklists, per-item white and black lists, the "ALL"
 * item, and the white-list mode argument.
 */
package com.evvibex.payment.common.data.svc.impl;

import static org.junit.Assert.*;

import com.evvibex.payment.common.data.svc.DAO;

import java.util.Arrays;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

public class RiskListCheckTest {
	private final TxnRouteDataServiceImpl svc = new TxnRouteDataServiceImpl();
	private final TxnGlobalRouteDataServiceImpl global = new TxnGlobalRouteDataServiceImpl();

	private static void group(int groupId, String status) {
		JdbcTemplate jdbc = DAO.getJdbcTemplate();
		// Deleting before inserting leaves each group with exactly one status row.
		jdbc.update("delete from risk_list_group where group_id = ?", groupId);
		jdbc.update("insert into risk_list_group (group_id, status) values (?, ?)", groupId, status);
	}

	/** Items of a group below 900 (risk_item_info_for_mer) or from 900 (risk_list_mass_item). */
	private static void items(int groupId, String mer, String... items) {
		JdbcTemplate jdbc = DAO.getJdbcTemplate();
		String table = groupId >= 900 ? "risk_list_mass_item" : "risk_item_info_for_mer";
		jdbc.update("delete from " + table + " where group_id = ? and mchnt_cd = ?", groupId, mer);
		for (String item : items) {
			jdbc.update("insert into " + table + " (chnl_id, mchnt_cd, group_id, item) values ('00', ?, ?, ?)", mer, groupId,
					item);
		}
	}

	private boolean ipPasses(String mer, String... ips) {
		return svc.checkIpBlackList(Arrays.asList(ips), mer, "6222000011112222", "Zhang San");
	}

	@Test
	public void blackListedCardAndIpAreRefusedAndWhiteListedItemPasses() {
		items(701, "0000", "62258899");
		// False means refused: a card starting with the listed 62258899 fails, and one that does
		// not passes.
		assertFalse(svc.checkCardBinBlackList("6225889900001111"));
		assertTrue(svc.checkCardBinBlackList("6225880000001111"));

		group(911, "1");
		items(911, "0000", "198.51.x.x");
		items(911, "RT6R1", "203.0.113.7");
		// One listed address is enough to refuse the list, whatever the other addresses are.
		assertFalse(ipPasses("RT6R1", "127.0.0.1", "198.51.100.20"));
		assertFalse(ipPasses("RT6R1", "203.0.113.7"));
		// RT6R1's own item does not refuse merchant RT6R2.
		assertTrue(ipPasses("RT6R2", "203.0.113.7"));
		assertTrue(ipPasses("RT6R1", "203.0.113.8", "localhost"));

		items(30, "RT6R1", "itemA", "itemC");
		// The last argument 0 is the mode that refuses unlisted items, as itemB shows.
		assertTrue(svc.checkWhiteListForRisk("00", "RT6R1", 30, "itemA", 0));
		assertFalse(svc.checkWhiteListForRisk("00", "RT6R1", 30, "itemB", 0));
		// The global service's check takes no mode argument.
		assertTrue(global.checkWhiteListForRisk("00", "RT6R1", 30, "itemC"));
		assertTrue(svc.checkWhiteListForRiskAllItems("00", "RT6R1", 30, Arrays.asList("itemA", "itemC"), 0));
		// The all-items check fails when any single item, here itemB, is not listed.
		assertFalse(svc.checkWhiteListForRiskAllItems("00", "RT6R1", 30, Arrays.asList("itemA", "itemB"), 0));
	}

	@Test
	public void blackListHoldsOnlyWhileItsGroupIsOnAndAllCoversTheGroup() {
		group(31, "0");
		items(31, "RT6R1", "itemA");
		// With status 0 the route service lets the listed itemA through, while the global service
		// still answers false for it.
		assertTrue(svc.checkBlackListForRisk("00", "RT6R1", 31, "itemA"));
		assertFalse(global.checkBlackListForRisk("00", "RT6R1", 31, "itemA"));
		group(31, "1");
		assertFalse(svc.checkBlackListForRisk("00", "RT6R1", 31, "itemA"));
		assertTrue(svc.checkBlackListForRisk("00", "RT6R1", 31, "itemB"));

		// Group 32 uses the per-merchant table and 932 the mass table. In both, the ALL item
		// refuses any item on the black list and passes any item on the white list.
		for (int groupId : new int[] { 32, 932 }) {
			group(groupId, "1");
			items(groupId, "RT6R1", "ALL");
			assertFalse(svc.checkBlackListForRisk("00", "RT6R1", groupId, "itemB"));
			assertTrue(svc.checkWhiteListForRisk("00", "RT6R1", groupId, "itemB", 0));
		}
	}

	@Test
	public void whiteListModePassesEverythingOnlyWhileTheGroupIsEmpty() {
		items(33, "RT6R1");
		// Mode 1 passes an empty group, and mode 0 refuses it.
		assertTrue(svc.checkWhiteListForRisk("00", "RT6R1", 33, "itemA", 1));
		assertFalse(svc.checkWhiteListForRisk("00", "RT6R1", 33, "itemA", 0));
		items(933, "RT6R1", "itemB");
		// Once the group holds items, mode 1 passes only the listed ones.
		assertFalse(svc.checkWhiteListForRisk("00", "RT6R1", 933, "itemA", 1));
		assertTrue(svc.checkWhiteListForRisk("00", "RT6R1", 933, "itemB", 1));
	}

	@Test
	public void ipv6AddressIsNotReadAsAnIpv4Item() {
		group(911, "1");
		items(911, "RT6R3", "32.1.x.x");
		assertFalse(ipPasses("RT6R3", "32.1.5.6"));
		// The first IPv6 group 2001 is the bytes 0x20 and 0x01, that is 32 and 1, yet the address
		// must not match 32.1.x.x.
		assertTrue(ipPasses("RT6R3", "2001:db8::1"));
	}
}
