/*
 * Keeps one app-wide list of AppItem objects in an eagerly created singleton; getApps returns that
 * same list, so every caller shares and mutates it.
 */
package com.elrolix.application;

import com.elrolix.model.AppItem;

import java.util.ArrayList;

public class AppListHolder {

	private static AppListHolder instance = new AppListHolder();
	private ArrayList<AppItem> apps = new ArrayList<AppItem>();

	public static AppListHolder getInstance() {
		return instance;
	}
	
	public ArrayList<AppItem> getApps(){
		return apps;
	}
}
