/*
 * Resumes locking by setting the shared lockActive flag back to true.
 */
package com.elrolix.util;

import com.elrolix.server.LockAppSevice;

/**
 * @Description 恢复锁定的任务
 */
class LockRestoreTask implements Runnable {
	@Override
	public void run() {
		LockAppSevice.lockActive = true;
		LogUtils.logInfo("SD", "恢复锁");
	}
}
