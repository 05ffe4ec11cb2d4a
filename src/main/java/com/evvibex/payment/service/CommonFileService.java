package com.evvibex.payment.service;

import java.io.IOException;

/**
 * Handle-based file access: initReadFile or initWriteFile returns a handle string that the other
 * calls take.
 */
public interface CommonFileService {

	/**
	 * 64 * 1024 = 65536 bytes, the largest buffer size defined here.
	 */
	public static final int MAX_BUFFER_SIZE = 64 * 1024;
	/**
	 * Idle timeout given as a bare number; the unit is not stated here.
	 */
	public static final long MAX_IDLE_TIMEOUT = 30L;
	
	/**
	 * Mode values are distinct single bits (1 and 2), so they can be combined with a bitwise OR.
	 */
	public static final int MODE_CREATE = 0x01;
	public static final int MODE_OVERWRITE = 0x02;
	
	/**
	 * return fileHandle
	 * @param filePath
	 * @param fileName
	 * @param offset
	 * @param length
	 * @return
	 * @throws IOException
	 */
	public String initReadFile(String filePath, String fileName,long offset,long length) throws IOException;

	/**
	 * you can close file when read return null or length
	 * @param fileHandle
	 * @param len
	 * @return
	 * @throws IOException
	 */
	public byte[] readBytes(String fileHandle,int len) throws IOException;

	/**
	 * return fileHandle
	 * @param filePath
	 * @param fileName
	 * @param offset
	 * @param length
	 * @param mode
	 * @return
	 * @throws IOException
	 */
	public String initWriteFile(String filePath, String fileName,long offset,long length,int mode) throws IOException;

	/**
	 * if you known file length,you can check file size
	 * @param fileHandle
	 * @param bytes
	 * @throws IOException
	 */
	public void writeBytes(String fileHandle,byte[] bytes) throws IOException;
	/**
	 * Takes an explicit len in addition to the byte array.
	 */
	public void writeBytesWithLen(String fileHandle,byte[] bytes,int len) throws IOException; 
	
	/**
	 * Every handle from an init call should be passed here once reading or writing ends.
	 */
	public void close(String fileHandle);

	

}
