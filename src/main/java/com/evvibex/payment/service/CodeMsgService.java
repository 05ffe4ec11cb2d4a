/*
 * Storage and lookup of code-message entries, identified by category, code and language.
 */
package com.evvibex.payment.service;

import com.evvibex.payment.common.jdbc.bo.CodeMsgInfo;

import java.util.List;

public interface CodeMsgService {
	public void insertCodeMsg(CodeMsgInfo codeMsg);

	/**
	 * Takes the same single entry as insertCodeMsg.
	 */
	public void insertCodeMsgIfNotExists(CodeMsgInfo codeMsg);

	public List<CodeMsgInfo> queryCodeMsgByCategory(String category);

	public CodeMsgInfo queryCodeMsg(String category,String code,String lang);

	/**
	 * Adds a fallback code and message to the lookup key of queryCodeMsg; the next method takes
	 * only a fallback message.
	 */
	public CodeMsgInfo queryCodeMsgWithDefault(String category,String code,String lang,String defaultCode,String defaultMsg);

	public CodeMsgInfo queryCodeMsgWithDefaultMsg(String category,String code,String lang,String defaultMsg);
}
