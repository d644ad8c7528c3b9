/*
 * Runs the loading screen at start-up and builds the app list. onCreate hands the stored app-load
 * type to LoginTask and starts a loading animation watched by LoginAnimationListener. loadAppList
 * splits installed apps into locked and unlocked by the package names in the lock content
 * provider, sorts them and fills AppListHolder's shared list. openNextScreen then opens password
 * setup or the unlock screen and finishes. onResume starts LockAppSevice while its static
 * restartOnDestroy flag is false.
 */
package com.elrolix.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrolix.application.AppListHolder;
import com.elrolix.base.BaseActivity;
import com.elrolix.contentprovider.LockProviderContract;
import com.elrolix.guide.LockSettings;
import com.elrolix.model.AppItem;
import com.elrolix.safelock.R;
import com.elrolix.server.LockAppSevice;
import com.elrolix.sort.AppSorter;
import com.elrolix.util.InstalledAppLoader;

import java.util.ArrayList;
import java.util.Iterator;

public class Login extends BaseActivity{

	private TextView loadingText;
	private PackageManager packageManager;
	private Context context;
	private ImageView loadingImage;
	/**
	 * Both app lists are rebuilt on each loadAppList call. lockedPackageNames holds the provider's
	 * pkgname values that decide the split.
	 */
	private ArrayList<AppItem> lockedApps=new ArrayList<AppItem>();
	private ArrayList<AppItem> unlockedApps=new ArrayList<AppItem>();
	private ArrayList<String> lockedPackageNames=new ArrayList<String>();
	boolean loadFinished=false;
	boolean loadStarted=false;
	Handler handler=new LoginHandler(this);

	final void openNextScreen(){
		// Password type -1 sends the user to password setup first. Otherwise the unlock screen
		// shows this app's own icon through PACKAGENAME.
		if(LockSettings.getPasswordType(this)==-1){
			Intent intent=new Intent();
			// The LOGIN extra makes ActivityUnlock open Activityhome after a correct entry.
			intent.putExtra("LOGIN", "login");
			intent.setClass(this, ActivitySetCode.class);
			startActivity(intent);
		}else{
			Intent intent=new Intent();
			intent.putExtra("LOGIN", "login");
			intent.putExtra("PACKAGENAME", getPackageName());
			intent.setClass(this, ActivityUnlock.class);
			startActivity(intent);
		}
		finish();
	}

	final void loadAppList(int sortType) {
		if (lockedApps.size() > 0)
			lockedApps.clear();
		if (unlockedApps.size() > 0)
			unlockedApps.clear();
		// The shared list is emptied because it is refilled at the end of this method.
		if (AppListHolder.getInstance().getApps().size() > 0) {
			AppListHolder.getInstance().getApps().clear();
		}

		Cursor cursor = getContentResolver().query(LockProviderContract.contentUri, null, null, null, null);
		lockedPackageNames.clear();
		// Each row's pkgname is read. An empty cursor leaves lockedPackageNames empty, so every
		// app lands in unlockedApps.
		if (cursor.getCount() != 0) {
			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {
				lockedPackageNames.add(cursor.getString(cursor.getColumnIndex("pkgname")));
				cursor.moveToNext();
			}
		}
		cursor.close();


		ArrayList<ResolveInfo> appList = InstalledAppLoader.loadApps(context);

		Iterator<ResolveInfo> i = appList.iterator();
		while (i.hasNext()) {
			ResolveInfo resolveInfo = i.next();
			AppItem appItem = new AppItem();
			// The test is by package name, so each launcher entry of a locked package is marked
			// checked and counted as locked.
			if (lockedPackageNames.contains(resolveInfo.activityInfo.packageName)) {
				appItem.setChecked(true);
				appItem.setResolveInfo(resolveInfo);
				lockedApps.add(appItem);
			} else {
				appItem.setResolveInfo(resolveInfo);
				unlockedApps.add(appItem);
			}
		}

		// Type 3 replaces both lists with AppSorter.sortApps results, and type 2 sorts them in
		// place by install time. Other types keep the loader's order.
		switch (sortType) {
			case 3:
				lockedApps = AppSorter.sortApps(lockedApps, packageManager);
				unlockedApps = AppSorter.sortApps(unlockedApps, packageManager);
				break;
			case 2:
				AppSorter.sortByInstallTime(lockedApps);
				AppSorter.sortByInstallTime(unlockedApps);
				break;
			default:
				break;
		}

		// Locked apps come first: with provider row A and installed A, B, C, the shared list ends
		// as A (checked), B, C.
		AppListHolder.getInstance().getApps().addAll(lockedApps);
		AppListHolder.getInstance().getApps().addAll(unlockedApps);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layout_loading);
		packageManager=getPackageManager();
		context=this;
		LoginTask loginTask=new LoginTask(this);
		loginTask.execute(new Integer[]{LockSettings.getAppLoadType(context)});
		loadingImage=(ImageView)findViewById(R.id.loading_image);
		loadingText=(TextView)findViewById(R.id.loading_text);
		Animation animation=AnimationUtils.loadAnimation(context, R.anim.loading);
		loadingImage.startAnimation(animation);
		loadingText.startAnimation(animation);
		animation.setAnimationListener(new LoginAnimationListener(this));
	}

	@Override
	public void onPause(){
		super.onPause();
		com.b.a.b.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.b.a.b.b(this);
		Intent intent = new Intent(this, LockAppSevice.class);
		// The static flag is set before starting, so later resumes skip startService while it
		// stays true.
		if (!LockAppSevice.restartOnDestroy) {
			LockAppSevice.restartOnDestroy = true;
			startService(intent);
		}
	}
}
