/*
 * Exercises the merchant-parameter data service against the database: insert, lookup by key, full
 * and selective update, listing by merchant, by category, over all rows and in pages, and the
 * three forms of delete. Each test first deletes its merchants' rows, so reruns start from the
 * same state. param builds a row from its six fields. ids reduces a result list to "category.id"
 * strings, so one assertion can check both content and order.
 */
package com.evvibex.payment.common.data.svc;

import static org.junit.Assert.*;

import com.evvibex.payment.common.data.model.MerParams;
import com.evvibex.payment.common.data.model.MerParamsKey;
import com.evvibex.payment.common.data.svc.impl.MerParamsDataSvcImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class MerParamsDataSvcTest {
	/**
	 * One service instance is shared by both tests, and each test brings its own merchant codes.
	 */
	private final MerParamsDataSvc svc = new MerParamsDataSvcImpl();

	private MerParams param(String chnl, String mer, String cat, String id, String value, Integer seq) {
		MerParams p = new MerParams();
		p.setChnlId(chnl);
		p.setMchntCd(mer);
		p.setParamCat(cat);
		p.setParamId(id);
		p.setParamValue(value);
		p.setOrderSeq(seq);
		return p;
	}

	private List<String> ids(List<MerParams> list) {
		List<String> ids = new ArrayList<String>();
		for (MerParams p : list) ids.add(p.getParamCat() + "." + p.getParamId());
		return ids;
	}

	@Test
	public void insertSelectUpdateDelete() {
		svc.deleteByMer("T3", "PMER");
		svc.insert(param("T3", "PMER", "SYS", "MinBalance", "500", 1));
		svc.insert(param("T3", "PMER", "SYS", "Other", "x", 2));
		svc.insert(param("T3", "PMER", "Routing", "useGlobal", "T", 1));
		MerParamsKey key = new MerParamsKey("T3", "PMER", "SYS", "MinBalance");
		assertEquals("500", svc.select(key).getParamValue());

		// null fields keep their stored values
		assertEquals(1, svc.update(param("T3", "PMER", "SYS", "MinBalance", "800", null)));
		assertEquals(1, svc.updateSelective(param("T3", "PMER", "SYS", "MinBalance", null, 7)));
		MerParams p = svc.select(key);
		// 800 comes from the full update and 7 from the selective one, so each call changed only
		// what it was given.
		assertEquals("800", p.getParamValue());
		assertEquals(Integer.valueOf(7), p.getOrderSeq());

		// SYS holds MinBalance and Other, and the Routing row belongs to another category.
		assertEquals(2, svc.selectByMerCat("T3", "PMER", "SYS").size());
		assertTrue(svc.selectAll().size() >= 3);
		assertEquals(1, svc.delete(key));
		assertNull(svc.select(key));
		// After the key delete only Other is left in SYS, hence exactly one row.
		assertEquals(1, svc.deleteByMerCat("T3", "PMER", "SYS"));
		assertEquals(Arrays.asList("Routing.useGlobal"), ids(svc.selectByMer("T3", "PMER")));
		// Only Routing.useGlobal was left, so one row is deleted and the merchant ends empty.
		assertEquals(1, svc.deleteByMer("T3", "PMER"));
	}

	@Test
	public void listsAreOrderedByCatalogThenSequenceAndPaged() {
		// chnl_id "!T3" sorts before every other channel, so these rows open selectAllPaged
		svc.deleteByMer("!T3", "AMER");
		svc.deleteByMer("!T3", "BMER");
		svc.insert(param("!T3", "BMER", "A", "z", "1", 1));
		svc.insert(param("!T3", "AMER", "B", "a", "2", 2));
		svc.insert(param("!T3", "AMER", "B", "b", "3", 1));
		svc.insert(param("!T3", "AMER", "A", "c", "4", 9));
		// Rows sort by category first and then by orderSeq: A.c (seq 9) precedes B.b (seq 1),
		// which precedes B.a (seq 2).
		assertEquals(Arrays.asList("A.c", "B.b", "B.a"), ids(svc.selectByMer("!T3", "AMER")));
		// Paging takes an offset and then a count. Offset 0, count 2 gives AMER's first two rows.
		// Offset 2 then gives B.a followed by BMER's A.z, so across merchants the rows group by
		// merchant before category.
		assertEquals(Arrays.asList("A.c", "B.b"), ids(svc.selectAllPaged(0, 2)));
		assertEquals(Arrays.asList("B.a", "A.z"), ids(svc.selectAllPaged(2, 2)));
		// Offset 3, count 1 is the fourth row, which is BMER's only one.
		assertEquals("BMER", svc.selectAllPaged(3, 1).get(0).getMchntCd());
	}
}
