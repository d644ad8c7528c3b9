/*
 * Orders apps newest first by the last-modified time of their APK files. Each time is turned into
 * a GMT string, cut before the zone name, and parsed back into a Calendar, and the two Calendars
 * are then compared in reverse.
 */
package com.elrolix.sort;

import android.content.pm.ResolveInfo;

import com.elrolix.model.AppItem;
import com.elrolix.util.LogUtils;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class AppInstallTimeComparator implements Comparator {

	@Override
	/**
	 * 按安装时间排序
	 */
	public int compare(Object obj0, Object obj1) {
		int result;
		// This pattern matches the output of toGMTString once its trailing zone name has been
		// removed.
		DateFormat format = new SimpleDateFormat("dd MMM yyyy HH:mm:ss", Locale.US);
		ResolveInfo r0 = ((AppItem) obj0).getResolveInfo();
		ResolveInfo r1 = ((AppItem) obj1).getResolveInfo();
		
		String dir0 = r0.activityInfo.applicationInfo.sourceDir;
		String r0Date = new Date(new File(dir0).lastModified()).toGMTString();
		String apkPath = r1.activityInfo.applicationInfo.publicSourceDir;
		String r1Date = new Date(new File(apkPath).lastModified()).toGMTString();
		Calendar c1 = Calendar.getInstance();
		Calendar c2 = Calendar.getInstance();
		// Cutting one character before the G drops both the space and the GMT suffix, so the
		// string fits the parse pattern.
		r0Date = r0Date.substring(0, r0Date.indexOf("G") - 1);
		r1Date = r1Date.substring(0, r1Date.indexOf("G") - 1);
		LogUtils.logInfo("AppTimeListcompattor", r0Date);
		try {
			c1.setTime(format.parse(r0Date));
			c2.setTime(format.parse(r1Date));
		} catch (ParseException e) {
			LogUtils.logInfo("AppTimeListcompattor", "格式输入错误");
		}
		int compareResult = c1.compareTo(c2);
		// The order is reversed: an older first item returns 1, so newer APKs sort ahead.
		if(compareResult < 0){ //小于
			result = 1;
		}else if(compareResult > 0){//大于
			result = -1;
		}else{ //等于
			result = 0;
		}
		return result;
	}

}
