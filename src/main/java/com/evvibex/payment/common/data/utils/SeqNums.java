/*
 * Generates fixed-length identifiers from Redis counters. nextSeq increments a per-catalog key,
 * appends random digits and left-pads with zeros. It then puts the optional prefix, the subKey and
 * a date or hour stamp in front, trimming digits so the total fits the type's length. Daily types
 * count on a dated key made by initDayValue, and a counter that reaches MAX_VALUE is reset under a
 * Redis lock.
 */
package com.evvibex.payment.common.data.utils;

import com.evvibex.payment.common.utils.Converter;
import com.evvibex.payment.common.utils.Utils;
import com.evvibex.utils.jedis.JedisLocker;

import java.util.Date;
import java.util.Random;

import org.apache.commons.lang.StringUtils;

import redis.clients.jedis.JedisCommands;

/**
 * 序列号生成类
 * 
 */
public class SeqNums {

	/**
	 * One identifier format; nextSeq checks prefixHour before prefixDate, so an hour stamp wins
	 * when both are set.
	 */
	public static class SeqNumType {

		private String catalog; // 类别标识
		private int length; // 总长度
		private String prefix = ""; // 前缀
		private int padRandomLen = 0; // 基于Seq的随机数

		private boolean initEveryDay = false; // 每天初始化
		private boolean prefixDate = false; // 前缀日期格式
		private boolean prefixHour = false; // 前缀小时

		public boolean isPrefixHour() {
			return prefixHour;
		}
		public void setPrefixHour(boolean prefixHour) {
			this.prefixHour = prefixHour;
		}
		public String getCatalog() {
			return catalog;
		}
		public int getLength() {
			return length;
		}
		public String getPrefix() {
			return prefix;
		}
		public boolean isInitEveryDay() {
			return initEveryDay;
		}
		public void setInitEveryDay(boolean initEveryDay) {
			this.initEveryDay = initEveryDay;
		}
		public int getPadRandomLen() {
			return padRandomLen;
		}
		public void setPadRandomLen(int padRandomLen) {
			this.padRandomLen = padRandomLen;
		}
		public boolean isPrefixDate() {
			return prefixDate;
		}
		public void setPrefixDate(boolean prefixDate) {
			this.prefixDate = prefixDate;
		}

		public SeqNumType(String catalog, int length, boolean prefixDate, int padRandomLen,
				String prefix, boolean initEveryDay, boolean preFixHour) {
			this.catalog = catalog;
			this.length = length;
			this.prefix = prefix;
			this.padRandomLen = padRandomLen;
			this.prefixDate = prefixDate;
			this.initEveryDay = initEveryDay;
			this.prefixHour = preFixHour;
		}
		/**
		 * Leaves prefixHour at its default false.
		 */
		public SeqNumType(String catalog, int length, boolean prefixDate, int padRandomLen) {
			this.catalog = catalog;
			this.length = length;
			this.padRandomLen = padRandomLen;
			this.prefix = "";
			this.prefixDate = prefixDate;
			this.initEveryDay = false;
		}
		public SeqNumType(String catalog, int length, boolean prefixDate, int padRandomLen,
				boolean preFixHour) {
			this.catalog = catalog;
			this.length = length;
			this.padRandomLen = padRandomLen;
			this.prefix = "";
			this.prefixDate = prefixDate;
			this.initEveryDay = false;
			this.prefixHour = preFixHour;
		}

	}

	/**
	 * Example: counter 42 with random 537 gives 42537, padded to 24 digits; the date stamp then
	 * fills the front and the last digits fill the rest.
	 */
	public static final SeqNumType TXNID = new SeqNumType("INTER_TXNID", 24, true, 3);

	public static final SeqNumType OID = new SeqNumType("INTER_OID", 24, true, 3);    //订单ID

	public static final SeqNumType CHNL_ORD = new SeqNumType("CHNL_ORD", 16, false, 2, true);

	// 商户号
	public static final SeqNumType MER_ID = new SeqNumType("MER_ID", 5, false, 0, "", false, false);

	public static final SeqNumType MER_ORDER_ID = new SeqNumType("MER_ORDER_ID", 24, true, 3);// 商户订单号

	public static final SeqNumType COMMON24 = new SeqNumType("COMMON24", 24, true, 2);

	public static final SeqNumType COMMON20 = new SeqNumType("COMMON20", 20, true, 2);

	public static final SeqNumType COMMON16 = new SeqNumType("COMMON16", 16, false, 1, true);

	/**
	 * The counter restarts for each new date string, and two random digits follow it.
	 */
	public static final SeqNumType DAY_SEQ8 = new SeqNumType("DAY_SEQ8", 8, false, 2, "", true, false);// 每天初始化

	public static final SeqNumType DAY_SEQ6 = new SeqNumType("DAY_SEQ6", 6, false, 0, "", true, false);// 每天初始化

	public static final String IncrKeyPrefix = "SeqNums.";

	public static String nextSeq(SeqNumType seqType) {
		return nextSeq(seqType, null);
	}

	/**
	 * A counter at or above this value triggers a reset so counting starts again from 1.
	 */
	private static long MAX_VALUE = 9223372036854765807L;

	private static final long HOUR = 1000L * 3600;
	private static final long DAY = 1000L * 3600 * 24;// 24个小时

	public static String nextSeq(SeqNumType seqType, String subKey) {
		String r = "";
		// subKey becomes part of both the Redis key and the identifier's prefix, so each subKey
		// counts on its own.
		if (subKey == null)
			subKey = "";

		JedisCommands jedis = null;
		try {
			jedis = JedisUtils.getJedisFactory().getJedisClient();
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("Create Jedis client failed.", e);
		}

		String key = IncrKeyPrefix + seqType.getCatalog()
				+ (StringUtils.isEmpty(subKey) ? "" : ("." + subKey));
		// Daily types switch to a key ending in the current date string.
		if (seqType.isInitEveryDay())
			key = initDayValue(jedis, key);

		long iNum = jedis.incr(key);
		// Example: incr returns a value at or above MAX_VALUE; greaterThenAndReset sets the key to
		// 0 and increments it, so this call yields 1.
		if (iNum >= MAX_VALUE) {
			try {
				iNum = greaterThenAndReset(jedis, key, iNum, 0);
			} catch (Exception e) {
				e.printStackTrace();
				throw new RuntimeException(
						String.format("Reset Jedis value of key '%s' failed.", key), e);
			}
		}
		String num = "" + iNum;
		if (seqType.getPadRandomLen() > 0)
			num += getRandNum(seqType.getPadRandomLen());

		// leftPad only widens the string; a longer one is left as is and trimmed below.
		num = StringUtils.leftPad(num, seqType.getLength(), "0");

		String prefix = "";
		if (!Utils.isEmpty(seqType.getPrefix()))
			prefix = seqType.getPrefix();
		prefix += subKey;
		if (seqType.isPrefixHour()) {
			prefix += getTimeStr(new Date());
		} else if (seqType.isPrefixDate()) {
			prefix += Converter.dateToString(new Date());
		}
		// Keeps the rightmost digits that fit after the prefix and drops the leading ones; with
		// length 24 and an 8-character prefix, 16 digits remain. A prefix at least as long as
		// length leaves the prefix alone.
		r = prefix + StringUtils.right(num, seqType.getLength() - prefix.length());

		return r;
	}

	/**
	 * 初始化数据 清空数据 执行次数
	 * 
	 * @param jedis
	 * @param cat
	 * @return
	 */
	private static String initDayValue(JedisCommands jedis, String cat) {

		// SET with NX and EX writes 0 only when the key is missing, so an existing day's count
		// survives. The key expires after 90000 seconds, which is 25 hours.
		String key = cat + "." + Converter.dateToString(new Date());
		jedis.set(key, "0", "NX", "EX", 90000L);
		return key;
	}

	/**
	 * 如果大于执行 远程初始化单据号
	 * 
	 * @param key
	 * @param comapre
	 * @param reset
	 * @return
	 * @throws Exception
	 */
	private static long greaterThenAndReset(JedisCommands jedis, String key, long comapre,
			long reset) throws Exception {
		// The lock key is derived from the counter key, so resets of different counters don't
		// block each other.
		String lockKey = key + "._locker";
		JedisLocker locker = new JedisLocker(jedis, lockKey);
		if (locker.lock()) {
			try {
				long v = Long.parseLong(jedis.get(key));
				// The value is read again under the lock; if another caller has already reset it,
				// it is below comapre and nothing changes.
				if (v >= comapre) {
					jedis.set(key, "" + reset);
					return jedis.incr(key);
				}
			} finally {
				locker.unlock();
			}
		}
		// Reached when the lock isn't obtained or no reset happened; the caller's original value
		// comes back.
		return comapre;
	}

	/***
	 * 设置小时类型
	 * 
	 * @param tm
	 * @param mode
	 * @return
	 */
	private static long timefunc(Date tm, long mode) {
		// Integer division of epoch milliseconds; with HOUR, 7200000 ms gives 2, so the stamp
		// changes once per hour.
		return tm.getTime() / mode;
	}

	/***
	 * 设置小时字符串
	 * 
	 * @param t
	 * @return
	 */
	private static String getTimeStr(Date t) {
		return "" + timefunc(t, HOUR);
	}

	/**
	 * Seeded with the class-load time and shared by all callers.
	 */
	protected static Random random = new Random(System.currentTimeMillis());

	public static long getRandomLong(long min, long max) {
		// nextDouble is below 1, so the result runs from min up to but never including max.
		long number = min + (long) ((max - min) * random.nextDouble());
		return number;
	}

	protected static String getRandNum(int len) {
		// For len 3, min is 101 and max is 999, so the number runs from 101 to 998 and always has
		// len digits.
		long min = (long) Math.pow(10, len - 1) + 1L;
		long max = (long) Math.pow(10, len) - 1L;
		return "" + getRandomLong(min, max);
	}

}
