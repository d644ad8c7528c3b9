/*
 * Holds the provider authority string and the base content URI built from it.
 */
package com.elrolix.contentprovider;

import android.net.Uri;

/**
 * 锁数据管理定义
 * 
 */
public class LockProviderContract {

	public static String authority = "com.elrolix.safelock";

	public static final Uri contentUri = Uri.parse("content://" + authority);

}
