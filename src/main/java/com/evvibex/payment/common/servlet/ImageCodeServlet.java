package com.evvibex.payment.common.servlet;

import com.evvibex.payment.common.entity.ValidateCodeImg;

import java.io.IOException;

import javax.imageio.ImageIO;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 图片验证码: serves a new captcha image and keeps its code in the session attribute "imageCode",
 * which ImageCodeChecker compares with the request's input.
 *
 */
public class ImageCodeServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		resp.setContentType("image/jpeg");
		resp.setHeader("Pragma", "no-cache");
		resp.setHeader("Cache-Control", "no-cache");
		resp.setDateHeader("Expires", 0);

		ValidateCodeImg img = new ValidateCodeImg();
		// The session code is replaced before the image is written. A fetch whose write fails
		// still invalidates the earlier code.
		req.getSession().setAttribute("imageCode", img.getStrRand());
		// ImageIO.write returns false without writing when no writer fits the image.
		ImageIO.write(img.getImage(), "JPEG", resp.getOutputStream());
	}
}
