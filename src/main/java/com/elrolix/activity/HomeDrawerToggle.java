package com.elrolix.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Two toolbars are taken: toolbar goes to the superclass, and fadedToolbar is the one faded here.
 */
class HomeDrawerToggle extends ActionBarDrawerToggle {
    private final Toolbar toolbar;
    final Activityhome activity;

    HomeDrawerToggle(Activityhome home, Activity activity, 
            DrawerLayout drawerLayout, Toolbar toolbar, int open, 
            int close, Toolbar fadedToolbar) {
        super(activity, drawerLayout, toolbar, open, close);
        this.activity = home;
        this.toolbar = fadedToolbar;
    }

    @Override
    public void onDrawerSlide(View view, float slideOffset) {
        super.onDrawerSlide(view, slideOffset);
        // An offset of 0 leaves the toolbar opaque, and an offset of 1 gives alpha 0.5.
        toolbar.setAlpha(1.0F - slideOffset / 2.0F);
    }

    /**
     * invalidateOptionsMenu needs API 11. The menu is rebuilt on every open and close.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
        activity.invalidateOptionsMenu();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onDrawerOpened(View view) {
        super.onDrawerOpened(view);
        activity.invalidateOptionsMenu();
    }
}
