/*
 * Static entry points: sortApps returns a new list in label order built by AppListSorter, while
 * sortByInstallTime reorders the given list in place, newest APK first.
 */
package com.elrolix.sort;

import android.content.pm.PackageManager;

import com.elrolix.model.AppItem;

import java.util.ArrayList;
import java.util.Collections;

public class AppSorter {

	public static ArrayList<AppItem> sortApps(ArrayList<AppItem> appList,
			PackageManager packageManager) {
		AppListSorter sorter = new AppListSorter();
		sorter.setPackageManager(packageManager);
		return sorter.sortList(appList);
	}
	
	public static void sortByInstallTime(ArrayList<AppItem> appList){
		Collections.sort(appList, new AppInstallTimeComparator());
	}

}
