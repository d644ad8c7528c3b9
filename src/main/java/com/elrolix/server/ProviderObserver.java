/*
 * Turns changes under the lock provider URI into message 1 on the service handler, which
 * re-queries the locked package list.
 */
package com.elrolix.server;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

/**
 * @Description 继承ContentObserver类用来监听指定uri在内容改变后所做的相应操作
 */
public class ProviderObserver extends ContentObserver {
	final LockAppSevice service;
	private Handler handler;

	public ProviderObserver(LockAppSevice service, Handler handler) {
		super(handler);
		this.service = service;
		this.handler = handler;
	}

	@Override
	public void onChange(boolean selfChange, Uri uri) {
		super.onChange(selfChange, uri);
		// Only the what code is sent; the changed URI and the selfChange flag are not passed on.
		handler.sendEmptyMessage(1);
	}
}
