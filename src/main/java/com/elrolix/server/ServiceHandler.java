/*
 * Handles message 1 by replacing the service's locked-app cursor with a fresh provider query,
 * which the monitor loops read on their next pass.
 */
package com.elrolix.server;

import android.os.Handler;
import android.os.Message;

import com.elrolix.contentprovider.LockProviderContract;

/**
 * @Description 收到内容变化消息后重新查询加锁应用列表
 */
class ServiceHandler extends Handler {
	final LockAppSevice service;

	ServiceHandler(LockAppSevice service) {
		super();
		this.service = service;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			// Messages with any other what code are ignored.
			service.lockedAppsCursor = service.getContentResolver().query(
					LockProviderContract.contentUri, null, null, null, null);
			break;
		}
	}
}
