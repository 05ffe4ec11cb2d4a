/*
 * Acquires a named Redis lock through the shared locker factory and releases it; lock reports any
 * failure as LockException.
 */
package com.evvibex.payment.common.data.utils;

import com.evvibex.utils.locker.ILocker;

public class LockUtils {

	public static ILocker lock(String lockKey) {
		ILocker locker = null;
		try {
			locker = JedisUtils.getLockerFactory().getLocker(lockKey);
			// This LockException is itself caught below and wrapped again, keeping its message.
			if (!locker.lock()) throw new LockException("Lock failed");
			return locker;
		} catch (Exception e) {
			throw new LockException(e.getMessage(), e);
		}
	}

	public static void unlock(ILocker locker) {
		if (locker != null) locker.unlock();
	}

}
