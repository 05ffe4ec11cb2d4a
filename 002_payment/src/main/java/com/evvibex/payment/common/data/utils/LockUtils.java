package com.evvibex.payment.common.data.utils;

import com.evvibex.utils.locker.ILocker;

public class LockUtils {

	/**
	 * Class-level synchronization serializes lock attempts within this JVM, including the wait
	 * inside locker.lock().
	 */
	public static synchronized ILocker lock(String lockKey) {
		ILocker locker = null;
		try {
			locker = JedisUtils.getLockerFactory().getLocker(lockKey);
			// A false result and any other failure both surface as LockException; the caller must
			// pass the returned locker to unlock.
			if (!locker.lock()) throw new LockException("Lock failed");
			return locker;
		} catch (Exception e) {
			throw new LockException(e.getMessage(), e);
		}
	}

	public static synchronized void unlock(ILocker locker) {
		if (locker != null) locker.unlock();
	}

}
