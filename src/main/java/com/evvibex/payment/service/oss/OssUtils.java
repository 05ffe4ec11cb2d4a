/*
 * Static helpers that upload, delete and check objects in Aliyun OSS, with configured bucket and
 * path pairs for payment QR codes and for images. Settings are read from SysConfig by the static
 * initializer, and calling init again rereads them. Each operation creates its own OSSClient from
 * the stored endpoint and keys and shuts it down in a finally block. Base64 and byte-array uploads
 * lead into the InputStream variant, object keys come from combinePath, and public URLs are built
 * from configured patterns by substituting <OBJ_NAME>.
 */
package com.evvibex.payment.service.oss;

import com.aliyun.oss.OSSClient;
import com.aliyun.oss.event.ProgressListener;
import com.aliyun.oss.model.GenericResult;
import com.aliyun.oss.model.PutObjectRequest;
import com.aliyun.oss.model.PutObjectResult;
import com.evvibex.payment.common.utils.Converter;
import com.evvibex.payment.common.utils.SysConfig;
import com.evvibex.payment.common.utils.Utils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.UUID;

public class OssUtils {
	/**
	 * All settings stay null until init runs, and a property SysConfig does not supply is set to
	 * its null default.
	 */
	protected static String endpoint = null;
	protected static String accessKeyId = null;
	protected static String accessKeySecret = null;
	protected static String payQrcode_bucketName = null;
	protected static String payQrcode_pathName = null;
	protected static String payQrcode_url_pattern = null;
	
	protected static String payImg_bucketName = null;
	protected static String payImg_pathName = null;
	protected static String payImg_url_pattern = null;
	
	protected static final String PATTERN_OBJ_NAME = "<OBJ_NAME>";
	
	static {
		init();
	}
	public static void init() {
		try {
			endpoint = SysConfig.getProperty("aliyun.oss.endpoint",null); 
			accessKeyId = SysConfig.getProperty("aliyun.accessKeyId",null); 
			accessKeySecret = SysConfig.getProperty("aliyun.accessKeySecret",null); 
			payQrcode_bucketName = SysConfig.getProperty("aliyun.oss.bucket.pay.qrcode",null); 
			payQrcode_pathName = SysConfig.getProperty("aliyun.oss.path.pay.qrcode",null);
			payQrcode_url_pattern = SysConfig.getProperty("aliyun.oss.url.pay.qrcode.pattern",null);
			payImg_bucketName = SysConfig.getProperty("aliyun.oss.bucket.img",null); 
			payImg_pathName = SysConfig.getProperty("aliyun.oss.path.img",null);
			payImg_url_pattern = SysConfig.getProperty("aliyun.oss.url.img.pattern",null);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * The Base64 text is decoded to bytes and then uploaded through the byte-array overload.
	 */
	public static GenericResult putData(String bucketName, String path, String objName, String base64data, ProgressListener listener) {
		byte[] bin = Converter.base64StringToBin(base64data);
		return putData(bucketName, path, objName, bin, listener);
	}
	public static GenericResult putData(String bucketName, String path, String objName, byte[] bin, ProgressListener listener) {
		return putData(bucketName, path, objName, new ByteArrayInputStream(bin), listener);
	}
	public static GenericResult putData(String bucketName, String path, String objName, InputStream data, ProgressListener listener) {
		GenericResult res = null;
		// 创建OSSClient实例。
		OSSClient ossClient = new OSSClient(endpoint, accessKeyId, accessKeySecret);
		PutObjectResult result;

		try {
			
			// 上传数据，有监听器时带监听器。
			if (listener != null) {
				PutObjectRequest req = new PutObjectRequest(bucketName, combinePath(path, objName), data);
				req.withProgressListener(listener);
				result = ossClient.putObject(req);
			} else {
				result = ossClient.putObject(bucketName, combinePath(path, objName), data);
			}
			
		} finally {
			// Runs even when putObject throws; the exception still propagates to the caller.
			ossClient.shutdown();
		}
		
		return (GenericResult)result;
	}
	public static void deleteData(String bucketName, String path, String objName) {
		OSSClient ossClient = new OSSClient(endpoint, accessKeyId, accessKeySecret);
		try {
			ossClient.deleteObject(bucketName, combinePath(path, objName));
		} finally {
			ossClient.shutdown();
		}
	}
	public static boolean doesExist(String bucketName, String path, String objName) {
		// 创建OSSClient实例。
		OSSClient ossClient = new OSSClient(endpoint, accessKeyId, accessKeySecret);
		try {
			return ossClient.doesObjectExist(bucketName, combinePath(path, objName));
		} finally {
			ossClient.shutdown();
		}
	}
	
	// qrcode ---------------------------
	public static GenericResult putPaymentQrcode(String objName, byte[] img, ProgressListener listener) {
		return putData(payQrcode_bucketName, payQrcode_pathName, objName, img, listener);
	}
	public static GenericResult putPaymentQrcode(String objName, String base64data, ProgressListener listener) {
		return putData(payQrcode_bucketName, payQrcode_pathName, objName, base64data, listener);
	}
	public static void deletePaymentQrcode(String objName) {
		deleteData(payQrcode_bucketName, payQrcode_pathName, objName);
	}
	public static boolean doesPaymentQrcodeExist(String objName) {
		return doesExist(payQrcode_bucketName, payQrcode_pathName, objName);
	}
	
	// img ---------------------------
	public static GenericResult putImage(String objName, byte[] img, ProgressListener listener) {
		return putData(payImg_bucketName, payImg_pathName, objName, img, listener);
	}
	public static GenericResult putImage(String objName, String base64data, ProgressListener listener) {
		return putData(payImg_bucketName, payImg_pathName, objName, base64data, listener);
	}
	public static void deleteImage(String objName) {
		deleteData(payImg_bucketName, payImg_pathName, objName);
	}
	public static boolean doesImageExist(String objName) {
		return doesExist(payImg_bucketName, payImg_pathName, objName);
	}
	/**
	 * Returns the 32 hex characters of a random UUID without dashes, plus the extension with a
	 * leading dot added if needed: "png" or ".png" gives "<hex>.png", and null or empty gives no
	 * extension.
	 */
	public static String getUniqueName(String extName) {
		if(Utils.isEmpty(extName)) {
			extName = "";
		} else if(!extName.startsWith(".")) {
			extName = "." + extName;
		}
		
		UUID uuid = java.util.UUID.randomUUID();
		String id = uuid.toString();
		id = id.replace("-", "");
		return id+extName;
	}
	public static String getPaymentQrcodeUrl(String objName) {
		// replaceAll treats objName as a regex replacement, so a "$" or "\" in it is read as a
		// group reference or escape; every <OBJ_NAME> occurrence is replaced.
		return payQrcode_url_pattern.replaceAll(PATTERN_OBJ_NAME, objName); 
	}
	public static String getImageUrl(String objName) {
		return payImg_url_pattern.replaceAll(PATTERN_OBJ_NAME, objName);
	}
	protected static String combinePath(String path, String objName) {
		// "pay/qr/" and "a.png" give "pay/qr//a.png", then "pay/qr/a.png"; a null path yields
		// "null/a.png", and one pass turns "///" into "//".
		return (path + "/" + objName).replaceAll("//", "/");
	}
}
