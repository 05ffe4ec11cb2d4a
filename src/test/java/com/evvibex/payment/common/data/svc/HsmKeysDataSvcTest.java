/*
 * Runs one key row through insert, read, selective update, full update and delete, starting with a
 * delete so reruns begin with no row.
 */
package com.evvibex.payment.common.data.svc;

import static org.junit.Assert.*;

import com.evvibex.payment.common.data.model.HsmKeys;
import com.evvibex.payment.common.data.svc.impl.HsmKeysDataSvcImpl;

import java.util.Date;

import org.junit.Test;

public class HsmKeysDataSvcTest {

	@Test
	public void insertReadUpdateDelete() {
		HsmKeysDataSvc svc = new HsmKeysDataSvcImpl();
		HsmKeys k = new HsmKeys();
		k.setCat("T3");
		k.setKeyid("TMK");
		k.setKeysubid("1");
		svc.deleteByKey(k);
		k.setKeytype("DES");
		k.setKeyvalue("00112233");
		k.setStatus("1");
		k.setEnabletime(new Date(1700000000000L));
		svc.insert(k);
		HsmKeys r = svc.selectByKey(k);
		assertEquals("00112233", r.getKeyvalue());
		// The enable time is expected back to the millisecond, so the stored value must keep
		// milliseconds.
		assertEquals(1700000000000L, r.getEnabletime().getTime());

		HsmKeys u = new HsmKeys();
		u.setCat("T3");
		u.setKeyid("TMK");
		u.setKeysubid("1");
		u.setKeyvalue("44556677");
		svc.updateSelective(u);
		r = svc.selectByKey(k);
		assertEquals("44556677", r.getKeyvalue());
		// The selective update sent only the key value, so the key type set at insert stays DES.
		assertEquals("DES", r.getKeytype());
		// update writes every column, nulls included
		svc.update(u);
		assertNull(svc.selectByKey(k).getKeytype());

		assertTrue(svc.selectAll().size() >= 1);
		svc.deleteByKey(k);
		assertNull(svc.selectByKey(k));
	}
}
