/*
 * Settings screen binding five switches and a time row to LockSettings: loadSettings copies stored
 * values into the views, and each switch change saves its flag at once. The uninstall switch also
 * adds or removes a provider row and the notification switch also shows or cancels the service
 * notification. A time choice travels through TimeSelectDialog, TimeSelectCallback and
 * TimeSelectRunnable back to refreshTimeText and applyTimeout.
 */
package com.elrolix.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrolix.base.BaseActivity;
import com.elrolix.constant.SettingKeys;
import com.elrolix.contentprovider.LockProviderContract;
import com.elrolix.guide.LockSettings;
import com.elrolix.safelock.R;
import com.elrolix.server.LockAppSevice;
import com.elrolix.util.LockRestoreScheduler;
import com.elrolix.view.SwitchButton;
import com.elrolix.view.TimeSelectDialog;

public class Setting extends BaseActivity implements OnClickListener ,OnCheckedChangeListener{

	private Button okButton;
	private Button backButton;

	private RelativeLayout selectTimeLayout;
	private SwitchButton uninstallSwitch;
	private SwitchButton invisibleSwitch;
	private SwitchButton notificationSwitch;
	private SwitchButton lockPromptSwitch;
	private SwitchButton keyboardSwitch;
	private TextView selectTypeText;
	private TimeSelectDialog selectTimeDialog;
	/**
	 * Labels from R.array.select_time_type, filled in loadSettings and indexed by the stored
	 * select-time type.
	 */
	private String[] timeTypes;
	
	/**
	 * Created with the activity, so it posts to the looper of the thread that constructed it;
	 * TimeSelectCallback uses it for the delayed refresh.
	 */
	Handler handler = new Handler();
	
	protected void initViews() {
		backButton = (Button) findViewById(R.id.layout_sercrity_back);
		okButton = (Button) findViewById(R.id.layout_sercrity_ok);
		okButton.setVisibility(View.GONE);
		backButton.setOnClickListener(this);
	

		uninstallSwitch=(SwitchButton) findViewById(R.id.settinguninstall);
		invisibleSwitch=(SwitchButton) findViewById(R.id.settinginvsible);
		notificationSwitch=(SwitchButton) findViewById(R.id.settingnotification);
		lockPromptSwitch=(SwitchButton) findViewById(R.id.settinglockprmpt);
		keyboardSwitch=(SwitchButton) findViewById(R.id.settingkeybroad);
		selectTimeLayout=(RelativeLayout) findViewById(R.id.settingselecttime);
		selectTypeText=(TextView) findViewById(R.id.settingSelect_type);
		
		uninstallSwitch.setOnCheckedChangeListener(this);
		invisibleSwitch.setOnCheckedChangeListener(this);
		notificationSwitch.setOnCheckedChangeListener(this);
		lockPromptSwitch.setOnCheckedChangeListener(this);
		keyboardSwitch.setOnCheckedChangeListener(this);
		selectTimeLayout.setOnClickListener(this);
		
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		//加锁提示
		case R.id.settinglockprmpt: 
			LockSettings.setQueryLock(context, isChecked);
			break;
		//卸载设置
		case R.id.settinguninstall: {
			// Checked adds a provider row for the installer package and unchecked removes it,
			// before the flag itself is saved.
			if (isChecked) {
				insertLockedApp();
			} else {
				deleteLockedApp();
			}
			LockSettings.setUninstall(context, isChecked);
		}
			break;
		//通知栏
		case R.id.settingnotification: {
			LockSettings.setNotification(context, isChecked);
			if (isChecked) {
				LockAppSevice.updateNotification();
			} else {
				LockAppSevice.cancelNotification();
			}
		}
			break;
		//隐藏图标
		case R.id.settinginvsible:
			LockSettings.setInvisible(context, isChecked);
			break;
		//随机键盘
		case R.id.settingkeybroad:
			LockSettings.setRandomKeyboard(context,isChecked);
			break;
		}
	}

	private void deleteLockedApp() {
		ContentResolver resolver = getContentResolver();
		// Counterpart of insertLockedApp: deletes through the same content URI, passing the
		// installer package constant as the selection with no arguments.
		resolver.delete(LockProviderContract.contentUri, SettingKeys.PACKAGE_INSTALLER, null);
	}

	private void insertLockedApp() {
		ContentValues values = new ContentValues();
		values.put("pkgname", SettingKeys.PACKAGE_INSTALLER);
		getContentResolver().insert(LockProviderContract.contentUri, values);
	}
	
	private void loadSettings(){
		uninstallSwitch.setChecked(LockSettings.isUninstall(context));
		invisibleSwitch.setChecked(LockSettings.isInvisible(context));
		notificationSwitch.setChecked(LockSettings.isNotification(context));
		lockPromptSwitch.setChecked(LockSettings.isQueryLock(context));
		keyboardSwitch.setChecked(LockSettings.isRandomKeyboard(context));
		timeTypes=getResources().getStringArray(R.array.select_time_type);
		// The stored type must be a valid index into timeTypes; for example a stored 3 shows the
		// fourth label.
		selectTypeText.setText(timeTypes[LockSettings.getSelectTimeType(context)]);
	}
	
	//打开时间选择对话框
	private void showTimeDialog() {
		// A new dialog is built on each open; its callback holds this activity so a choice leads
		// back to refreshTimeText and applyTimeout.
		selectTimeDialog = new TimeSelectDialog(context, new TimeSelectCallback(this));
		selectTimeDialog.setDialogView(LayoutInflater.from(context).inflate(com.elrolix.safelock.R.layout.layout_select_time, null));
		selectTimeDialog.show();
	}
	
	/**
	 * Maps a chosen index to the value given to scheduleRestore: 1 gives 15 and 2 gives 30 via
	 * which * 15, then 3, 4 and 5 give 60, 300 and 600; 0 and any other index schedule nothing.
	 */
	final void applyTimeout(int which) {
		switch (which) {
		case 0:
			break;
		case 1:
		case 2:
			LockRestoreScheduler.scheduleRestore(which * 15);
			break;
		case 3:
			LockRestoreScheduler.scheduleRestore(60L);
			break;
		case 4:
			LockRestoreScheduler.scheduleRestore(300L);
			break;
		case 5:
			LockRestoreScheduler.scheduleRestore(600L);
			break;
		}
	}
	//关闭对话框并刷新所选时间
	final void refreshTimeText() {
		// Needs showTimeDialog to have run, or selectTimeDialog is still null; the label is
		// re-read from the type the callback just stored.
		selectTimeDialog.dismiss();
		selectTypeText.setText(timeTypes[LockSettings.getSelectTimeType(context)]);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.layout_sercrity_back: {
			finish();
			break;
		}
		case R.id.settingselecttime: {
			showTimeDialog();
			break;
		}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layout_setting);
		// setContentView must precede initViews so findViewById finds the views, and initViews
		// must precede loadSettings, which uses the fields it assigns.
		initViews();
		loadSettings();
		
	}
}
