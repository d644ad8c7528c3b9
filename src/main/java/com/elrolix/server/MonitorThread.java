/*
 * Runs one monitor loop on its own thread: foreground polling above Ice Cream Sandwich, log
 * reading otherwise.
 */
package com.elrolix.server;

import android.os.Build;

/**
 * 
 * @Description 监听线程类
 */
class MonitorThread extends Thread {
	final LockAppSevice service;

	MonitorThread(LockAppSevice service) {
		super();
		this.service = service;
	}

	@Override
	public void run() {
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			service.pollForeground();
		} else {
			service.watchLogcat();
		}
		super.run();
	}
}
