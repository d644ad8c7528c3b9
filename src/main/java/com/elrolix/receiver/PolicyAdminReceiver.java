/*
 * Reports an analytics event for each device-admin lifecycle callback, then hands the callback to
 * the base receiver so the system keeps its default handling.
 */
package com.elrolix.receiver;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

import com.stats.event.EventReporter;

/**
 * @Description 设备管理员状态变化时上报事件
 */
public class PolicyAdminReceiver extends DeviceAdminReceiver {
	
	@Override
	public CharSequence onDisableRequested(Context context, Intent intent) {
		// The returned text is the warning the system shows before deactivation, and the base
		// implementation's value is passed through unchanged.
		EventReporter.onEvent(context, "admin_cancel");
		return super.onDisableRequested(context, intent);
	}

	@Override
	public void onDisabled(Context context, Intent intent) {
		EventReporter.onEvent(context, "admin_deactive");
		super.onDisabled(context, intent);
	}

	@Override
	public void onEnabled(Context context, Intent intent) {
		EventReporter.onEvent(context, "admin_active");
		super.onEnabled(context, intent);
	}

}
