/*
 * Base class for code-and-description constant objects. Each instance holds a string code and a
 * description, set by a constructor or through the protected setters. Equality and hashing use the
 * code plus the runtime class name, so equal codes in different subclasses stay distinct.
 * codeEquals offers a looser match on zero-padded codes, and toString renders "code-desc".
 */
package com.evvibex.payment.common.constants;

import java.io.Serializable;

public class EnumBase implements Serializable {
	private static final long serialVersionUID = 1L;

	protected EnumBase() {
	}

	/**
	 * An int code of 0 becomes "00". Any other value is its plain decimal text, so 5 gives "5",
	 * not "05".
	 */
	protected EnumBase(int code, String desc) {
		if (code == 0) {
			this.code = "00";
		} else {
			this.code = ("" + code);
		}
		this.desc = desc;
	}

	protected EnumBase(String code, String desc) {
		this.code = code;
		this.desc = desc;
	}

	private String code = "";
	private String desc = "";

	public String getCode() {
		return this.code;
	}

	public String getDesc() {
		return this.desc;
	}

	protected void setCode(String code) {
		this.code = code;
	}

	protected void setDesc(String desc) {
		this.desc = desc;
	}

	@Override
	public int hashCode() {
		int prime = 31;
		int result = 1;
		result = 31 * result + (getCode() == null ? 0 : getCode().hashCode());
		result = 31 * result + getClass().getName().hashCode();
		return result;
	}

	public boolean equals(Object obj) {
		if ((obj instanceof EnumBase)) {
			EnumBase ebo = (EnumBase) obj;
			return (getCode().equals(ebo.getCode()))
					&& (getClass().getName().equals(ebo.getClass().getName()));
		}
		return false;
	}

	/**
	 * Tries an exact match first, then compares the last four characters of each side after
	 * left-padding with four zeros. For example, 5 against code "05" gives "0005" on both sides
	 * and matches. Codes longer than four characters are compared only on their last four.
	 */
	public boolean codeEquals(Object obj) {
		if (obj == null) {
			return false;
		}
		String scode = obj.toString();
		if (scode.equals(getCode())) {
			return true;
		}

		scode = strRight("0000" + scode, 4);
		String otherCode = strRight("0000" + getCode(), 4);
		return scode.equals(otherCode);
	}

	protected static String strRight(String str, int length) {
		int start = str.length() - length;
		return str.substring(start, str.length());
	}

	public String toString() {
		return String.format("%s-%s", new Object[] { getCode(),
				strValueOf(getDesc()) });
	}

	protected static String strValueOf(Object obj) {
		return obj == null ? "" : obj.toString();
	}

	public static Object[] values() {
		return new EnumBase[0];
	}

	public static EnumBase getByCode(int code) {
		return getByCode("" + code);
	}

	public static EnumBase getByCode(String code) {
		if (values()==null) {
			return null;
		}
		for (Object obj : values()) {
			EnumBase item = (EnumBase)obj;
			if (item != null) {
				if (("" + code).equals(item.getCode())) {
					return item;
				}
			}
		}

		return null;
	}
}
