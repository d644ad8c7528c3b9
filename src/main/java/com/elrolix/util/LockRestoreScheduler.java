/*
 * Pauses locking by clearing lockActive, then schedules a LockRestoreTask that sets it again after
 * the given number of seconds.
 */
package com.elrolix.util;

import com.elrolix.server.LockAppSevice;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * @Description
 * 暂停锁定，在指定秒数后恢复。
 */
public class LockRestoreScheduler {
	static ScheduledExecutorService scheduler = Executors
			.newScheduledThreadPool(1);

	public static void scheduleRestore(long time) {
		LockAppSevice.lockActive = false;
		LockRestoreTask restoreTask = new LockRestoreTask();
		scheduler.schedule(restoreTask, time, TimeUnit.SECONDS);
		// shutdownNow cancels every pending restore, so only the schedule on the new executor
		// fires. A call with 60 followed, ten seconds later, by one with 30 restores 30 s after
		// the second call.
		scheduler.shutdownNow();
		scheduler = Executors.newScheduledThreadPool(1);
		scheduler.schedule(restoreTask, time, TimeUnit.SECONDS);
	}
}
