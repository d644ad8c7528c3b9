package com.elrolix.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ListView;

import com.elrolix.adapter.HomeDrawerAdapter;
import com.elrolix.application.AppListHolder;
import com.elrolix.base.BaseFragmentActivity;
import com.elrolix.contentprovider.LockProviderContract;
import com.elrolix.home.DataChangedListener;
import com.elrolix.home.HomeFragment;
import com.elrolix.model.AppItem;
import com.elrolix.safelock.R;
import com.elrolix.view.CustomIndView;
import com.elrolix.view.LockViewPager;
import com.elrolix.view.SuccessDialog;

import java.util.ArrayList;

/**
 * Home: the app list in pages of 20 (one HomeFragment each), a page indicator and the drawer menu.
 */
public class Activityhome extends BaseFragmentActivity implements DataChangedListener {

	DrawerLayout parentLayout;
	View fadeView;
	View loadingView;
	CustomIndView pageIndicator;
	SuccessDialog guideView;
	ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	Handler handler = new HomeHandler(this);
	private LockViewPager viewPager;
	private int page;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		parentLayout = (DrawerLayout) findViewById(R.id.home_drawer);
		fadeView = findViewById(R.id.home_fade);
		loadingView = findViewById(R.id.home_loading);
		pageIndicator = (CustomIndView) findViewById(R.id.home_indicator);
		pageIndicator.initPaint();
		viewPager = (LockViewPager) findViewById(R.id.home_pager);
		Toolbar toolbar = (Toolbar) findViewById(R.id.home_toolbar);
		HomeDrawerToggle drawerToggle = new HomeDrawerToggle(this, this, parentLayout, toolbar,
				R.string.drawer_open, R.string.drawer_close, toolbar);
		parentLayout.addDrawerListener(drawerToggle);
		drawerToggle.syncState();
		((ListView) findViewById(R.id.home_drawer_list)).setAdapter(
				new HomeDrawerAdapter(this, getResources().getStringArray(R.array.home_drawer_item)));
		viewPager.addOnPageChangeListener(new HomePageChangeListener(this));
		viewPager.setOnTouchListener(new DisallowInterceptTouchListener(this));
		guideView = new SuccessDialog(this);
		guideView.setCustomView(LayoutInflater.from(this).inflate(R.layout.layout_home_guide, null));
		new LoadTask(this).execute(new Integer[]{0});
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Coming back, the lock marks are read again from the provider.
		handler.sendEmptyMessage(1);
	}

	/**
	 * Runs on LoadTask's thread: the lock marks are read from the provider.
	 */
	final void loadApps(int page) {
		this.page = page;
		refreshData();
	}

	/**
	 * One page per 20 apps; the pager then shows them.
	 */
	final void onLoadFinished() {
		int pageCount = (AppListHolder.getInstance().getApps().size() + 19) / 20;
		for (int i = 0; i < pageCount; i++) {
			HomeFragment fragment = new HomeFragment();
			Bundle args = new Bundle();
			args.putInt("NUMPACKAGE", i);
			args.putInt("NUMPACKAGESIZE", pageCount);
			fragment.setArguments(args);
			fragment.setListener(this);
			fragments.add(fragment);
		}
		// Every page keeps its view, since a HomeFragment fills its grid only once.
		viewPager.setOffscreenPageLimit(Math.max(1, fragments.size()));
		viewPager.setAdapter(new HomePagerAdapter(this, getSupportFragmentManager()));
		viewPager.setCurrentItem(page);
		pageIndicator.setMaxPageCount(fragments.size());
		pageIndicator.setNowPage(page);
		Animation fade = new AlphaAnimation(1.0f, 0.0f);
		fade.setDuration(300);
		fade.setAnimationListener(new HideAnimationListener(this));
		fadeView.startAnimation(fade);
		// With nothing locked yet, the guide tells how to lock an app.
		boolean anyLocked = false;
		for (AppItem item : AppListHolder.getInstance().getApps()) {
			anyLocked |= item.isChecked();
		}
		if (!anyLocked) {
			handler.postDelayed(new HomeRunnable(this), 500);
		}
	}

	/**
	 * Marks each app of the shared list with its lock state in the provider.
	 */
	public void refreshData() {
		ArrayList<String> lockedPackages = new ArrayList<String>();
		Cursor cursor = getContentResolver().query(LockProviderContract.contentUri, null, null, null, null);
		while (cursor.moveToNext()) {
			lockedPackages.add(cursor.getString(cursor.getColumnIndex("pkgname")));
		}
		cursor.close();
		for (AppItem item : AppListHolder.getInstance().getApps()) {
			item.setChecked(lockedPackages.contains(item.getResolveInfo().activityInfo.packageName));
		}
	}

	public void refreshViews() {
		for (Fragment fragment : fragments) {
			if (fragment.getView() != null) {
				((HomeFragment) fragment).refreshData();
			}
		}
	}

	/**
	 * Called on every row bind, so nothing here may bind rows again.
	 */
	@Override
	public void onDataChanged() {
	}
}
