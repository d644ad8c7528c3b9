/*
 * Shows one of several setup-guide screens, chosen by the int "flag" extra, which defaults to 1.
 * initViews reads the flag and either sets the tip text (flags 2, 4, 9) or hides it and shows one
 * of three guide layouts (flags 6, 7, 8). Any other flag leaves the inflated layout unchanged. The
 * overridden setContentView makes the status bar translucent where the platform supports it. Taps
 * on the root view go to DetailsClickListener.
 */
package com.elrolix.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrolix.base.BaseFragmentActivity;
import com.elrolix.safelock.R;
import com.elrolix.util.RomUtils;

import org.json.JSONException;

/**
 * 依据 flag 显示不同的引导信息:
 *  2 自启动检测, 4 服务检测, 6 主页面引导,
 *  7 主题引导, 8 DIY引导, 9 列表开关
 * */
public class MiuiDetailsActivity extends BaseFragmentActivity{
	
	
	private TextView tipText;
	private RelativeLayout mainGuideLayout;
	private RelativeLayout themeGuideLayout;
	private RelativeLayout diyGuideLayout;
	private ImageView detailImage;
	/**
	 * 操作流程标识
	 */
	private int guideFlag;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView adds content, because Android
		// rejects a feature request after that.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_miuidetail);
		// The default of 1 matches no branch in initViews, so the layout shows as inflated.
		guideFlag=getIntent().getIntExtra("flag", 1);
		initViews();
	}
	@Override
	@SuppressLint("NewApi")
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// On KitKat (API 19) and above the status bar is made translucent, on every call to setContentView.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,  WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
	}
	
	private void initViews(){
		tipText=(TextView)findViewById(R.id.activity_miuidetail_tv);
		detailImage=(ImageView)findViewById(R.id.activity_miuidetail_iv);
		mainGuideLayout=(RelativeLayout)findViewById(R.id.activity_guide_main);
		themeGuideLayout=(RelativeLayout)findViewById(R.id.activity_guide_theme);
		diyGuideLayout=(RelativeLayout)findViewById(R.id.activity_guide_diy);
		// Taps anywhere on the root view are handled by DetailsClickListener.
		findViewById(R.id.activity_miuidetail).setOnClickListener(new DetailsClickListener(this));
		
		if(guideFlag==2){
			try {
				if(false){
					throw (JSONException) null;
				}
				// For flag 2 the tip depends on RomUtils checks. If RomUtils.isMiui() is true, a
				// version name equal to the ro.miui.ui.version.name property gives a one-step tip
				// and a differing name gives a two-step tip. isAutoStartRom() gives its own tip,
				// and every other case gets the same text as the first.
				if(RomUtils.isMiui()){
					if(RomUtils.miuiVersionName.equals(RomUtils.getSystemProperty("ro.miui.ui.version.name"))){
						tipText.setText("请允许程序锁开机自启动");	
					}else{
						tipText.setText("1、请打开【我信任该程序】\n" +
								"2、请允许程序锁自启动");
					}
				}else if(RomUtils.isAutoStartRom()){
					tipText.setText("请将程序锁设为开机自启动");
				}else{
					tipText.setText("请允许程序锁开机自启动");
				}
			} catch (JSONException e) {}
		}else if(guideFlag==4){
			try {
				tipText.setText("请在服务中开启“【程序锁】守护服务”");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(guideFlag==6){
			try {
				// Flags 6, 7 and 8 hide the tip text and show the main, theme or DIY guide layout
				// respectively, while flags 4 and 9 only change the text.
				tipText.setVisibility(View.GONE);
				mainGuideLayout.setVisibility(View.VISIBLE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(guideFlag==7){
			try {
				tipText.setVisibility(View.GONE);
				themeGuideLayout.setVisibility(View.VISIBLE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(guideFlag==8){
			try {
				tipText.setVisibility(View.GONE);
				diyGuideLayout.setVisibility(View.VISIBLE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(guideFlag==9){
			try {
				tipText.setText("请在列表中打开“美美搭”的开关");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}	
}
