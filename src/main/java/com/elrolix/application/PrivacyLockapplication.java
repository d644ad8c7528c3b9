/*
 * Application subclass that records itself as a static instance on creation, works out whether the
 * screen size class is large or bigger, and creates the GuideSettings object that getLockManager
 * returns.
 */
package com.elrolix.application;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.elrolix.guide.GuideSettings;

public class PrivacyLockapplication extends Application {
    private static PrivacyLockapplication instance;
    private GuideSettings lockManager;
    private boolean largeScreen = false;


    /**
     * Returns null until onCreate has run.
     */
    public static PrivacyLockapplication getInstance() {
        return instance;
    }

    public GuideSettings getLockManager() {
        return lockManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        Resources res = getResources();
        if (res != null) {
            Configuration cfg = res.getConfiguration();
            if (cfg != null) {
                int bits = cfg.screenLayout;
                // Masking keeps only the size bits, so large and extra-large screens give true and
                // small or normal ones give false.
                largeScreen = (bits & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
            }
        }
        lockManager = new GuideSettings(this);
    }

}
