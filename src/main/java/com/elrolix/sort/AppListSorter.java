/*
 * Sorts apps by label. Labels without CJK ideographs come first, in case-insensitive order,
 * followed by labels that contain them, ordered by pinyin through PinyinComparator. The class
 * serves as its own comparator for the first group. setPackageManager must be called before
 * sortList, because labels are loaded through it both when splitting and when comparing.
 */
package com.elrolix.sort;

import android.content.pm.PackageManager;

import com.elrolix.model.AppItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppListSorter implements Comparator {

	private PackageManager packageManager;

	/**
	 * 将传过来的appList 进行 拼音排序
	 * @param appList
	 * @return
	 */
	public ArrayList<AppItem> sortList(ArrayList<AppItem> appList) {
				// appList1 collects the labels without ideographs and appList2 those with them; a
				// null or empty input produces an empty new list.
				ArrayList<AppItem> appList1 = new ArrayList();
				ArrayList<AppItem> appList2 = new ArrayList();
				if(appList != null && appList.size() > 0){
					for(int i = 0 ; i < appList.size(); i++){
						String appLabel = appList.get(i).getResolveInfo().activityInfo.loadLabel(packageManager).toString();
						if(containsChinese(appLabel)){
							appList2.add(appList.get(i));
						}else{
							appList1.add(appList.get(i));
						}
					}
				}
				
				if (appList2.size() > 0) {
					PinyinComparator pinyinComparator = new PinyinComparator();
					pinyinComparator.setPackageManager(packageManager);
					Collections.sort(appList2, pinyinComparator);
				}
				
				if (appList1.size() > 0) {
					Collections.sort(appList1, this);
				}
				
				// The result is a new list and the input list keeps its order; for example, labels
				// "地图", "Maps", "alarm" come out as "alarm", "Maps", "地图".
				ArrayList appList0 = new ArrayList();
				appList0 = appendAll(appList0, appList1);
				appList0 = appendAll(appList0, appList2);
				return appList0;
	}
	
	/**
	 * 将list2添加到list1中
	 * @param list1 
	 * @param list2
	 * @return
	 */
	public ArrayList appendAll(ArrayList list1, ArrayList list2){
		// Adds to list1 in place and returns it; a null or empty list2 leaves list1 unchanged.
		if (list2 != null && list2.size() > 0) {
			for (int i = 0; i < list2.size(); i++) {
				list1.add(list2.get(i));
			}
			return list1;
		}
		return list1;
	}
	
	/**
	 * 设置 packageManager执行器
	 * @param packageManager
	 */
	public void setPackageManager(PackageManager packageManager){
		this.packageManager = packageManager;
	}
	
	/** 
	 * 是否包含中文
	 * 
	 * @param sequence
	 * @return
	 */
	public boolean containsChinese(String sequence) {
	// The range U+4E00 to U+9FA5 covers the common CJK unified ideographs, and find succeeds on
	// any one of them anywhere in the string, so "Mail 邮件" counts.
	Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5]+");
	Matcher m = pattern.matcher(sequence);
	if (m.find()) {
		return true;
		}
	return false;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		// compareToIgnoreCase puts "alarm" before "Maps" even though uppercase letters sort before
		// lowercase in plain compareTo.
		return ((AppItem) lhs).getResolveInfo().activityInfo.loadLabel(packageManager).toString()
		.compareToIgnoreCase(((AppItem) rhs).getResolveInfo().activityInfo.loadLabel(packageManager).toString());
	}

}
