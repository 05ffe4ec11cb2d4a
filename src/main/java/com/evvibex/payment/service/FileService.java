package com.evvibex.payment.service;

import java.io.IOException;

/**
 * Returns a file's content as bytes, read whole into memory.
 */
public interface FileService {
	/**
	 * return file
	 * @param filePath
	 * @return
	 * @throws IOException
	 */
	public byte[] getFile(String filePath) throws IOException;
}
