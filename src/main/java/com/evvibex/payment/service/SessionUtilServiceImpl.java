/*
 * Provides sequence-number generation and named session key/value storage behind
 * SessionUtilService, passing every call to the static SeqNums and SessionParams helpers. Sequence
 * types are looked up by string name in a static map filled once at class load, and unknown names
 * raise ChnlBizException with code 35Z1001.
 */
package com.evvibex.payment.service;

import com.evvibex.payment.common.data.utils.SeqNums;
import com.evvibex.payment.common.data.utils.SeqNums.SeqNumType;
import com.evvibex.payment.common.data.utils.SessionParams;
import com.evvibex.payment.common.exception.ChnlBizException;
import com.evvibex.payment.common.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class SessionUtilServiceImpl implements SessionUtilService {
	/**
	 * 序号类型列表
	 */
	static Map<String, SeqNumType> SeqNumTypes = new HashMap<>();

	static {
		// Runs in the static initializer, so the map is filled before any instance method reads
		// it.
		init();
	}

	/**
	 * 初始化序号类型清单
	 */
	static void init() {
		Map<String, SeqNumType> seqNumTypes = new HashMap<>();
		seqNumTypes.put("MER_ORDER_ID", SeqNums.MER_ORDER_ID);
		seqNumTypes.put("COMMON16", SeqNums.COMMON16);
		seqNumTypes.put("COMMON20", SeqNums.COMMON20);
		seqNumTypes.put("COMMON24", SeqNums.COMMON24);
		// The map is built locally and then stored in one assignment, rather than filling the
		// shared field entry by entry.
		SeqNumTypes = seqNumTypes;
	}

	public String nextSeqWithSubType(String seqType, String subSeqType) {
		SeqNumType type = SeqNumTypes.get(seqType);
		// Lookup is exact and case-sensitive, so a name like "common16" finds nothing and is
		// rejected.
		if (Utils.isEmpty(type)) {
			throw new ChnlBizException("35Z1001", "不支持的序号类型");
		}
		// subSeqType is forwarded unchecked to SeqNums.
		return SeqNums.nextSeq(type, subSeqType);
	}

	public String nextSeq(String seqType) {
		SeqNumType type = SeqNumTypes.get(seqType);
		if (Utils.isEmpty(type)) {
			throw new ChnlBizException("35Z1001", "不支持的序号类型");
		}
		return SeqNums.nextSeq(type);
	}

	@Override
	public void put(String name, String key, String val) {
		SessionParams.put(name, key, val);
	}

	@Override
	public void putWithExpires(String name, String key, String val, int expireSec) {
		SessionParams.put(name, key, val, expireSec);
	}

	@Override
	public String get(String name, String key) {
		return SessionParams.get(name, key);
	}

	@Override
	public String getWithDefault(String name, String key, String def) {
		return SessionParams.get(name, key, def);
	}

	@Override
	public boolean delete(String name, String key) {
		return SessionParams.delete(name, key);
	}
}
