/*
 * Round-trips a generated PNG through OssUtils against OssStub, started on the port named in
 * aliyun.oss.endpoint. The test uploads the image as base64, checks that it exists, downloads it
 * from its URL, compares the bytes, deletes it and checks that it is gone. OssStub.start hands
 * back any instance that is already running, so in that case the new temp folder is not used.
 */
package com.evvibex.payment.service.oss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evvibex.payment.common.utils.Converter;
import com.evvibex.payment.common.utils.SysConfig;
import com.evvibex.payment.stubs.OssStub;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;

/**
 * OssUtils with the real OSS client against the OSS stand-in at the setting aliyun.oss.endpoint.
 */
public class OssUtilsTest {

	@Test
	public void qrcodeIsPutFoundServedByItsUrlAndDeleted() throws Exception {
		// The endpoint must give an explicit port, because URL.getPort returns -1 when none is
		// written.
		OssStub.start(new URL(SysConfig.getProperty("aliyun.oss.endpoint", null)).getPort(),
				Files.createTempDirectory("oss").toFile());
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(21, 21, BufferedImage.TYPE_BYTE_BINARY), "png", png);
		String name = OssUtils.getUniqueName("png");

		OssUtils.putPaymentQrcode(name, Converter.binToBase64String(png.toByteArray()), null);
		assertTrue(OssUtils.doesPaymentQrcodeExist(name));
		ByteArrayOutputStream served = new ByteArrayOutputStream();
		InputStream in = new URL(OssUtils.getPaymentQrcodeUrl(name)).openStream();
		for (int b; (b = in.read()) != -1;) {
			served.write(b);
		}
		in.close();
		// Byte equality requires the base64 string to be decoded before the upload, so the bytes
		// served are exactly the original PNG.
		assertArrayEquals(png.toByteArray(), served.toByteArray());

		OssUtils.deletePaymentQrcode(name);
		assertFalse(OssUtils.doesPaymentQrcodeExist(name));
	}
}
