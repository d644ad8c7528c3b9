/*
 * Broadcast receiver that reads the incoming action but does nothing further with it.
 */
package com.elrolix.bracast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 主页按键广播接收者
 *
 */
public class Homekeyrecever extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		intent.getAction();
	}
}
