/*
 * Builds an HTML page whose body onload handler submits its one form, which sends the browser on
 * to another URL carrying the form fields. Every value placed in the page is HTML-escaped.
 */
package com.evvibex.payment.common.utils;

import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * HTTP/HTML 工具
 */
public final class HttpUtil {

	private HttpUtil() {
	}

	/**
	 * 生成载入后自动提交表单的 HTML：表单提交到 url，params 作为隐藏字段
	 */
	@SuppressWarnings("rawtypes")
	public static String toAutoPostHtml(String url, String target, String method, Map params, String encoding) {
		StringBuilder buf = new StringBuilder();
		buf.append("<html><head>");
		if (encoding != null) {
			buf.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=").append(esc(encoding)).append("\"/>");
		}
		// document.forms[0] is the form built below, since the page holds no other form.
		buf.append("</head><body onload=\"document.forms[0].submit();\">");
		buf.append("<form id=\"autoPostForm\" action=\"").append(esc(url)).append("\" method=\"").append(esc(method)).append("\"");
		if (target != null) {
			buf.append(" target=\"").append(esc(target)).append("\"");
		}
		if (encoding != null) {
			buf.append(" accept-charset=\"").append(esc(encoding)).append("\"");
		}
		buf.append(">");
		if (params != null) {
			for (Object key : params.keySet()) {
				Object val = params.get(key);
				// Hidden inputs are written one per map entry, in the map's iteration order; a
				// null key or value becomes an empty string through esc.
				buf.append("<input type=\"hidden\" name=\"").append(esc(key)).append("\" value=\"").append(esc(val)).append("\"/>");
			}
		}
		buf.append("</form></body></html>");
		return buf.toString();
	}

	private static String esc(Object s) {
		// escapeHtml also escapes double quotes, which keeps each value inside its quoted
		// attribute.
		return s == null ? "" : StringEscapeUtils.escapeHtml(s.toString());
	}
}
