/*
 * When a package is installed, this receiver takes the package name from the broadcast data and
 * looks up its label. If the lock-query setting is on, it shows a floating system-alert prompt.
 * The prompt's three buttons share one click handler: lock inserts the package name through the
 * lock content provider, settings opens the Setting activity, and cancel takes no action. Every
 * click then removes the overlay. pkgName, appLabel, appContext, windowManager and overlayView are
 * kept in fields so the click handler, which runs after onReceive returns, can still reach them.
 */
package com.elrolix.bracast;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrolix.activity.Setting;
import com.elrolix.contentprovider.LockProviderContract;
import com.elrolix.guide.LockSettings;
import com.elrolix.util.DensityUtil;
import com.elrolix.util.LogUtils;
import com.elrolix.safelock.R;
import com.elrolix.view.BackgroundHelper;
import com.elrolix.view.ShapeStyle;

public class LockAddApprecever extends BroadcastReceiver implements OnClickListener{
    private String pkgName;
    private String appLabel;
    static String TAG = "LockAddApprecever";
    View overlayView;
    protected Context appContext;
    protected WindowManager windowManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The application context is used for the window service, inflation, the provider insert
        // and the later activity start.
        appContext = context.getApplicationContext();
        String action = intent.getAction();
        if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            String  dataString = intent.getDataString();
            // The data string has the form scheme:package, so "package:com.example.app" yields
            // "com.example.app"; if there is no colon, indexOf gives -1 and the whole string is
            // kept.
            pkgName = dataString.substring(dataString.indexOf(":") + 1, dataString.length());
            pkgName = pkgName.trim();

            PackageManager pm = context.getPackageManager();
            // If the lookup fails, the exception is only printed and appLabel keeps whatever value
            // it had, which then appears in the prompt text.
            try {
               appLabel = pm.getApplicationLabel(pm.getPackageInfo(pkgName, 0).applicationInfo).toString();
            } catch (NameNotFoundException e) {
                e.printStackTrace();
            }
            if (LockSettings.isQueryLock(context)) {
            	showAddPrompt();
			}
        }
    }

    private void showAddPrompt() {
        windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // A system-alert window type lets the prompt float over other apps without an activity;
        // this window type needs the overlay permission.
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        params.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        params.format = PixelFormat.TRANSLUCENT;
        DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
        // The size is relative to the screen: on a 1080x1920 display the prompt is 864 by 576
        // pixels.
        params.width = (int) (dm.widthPixels * 0.8);
        params.height = (int) (dm.heightPixels * 0.3);
        params.gravity = Gravity.CENTER;
        // It is inflated with no parent, so its size and position come only from params when it is
        // added to the window manager.
        overlayView = LayoutInflater.from(appContext).inflate(R.layout.layout_addapk_prompt, null); //自定义的提示框布局
        RelativeLayout promptLayout = (RelativeLayout)overlayView.findViewById(R.id.layout_addapk_layout);
        Button cancelButton = (Button)overlayView.findViewById(R.id.lock_app_cancle);
        Button lockButton = (Button)overlayView.findViewById(R.id.lock_app_lock);
        Button settingButton = (Button)overlayView.findViewById(R.id.lock_app_setting);

        TextView appNameText = (TextView)overlayView.findViewById(R.id.layout_addapk_name);

        appNameText.setText("You have installed " + appLabel);
        cancelButton.setOnClickListener(this);
        lockButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        // Styles promptLayout with a ShapeStyle of color 0x77000000 and a 6dp corner radius,
        // together with the white resource color.
        BackgroundHelper.apply(
                new ShapeStyle()
                        .color(0x77000000)
                        .radius(DensityUtil.dpToPx(appContext, 6.0f)),
                appContext.getResources().getColor(
                        R.color.WHITE), promptLayout);
        // The overlay stays on screen until one of the three buttons is clicked.
        windowManager.addView(overlayView, params);
    }

    /**
     * Inserts a row that holds only the pkgname column; the provider writes it to its lock table
     * whatever the URI path.
     */
    private void lockInstalledApp() {
        ContentValues values = new ContentValues();
        values.put("pkgname", pkgName);
        appContext.getContentResolver().insert(LockProviderContract.contentUri, values);
        LogUtils.logInfo(TAG,"加锁 新安装的app" + pkgName);
    }

    @Override
    public void onClick(View v) {//点击事件

        switch (v.getId()){
            case R.id.lock_app_cancle:
                break;
            case R.id.lock_app_lock:
                lockInstalledApp();
                break;
            case R.id.lock_app_setting:
                Intent settingIntent = new Intent(appContext, Setting.class);
                // NEW_TASK is required because the activity is started from an application context
                // rather than an activity.
                settingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(settingIntent);
                break;
            default:
                break;
        }
        // The removal sits after the switch so the prompt closes whichever button was pressed;
        // showAddPrompt has set both fields before any click can happen.
        windowManager.removeView(overlayView);//最后必须移除该view
    }
}
