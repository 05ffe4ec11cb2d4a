/*
 * Turns a lock key into a locker guarding that key.
 */
package com.evvibex.utils.locker;

public interface LockerFactory {

	public ILocker getLocker(String lockKey);
}
