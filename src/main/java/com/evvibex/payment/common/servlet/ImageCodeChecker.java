package com.evvibex.payment.common.servlet;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 图片验证码验证
 *
 */
public class ImageCodeChecker extends HttpServlet {

	private static final long serialVersionUID = 1L;
	
	private static Logger logger = Logger.getLogger(ImageCodeChecker.class);
	
	public ImageCodeChecker() {
		super();
	}

	/**
	 * The doGet method of the servlet. <br>
	 * 
	 * This method is called when a form has its tag value method equals to get.
	 * 
	 * @param req
	 *            the request send by the client to the server
	 * @param resp
	 *            the response send by the server to the client
	 * @throws ServletException
	 *             if an error occurred
	 * @throws IOException
	 *             if an error occurred
	 */
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		// GET and POST run the same check, so the page may send the code either way.
		checkCode(req, resp);
	}

	/**
	 * The doPost method of the servlet. <br>
	 * 
	 * This method is called when a form has its tag value method equals to
	 * post.
	 * 
	 * @param req
	 *            the request send by the client to the server
	 * @param resp
	 *            the response send by the server to the client
	 * @throws ServletException
	 *             if an error occurred
	 * @throws IOException
	 *             if an error occurred
	 */
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		checkCode(req, resp);
	}
	
	/**
	 * 检验验证码是否正确
	 * @param req
	 * @param resp
	 * @throws ServletException
	 * @throws IOException
	 */
	protected void checkCode(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		// 设置编码信息
		resp.setContentType("text/html;charset=UTF-8");
		// 设置缓存信息
		resp.setHeader("Pragma", "no-cache");
		// With caching off, the browser asks again on every check instead of reusing an earlier
		// "0" or "1".
		resp.setHeader("Cache-Control", "no-cache");
		resp.setDateHeader("Expires", 0);
		
        String inputCode = req.getParameter("imageCode");
        // getSession() creates a session when none exists. A new session holds no code, so the
        // check then fails.
        String imageCode = (String) req.getSession().getAttribute("imageCode");
        // Fails on a missing or empty input and on a missing stored code. Only the input is
        // trimmed, and case is ignored.
        if (StringUtils.isEmpty(inputCode) || StringUtils.isEmpty(imageCode) || !inputCode.trim().equalsIgnoreCase(imageCode)) {
        	logger.warn("Verify imageCode failed,inputCode["+inputCode+"] imageCode["+imageCode+"]");
        	// A wrong guess spends the code, so the page must fetch a new image before the next try.
        	req.getSession().removeAttribute("imageCode");
        	// The body is "1" on failure and "0" on success.
        	resp.getWriter().write("1");
        }else{
        	resp.getWriter().write("0");
        }
	}
}
