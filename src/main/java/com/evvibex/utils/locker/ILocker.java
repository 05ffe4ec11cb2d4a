package com.evvibex.utils.locker;

/**
 * A lock on one key, taken with lock() and given back with unlock().
 */
public interface ILocker {

	/**
	 * Waits up to the locker's timeout for the lock; false when it was not obtained in time.
	 */
	public boolean lock() throws InterruptedException;

	/**
	 * Releases the lock if this locker still holds it.
	 */
	public void unlock();
}
