/*
 * Shows a lock screen that takes either a four-digit PIN or a pattern, depending on the stored
 * password type, and checks the entry against LockSettings. A correct entry opens Activityhome
 * when the intent carries LOGIN "login". With an OTHER extra it stops the service's lock mode;
 * otherwise it schedules a lock restore. In every case the screen then finishes. Wrong patterns
 * are counted, and the fifth one disables both inputs and runs a TimeCountdown whose callbacks
 * post messages to handler. The forgot-password link opens a security-question dialog, and a
 * correct answer leads to ActivitySetCode. onNewIntent replaces the intent, so later reads of its
 * extras see the newest values.
 */
package com.elrolix.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elrolix.base.BaseActivity;
import com.elrolix.guide.LockSettings;
import com.elrolix.listener.AnswerDialogListener;
import com.elrolix.safelock.R;
import com.elrolix.server.LockAppSevice;
import com.elrolix.util.LockRestoreScheduler;
import com.elrolix.view.AnswerDialog;
import com.elrolix.view.CountdownListener;
import com.elrolix.view.LocusPassWordView;
import com.elrolix.view.NumberPassWordPointView;
import com.elrolix.view.NumberPassWordView;
import com.elrolix.view.PatternCompleteListener;
import com.elrolix.view.TimeCountdown;
import com.elrolix.view.TimeListener;

public class ActivityUnlock extends BaseActivity implements View.OnClickListener,AnswerDialogListener,TimeListener,
											PatternCompleteListener,CountdownListener{
	
	Context context;
	private ImageView codeImage;
	private LinearLayout forgotLayout;
	private AnswerDialog answerDialog;
	private RelativeLayout timeDownLayout;
	private TimeCountdown timeCountdown;
	private RelativeLayout codeLayout;
	private RelativeLayout pinLayout;
	TextView codeLayoutText;
	private EditText answerEdit;
	TextView timePromptText;
	private TextView questionText;
	/**
	 * Message codes 1 to 4 are posted to handler. The countdown messages built in onTick and
	 * onWrongLimitReached keep the default code 0 and carry the seconds under the "TIME" key
	 * instead.
	 */
	static final int MSG_CLEAR_PATTERN=1;
	static final int MSG_CHECK_PIN=2;
	static final int MSG_ATTEMPTS=3;
	static final int MSG_COUNTDOWN_DONE=4;
	private PackageManager packageManager;
	/**
	 * There is one display slot per PIN digit, and updatePointViews loops over exactly four, so
	 * the PIN display is fixed at four digits.
	 */
	private NumberPassWordPointView[] pointViews=new NumberPassWordPointView[4]; 
	/**
	 * Holds the digits typed so far. They are appended in onDigitEntered, trimmed in
	 * onDigitDeleted and emptied in onPause.
	 */
	StringBuffer inputBuffer=new StringBuffer();
	private String typedText="";
	/**
	 * Raised by one for each wrong pattern in onWrongLimitReached.
	 */
	int failCount=0;
	private boolean locked = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unlockcode);
		context=this;
		// initViews must run before initLockMode, which changes the visibility and text of the
		// views it looks up.
		initViews();
		initLockMode();
	}

	NumberPassWordView numberPassWordView;
	LocusPassWordView locusPassWordView;
	
	private void initViews(){
		numberPassWordView=(NumberPassWordView)findViewById(R.id.numberPassWordView);
		
		pointViews[0]=(NumberPassWordPointView)findViewById(R.id.layout_number_point_code_one);
		pointViews[1]=(NumberPassWordPointView)findViewById(R.id.layout_number_point_code_two);
		pointViews[2]=(NumberPassWordPointView)findViewById(R.id.layout_number_point_code_three);
		pointViews[3]=(NumberPassWordPointView)findViewById(R.id.layout_number_point_code_four);
		codeLayout=(RelativeLayout)findViewById(R.id.code_layout);
		codeLayoutText=(TextView)findViewById(R.id.code_layout_textview);
		timePromptText=(TextView)findViewById(R.id.timeprompt);
		locusPassWordView=(LocusPassWordView)findViewById(R.id.pattern_layout_unlock);
		forgotLayout=(LinearLayout)findViewById(R.id.forgot_password);
		pinLayout=(RelativeLayout)findViewById(R.id.PIN_layout_unlock);
		codeImage=(ImageView) findViewById(R.id.code_layout_image);
		timeDownLayout=(RelativeLayout)findViewById(R.id.timedown_layout);
		timeCountdown=(TimeCountdown)findViewById(R.id.timedown);

		numberPassWordView.setRandomNumbers(true);
		numberPassWordView.init();
		// The activity registers itself with both input views and with the countdown, so its
		// overridden callbacks below receive their events.
		numberPassWordView.setListener(this);
		locusPassWordView.setOnCompleteListener(this);

		forgotLayout.setOnClickListener(this);
		timeCountdown.setTimelistener(this);
	

	}
	
	private void initLockMode(){
		packageManager=getPackageManager();
		
		// Password type 1 selects the PIN pad; every other value shows the pattern grid.
		if(LockSettings.getPasswordType(context)==1){
			pinLayout.setVisibility(View.VISIBLE);
			locusPassWordView.setVisibility(View.GONE);
			codeLayoutText.setText(getResources().getString(R.string.layout_unclock_prompt_pin));
		} else {
			pinLayout.setVisibility(View.GONE);
			locusPassWordView.setVisibility(View.VISIBLE);
			codeLayoutText.setText(getResources().getString(R.string.layout_unclock_prompt_pattern));
		}
	}
	
	private Handler handler =new UnlockHandler(this);
		
	@Override
	public void onDigitEntered(String digit, int length) {
		// The dots follow the length reported by the view, not inputBuffer's own length.
		updatePointViews(length);
		
		inputBuffer.append(digit);

		// The fourth digit posts MSG_CHECK_PIN 500 ms later instead of acting here. This gives
		// the fourth point time to show before that message is handled.
		if(length==4){
			handler.sendEmptyMessageDelayed(MSG_CHECK_PIN, 500);
		}	
	}

	@Override
	public void onDigitDeleted(int length) {
		updatePointViews(length);
		// Expects at least one buffered digit, because on an empty buffer deleteCharAt(-1) throws
		// StringIndexOutOfBoundsException.
		inputBuffer.deleteCharAt(inputBuffer.length()-1);

	}

	@Override
	public void onPasswordEntered(String password) {
		// The pattern string is compared with the stored password as is, and a match unlocks
		// before the grid is cleared.
		if(password.equals(LockSettings.getPassword(context))){
			unlockSuccess();
			locusPassWordView.clearPassword();
		}else{
			// A wrong pattern is marked, cleared through MSG_CLEAR_PATTERN after 500 ms, shaken
			// and counted toward the five-try limit.
			locusPassWordView.markError();
			handler.sendEmptyMessageDelayed(MSG_CLEAR_PATTERN, 500);
			shakeAnimation();
			onWrongLimitReached();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls, as in loadAppIcon and unlockSuccess, see the new
		// extras such as PACKAGENAME, LOGIN and OTHER.
		setIntent(intent);
		getIntent().putExtras(intent);
		
	}

	private void loadAppIcon(){
		Intent intent=getIntent();
		// Without a PACKAGENAME extra the image is left unchanged. An unknown package only prints
		// the stack trace and keeps the previous icon.
		if(intent.getStringExtra("PACKAGENAME")!=null){
			try {
				codeImage.setImageDrawable(packageManager.getApplicationIcon(packageManager.getApplicationInfo
						(intent.getStringExtra("PACKAGENAME"), PackageManager.GET_META_DATA)));
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 屏蔽返回键和菜单键
	 */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Returning true consumes the key, so back and menu cannot leave the lock screen.
    	if(keyCode==KeyEvent.KEYCODE_BACK||keyCode==KeyEvent.KEYCODE_MENU){
    		return true;
    	}else{
    		return super.onKeyDown(keyCode, event);
    	}
	}


	@Override
    public void onResume() {
        super.onResume();
		com.b.a.b.b(this);

            // The flag is set in onWrongLimitReached and cleared in onFinish, so leaving the
            // screen during a lockout brings the countdown layout back on return.
            if(LockSettings.isTimerRun(this)){
				timeDownLayout.setVisibility(View.VISIBLE);
			}

        loadAppIcon();
    }
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.forgot_password:
			// An empty stored answer means no security question was set, so only a toast is shown.
			if(!LockSettings.getAnswer(context).equals("")){
				showAnswerDialog();
			}else{
				Toast.makeText(context, "don't sercurity question", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
		
	}

	private void showAnswerDialog(){
		answerDialog=new AnswerDialog(context);
		LayoutInflater inflater=LayoutInflater.from(context);
		View view=inflater.inflate(R.layout.layout_dialog_answer, null);
		answerDialog.setDialogView(view);
		answerDialog.setAnswerListener(this);
		answerDialog.show();
		questionText=(TextView)view.findViewById(R.id.layout_dialog_question);
		answerEdit=(EditText)view.findViewById(R.id.layout_dialog_answer);
		// The stored answer's first character is the question index; for "2?blue" this shows item
		// 2 of security_item. A non-digit first character makes parseInt throw
		// NumberFormatException.
		questionText.setText("Question:"+getResources().getStringArray(R.array.security_item)[Integer.parseInt(LockSettings.getAnswer(context).substring(0,1))]);
	}

	@Override
	public void onAnswerSubmit() {
		// The expected answer is the text after the first "?", so "2?blue" expects "blue",
		// compared against the trimmed input. With no "?", indexOf gives -1, +1 makes 0, and the
		// whole stored string is expected.
		if(answerEdit.getText().toString().trim().equals
				(LockSettings.getAnswer(context).substring(LockSettings.getAnswer(context).indexOf("?")+1))){
			Intent intent=new Intent();
			intent.setClass(context, ActivitySetCode.class);
			// A correct answer bypasses the PIN or pattern, opens ActivitySetCode and finishes
			// this screen.
			startActivity(intent);
			finish();
		}else{
			Toast.makeText(context, "answer error", Toast.LENGTH_SHORT).show();
			answerEdit.clearComposingText();
		}
	}

	@Override
	public void dismissAnswerDialog() {
		answerDialog.dismiss();
	}

	
	@Override
	public void onTick(int secondsLeft) {
		// Each tick is posted with the default what of 0 and the remaining seconds as a string
		// under "TIME", so 7 becomes "7".
		Message message =new Message();
		Bundle bundle =new Bundle();
		bundle.putString("TIME", secondsLeft+"");
		message.setData(bundle);
		handler.sendMessage(message);
	}

	@Override
	public void onFinish() {
		// Clearing the flag stops onResume from showing the countdown layout again.
		LockSettings.setTimerRun(context, false);
		timeDownLayout.setVisibility(View.GONE);
		handler.sendEmptyMessage(MSG_COUNTDOWN_DONE);
	}
	
	/**
	 * 第5次输错后锁定输入并开始10秒倒计时
	 */
	final void onWrongLimitReached(){
		failCount=failCount+1;
		// Only the fifth failure starts the lockout. Every other count, including later ones,
		// takes the MSG_ATTEMPTS branch.
		if(failCount==5){
			// The flag is stored before the countdown starts so onResume can restore the layout if
			// the screen is left mid-lockout.
			LockSettings.setTimerRun(context, true);
			Message message =new Message();
			Bundle bundle =new Bundle();
			bundle.putString("TIME", "9");
			message.setData(bundle);
			handler.sendMessage(message);
			// Neither input view takes touches until the countdown ends.
			locusPassWordView.disableTouch();
			numberPassWordView.setTouchEnabled(false);
			timeDownLayout.setVisibility(View.VISIBLE);
			// Both downtimes are 6000+5000 = 11000, while the displayed time starts from
			// setTime(10).
			timeCountdown.setOVRDowntime(6000+5000);
			timeCountdown.setDowntime(6000+5000);
			timeCountdown.setViewstart(-90);
			timeCountdown.setViewover(359);
			timeCountdown.setTime(10);
			timeCountdown.startCountdown();
		}else{
			handler.sendEmptyMessage(MSG_ATTEMPTS);
		}
	}
	
	final void shakeAnimation(){
		// Loaded and started on codeLayout for each wrong pattern.
		Animation shakeAnimation=AnimationUtils.loadAnimation(context, R.anim.lrcycle);
		codeLayout.startAnimation(shakeAnimation);
	}
	
	/**
	 * 按已输入的位数显示 *
	 */
	final void updatePointViews(int count){
		// count must be 0 to 4. All four slots are blanked first, then the first count slots get
		// "*"; count 2 stars slots 0 and 1 and leaves 2 and 3 empty. A count above 4 would index
		// past the array.
		for(int i=0;i<4;i++){
			pointViews[i].setText("");
		}
		for(int i=0;i<count;i++){
			pointViews[i].setText("*");
		}
	}
	
	final void unlockSuccess(){
		// A LOGIN extra of "login", as set by Login.openNextScreen, sends the user on to
		// Activityhome.
		if(getIntent().getStringExtra("LOGIN")!=null){
			if(getIntent().getStringExtra("LOGIN").equals("login")){
				Intent intent=new Intent();
				intent.setClass(context, Activityhome.class);
				startActivity(intent);
			}
		}
		// An OTHER extra turns off the service's static lock-mode flag and refreshes its
		// notification instead of scheduling a restore.
		if(getIntent().getStringExtra("OTHER")!=null){
			LockAppSevice.notifyLockMode=false;
			LockAppSevice.updateNotification();
			Toast.makeText(context, "Privacy Lock is stoped",Toast.LENGTH_SHORT).show();
		}

		// Only startLockDelay is guarded by this if; finish() runs in every case.
		if(getIntent().getStringExtra("OTHER")==null)
			startLockDelay(LockSettings.getSelectTimeType(context));
			finish();
	}

    private void startLockDelay(int type){

        // Type 1 gives 15 and type 2 gives 30 (type * 15), type 3 gives 60, type 4 gives 300 and
        // type 5 gives 600. Any other type schedules nothing.
        switch(type){
            case 1:
            case 2:
                LockRestoreScheduler.scheduleRestore(type * 15);
                break;
            case 3:
                LockRestoreScheduler.scheduleRestore(60);
                break;
            case 4:
                LockRestoreScheduler.scheduleRestore(300);
                break;
            case 5:
                LockRestoreScheduler.scheduleRestore(600);
                break;
        }
    }

    @Override
    protected void onPause(){
		super.onPause();
		// Leaving the screen clears a partly typed PIN from the dots, the pad and the buffer, so
		// the next visit starts empty.
		updatePointViews(0);
		numberPassWordView.reset();

		if(inputBuffer.length()>0){
			inputBuffer.delete(0, inputBuffer.length());
		}
		com.b.a.b.a(this);
    }
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
	}

}
