/*
 * Runs two-step password entry: the first code, either four keypad digits or a drawn pattern, is
 * kept, and the second must equal it. Keypad taps append to inputBuffer and post message 1 or 2
 * for the dots; the fourth digit or a finished pattern reaches onCodeEntered. The switch button
 * flips passwordType and posts message 4, as a mismatch also does. A match saves the type and code
 * through LockSettings, shows a dialog, opens home when started from login, and posts message 5
 * one second later.
 */
package com.elrolix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.elrolix.base.BaseActivity;
import com.elrolix.guide.LockSettings;
import com.elrolix.listener.AnswerDialogListener;
import com.elrolix.safelock.R;
import com.elrolix.view.LocusPassWordView;
import com.elrolix.view.NumberPassWordPointView;
import com.elrolix.view.NumberPassWordView;
import com.elrolix.view.PatternCompleteListener;
import com.elrolix.view.SuccessDialog;

/**
 * Sets the password: a four-digit PIN or a pattern, entered twice. A match stores type (1 PIN,
 * 2 pattern) and code; a mismatch starts over at step 1.
 */
public class ActivitySetCode extends BaseActivity implements View.OnClickListener, AnswerDialogListener,
		PatternCompleteListener {

	/**
	 * 1 while the first code is awaited, 2 while the repeat is compared against firstCode.
	 */
	int step = 1;
	SuccessDialog dialog;
	private int passwordType = 1;
	/**
	 * Null until step 1 completes.
	 */
	private String firstCode;
	/**
	 * Holds the typed digits; it stays in step with the keypad's own count because every add or
	 * delete goes through the two callbacks below.
	 */
	private StringBuffer inputBuffer = new StringBuffer();
	private NumberPassWordPointView[] pointViews = new NumberPassWordPointView[4];
	private NumberPassWordView numberPassWordView;
	private LocusPassWordView locusPassWordView;
	private View pinLayout;
	private TextView stepText;
	private Button switchButton;
	/**
	 * Created at construction time with a reference to this activity; messages are queued, not run
	 * inline.
	 */
	private Handler handler = new SetCodeHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setcode);
		stepText = (TextView) findViewById(R.id.code_layout_textview);
		pinLayout = findViewById(R.id.PIN_layout_unlock);
		pointViews[0] = (NumberPassWordPointView) findViewById(R.id.layout_number_point_code_one);
		pointViews[1] = (NumberPassWordPointView) findViewById(R.id.layout_number_point_code_two);
		pointViews[2] = (NumberPassWordPointView) findViewById(R.id.layout_number_point_code_three);
		pointViews[3] = (NumberPassWordPointView) findViewById(R.id.layout_number_point_code_four);
		numberPassWordView = (NumberPassWordView) findViewById(R.id.numberPassWordView);
		locusPassWordView = (LocusPassWordView) findViewById(R.id.pattern_layout_unlock);
		switchButton = (Button) findViewById(R.id.setcode_switch);
		numberPassWordView.init();
		numberPassWordView.setListener(this);
		locusPassWordView.setOnCompleteListener(this);
		switchButton.setOnClickListener(this);
		updateStepView();
	}

	@Override
	public void onClick(View v) {
		// Switches between PIN and pattern and starts over.
		passwordType = passwordType == 1 ? 2 : 1;
		// Exactly one input is visible: the PIN layout for type 1, the pattern view for type 2.
		pinLayout.setVisibility(passwordType == 1 ? View.VISIBLE : View.GONE);
		locusPassWordView.setVisibility(passwordType == 1 ? View.GONE : View.VISIBLE);
		switchButton.setText(passwordType == 1 ? R.string.setcode_use_pattern : R.string.setcode_use_pin);
		handler.sendEmptyMessage(4);
	}

	@Override
	public void onDigitEntered(String digit, int length) {
		inputBuffer.append(digit);
		handler.sendEmptyMessage(1);
		// length is the keypad's count after this digit, which the keypad caps at 4, so typing 1,
		// 2, 3, 4 passes "1234" on once.
		if (length == 4) {
			onCodeEntered(inputBuffer.toString());
		}
	}

	@Override
	public void onDigitDeleted(int length) {
		// The keypad only reports a delete when its count was above zero, so the buffer has a
		// character to remove.
		inputBuffer.deleteCharAt(inputBuffer.length() - 1);
		handler.sendEmptyMessage(2);
	}

	@Override
	public void onPasswordEntered(String password) {
		// A pattern of any length goes straight on, for example "0125" for four touched points.
		onCodeEntered(password);
	}

	@Override
	public void onAnswerSubmit() {
	}

	@Override
	public void dismissAnswerDialog() {
	}

	private void onCodeEntered(String code) {
		// First entry: keep it, clear both inputs so the repeat starts empty, and show the
		// step-two prompt.
		if (step == 1) {
			firstCode = code;
			step = 2;
			clearInput();
			updateStepView();
		} else if (code.equals(firstCode)) {
			LockSettings.setPasswordType(context, passwordType);
			LockSettings.setPassword(context, code);
			dialog = new SuccessDialog(context);
			TextView message = new TextView(context);
			message.setText(R.string.setcode_saved);
			dialog.setCustomView(message);
			dialog.show();
			// Started from Login, the app goes on to home, as after an unlock.
			if ("login".equals(getIntent().getStringExtra("LOGIN"))) {
				startActivity(new Intent(context, Activityhome.class));
			}
			// The one-second delay keeps the dialog visible before message 5 is handled.
			handler.sendEmptyMessageDelayed(5, 1000);
		} else {
			Toast.makeText(context, R.string.setcode_mismatch, Toast.LENGTH_SHORT).show();
			handler.sendEmptyMessage(4);
		}
	}

	final void refreshCodeView() {
		for (int i = 0; i < 4; i++) {
			// One star per typed digit: with two digits the first two dots show "*" and the last
			// two are blank.
			pointViews[i].setText(i < inputBuffer.length() ? "*" : "");
		}
	}

	final void clearInput() {
		// Clears the buffer and both input views, so nothing from the other password type is left
		// over.
		inputBuffer.delete(0, inputBuffer.length());
		numberPassWordView.reset();
		locusPassWordView.clearPassword();
		refreshCodeView();
	}

	final void updateStepView() {
		stepText.setText(step == 1 ? R.string.setcode_step_one : R.string.setcode_step_two);
	}
}
