/*
 * Masks sensitive values and splits IDs into a base and a suffix. maskRrivacy copies a map into
 * string keys and trimmed string values, masking each value whose key has an entry in
 * PrivacyFields; printMap renders that masked copy as text. The lookup map behind isPrivacy and
 * getPrivacyConfig is built from PrivacyFields on first use and reused afterwards. parseIdSuffix
 * tries the "$"-separated form first and falls back to the digits-plus-one-letter form.
 */
package com.evvibex.payment.common.utils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BizUtils {
	
	public static String defaultMark = ".";
	public static int defaultMarkLen = 3;
	
	/**
	 * Keeps head characters, masks up to masklen characters and keeps tail characters; e.g. a
	 * 16-character card number with cardNo's 5/0/5 gives iMaskLen = min(16-10, MAX) = 6, so 5
	 * kept, 6 '#', 5 kept.
	 */
	public static String strMask(String src, String mark, int head, int masklen, int tail) {
		if(Utils.isEmpty(src)) return src;
		head = Math.max(0, head);
		tail = Math.max(0, tail);
		// Zero or negative masklen means mask everything between head and tail.
		if(masklen <= 0)  masklen = Integer.MAX_VALUE;
		int iMaskLen = Math.min(src.length() - (head + tail), masklen);
		// A value no longer than head + tail has nothing left to mask and comes back unchanged.
		if(iMaskLen < 1) return src;
		String sHead = StringUtil.left(src, head);
		String sTail = StringUtil.right(src, tail);
		String sMask = StringUtil.rightPad("", iMaskLen, mark);
		return StringUtil.concat("", sHead, sMask, sTail);
	}
	
	public static String strMask(String src, MaskConfig config) {
		return strMask(src, config.getMark(), config.getHeadLen(), config.getMaskLen(), config.getTailLen());
	}
	
	/**
	 * Uses defaultMark and defaultMarkLen; head shrinks for short values, e.g. "12345" with tail 2
	 * gives head = min(2, 5-2-3) = 0, so the result is "..." followed by "45".
	 */
	public static String strMask(String src, int tail) {
		if(Utils.isEmpty(src)) return src;
		int mask = defaultMarkLen;
		// This can go negative for very short values, and strMask clamps it back to 0.
		int head = Math.min(tail, src.length() - tail - mask);
		return strMask(src, defaultMark, head, mask, tail);
	}
	
	/**
	 * Turns null into "" and any other object into its trimmed string form.
	 */
	static String trimToEmpty(Object str) {
		return str == null ? "" : (str+ "").trim();
	}
	
	/**
	 * 
	 * 敏感信息列表
	 * 
	 */
	public static MaskConfig[] PrivacyFields = new MaskConfig[] {
		new MaskConfig("pin", "x", 2, 3, 2),
		new MaskConfig("pik", "x", 2, 3, 2),
		new MaskConfig("mak", "x", 2, 3, 2),
		new MaskConfig("mac", "x", 2, 3, 2),
		new MaskConfig("cardNo", "#", 5, 0, 5),
		new MaskConfig("track2Data", "x", 3, 3, 3),
		new MaskConfig("track3Data", "x", 3, 3, 3),
		new MaskConfig("ICCardData", "x", 3, 3, 3)
	};
	
	/**
	 * Filled lazily from PrivacyFields; later changes to that array are not seen once this map
	 * exists.
	 */
	private static Map<String, MaskConfig> privacyFieldsCache  = null;
	private static Map<String, MaskConfig> getPrivacyFieldsCache() {
	    if(privacyFieldsCache == null) {
	    	Map<String, MaskConfig> cache = new HashMap<String, MaskConfig>();
	    	for(MaskConfig config : PrivacyFields) {
	    		// Null entries and entries without a key are skipped; a repeated key keeps the
	    		// later entry.
	    		if(config == null || config.getKey() == null) continue;
	    		cache.put(config.getKey(), config);
	    	}
	    	synchronized (BizUtils.class) {
	    		privacyFieldsCache = cache;
			}
	    }
	    return privacyFieldsCache;
	}
	
	public static boolean isPrivacy(String key) {
		return getPrivacyFieldsCache().get(key) != null;
	}
	
	public static MaskConfig getPrivacyConfig(String key) {
		return getPrivacyFieldsCache().get(key);
	}
	
	/**
	 * Every value in the result is a trimmed string, never null. Keys are compared by their string
	 * form and are case-sensitive, so keys with the same string form collapse into one entry.
	 */
	public static Map<String, String> maskRrivacy(Map context) {	
		if(context == null) return null;
		Map<String, String> r = new HashMap<String, String>();
		for(Object key : context.keySet()) {
			String val  = trimToEmpty(context.get(key));
			String skey = key + "";
			MaskConfig conf = getPrivacyConfig(skey);
			if(conf != null) {
				val = strMask(val, conf);
			}
			r.put(skey, val);
		}
		return r;
	}
	
	public static String LineSeperator = "\n";
	
	public static String printMap(Map context) {
		return printMap(context, false);
	}
	
	/**
	 * Entry order follows the masked HashMap, not the input map. Any Throwable is turned into an
	 * error string rather than being thrown.
	 */
	public static String printMap(Map context, boolean ident) {
		try {
			String linesp = ident ? LineSeperator : "";
			String stab = ident ? "\t" : "";
			Map<String, String> mr = maskRrivacy(context);
			if(mr == null) return "";
			StringBuilder buf = new StringBuilder();
			buf.append("{").append(linesp);
			int i = 0;
			Set<String> keys = mr.keySet();
			for(String key : keys) {
				buf.append(stab).append(key).append(":");
				String val = mr.get(key);
				String sval = val == null ? "" : String.format("'%s'", val);
				buf.append(sval);
				// A separator goes after each entry except the last, counted with i.
				if(i < keys.size() - 1)  buf.append(", ");
				buf.append(linesp);
				i++;
			}
			buf.append("}").append(linesp);
			return buf.toString();
		} catch (Throwable e) {
			return "[Error][" + "BizUtils.printMap" + "] " + e.getMessage();
		}
	}
	
	/**
	 * ID 与后缀之间的分隔符
	 */
	public static final String ID_Splitor = "$";
	/**
	 * Same shape as ID_Splitor followed by one letter, which parseAlphaNumSuffix accepts.
	 */
	public static final String Default_BMchnt_Suffix = "$b";
	
	/**
	 * 带后缀的ID
	 */
	static final String regexNumberSuffix = "([\\d]+)([a-zA-Z]{0,1})";
	static Pattern patternNumberSuffix    = Pattern.compile(regexNumberSuffix);
	/**
	 * 带后缀的ID
	 */
	static final String regexAlphaNumSuffix = "([\\d\\w\\-_@]+)\\" + ID_Splitor + "([\\d\\w\\-_@]*)";
	static Pattern patternAlphaNumSuffix    = Pattern.compile(regexAlphaNumSuffix);
	
	/**
	 * 带后缀的ID
	 */
	public static String[] parseNumberSuffix(String id) {
		if(Utils.isEmpty(id)) return new String[] {id, ""};
		Matcher m = patternNumberSuffix.matcher(id);
		if(!m.matches()) return new String[] {id, ""};
		String[] r = new String[2];
		r[0] = m.group(1);
		r[1] = m.group(2);
		return r;
	}
	
	/**
	 * 高优先级: 带后缀的ID
	 */
	public static String[] parseAlphaNumSuffix(String id) {
		if(Utils.isEmpty(id)) return new String[] {id, ""};
		Matcher m = patternAlphaNumSuffix.matcher(id);
		if(!m.matches()) return new String[] {id, ""};
		String[] r = new String[2];
		r[0] = m.group(1);
		r[1] = m.group(2);
		return r;
	}
	/**
	 * <pre>
	 * 带后缀的ID
	 * 高优先级: 带后缀的ID
	 * </pre>
	 */
	public static String[] parseIdSuffix(String id) {
		String[] res = parseAlphaNumSuffix(id);
		// An empty suffix discards the first result, e.g. "M001$" yields ["M001$", ""] because the
		// numeric form also fails.
		if("".equals(res[1])) res = parseNumberSuffix(id);
		return res;
	}
	/**
	 * 脱敏配置
	 */
	public static class MaskConfig implements Serializable {
	
		private static final long serialVersionUID = -2900609030400105861L;
	
		private String key;
		private String mark;
		private int    headLen;
		/**
		 * A value of zero or less masks the whole middle.
		 */
		private int    maskLen;
		private int    tailLen;
		
		public MaskConfig() {
		}
		
		public MaskConfig(String key, String mark, int headLen, int maskLen, int tailLen) {
			this();
			this.key     = key;
			this.mark    = mark;
			this.headLen = headLen;
			this.maskLen = maskLen;
			this.tailLen = tailLen;
		}
		
		public String getKey() {
			return key;
		}
		public void setKey(String key) {
			this.key = key;
		}
		public String getMark() {
			return mark;
		}
		public void setMark(String mark) {
			this.mark = mark;
		}
		public int getHeadLen() {
			return headLen;
		}
		public void setHeadLen(int headLen) {
			this.headLen = headLen;
		}
		public int getMaskLen() {
			return maskLen;
		}
		public void setMaskLen(int maskLen) {
			this.maskLen = maskLen;
		}
		public int getTailLen() {
			return tailLen;
		}
		public void setTailLen(int tailLen) {
			this.tailLen = tailLen;
		}
		
	}
}
