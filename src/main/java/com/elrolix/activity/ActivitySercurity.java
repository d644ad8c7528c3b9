/*
 * Lets the user pick a security question from a spinner and type an answer. Back closes the
 * screen. OK rejects a blank answer with a toast; otherwise it records the chosen question's
 * index, shows a confirmation dialog and posts message 1 to the handler that holds this activity.
 */
package com.elrolix.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.elrolix.base.BaseActivity;
import com.elrolix.safelock.R;
import com.elrolix.view.SuccessDialog;

/**
 * Security question: the chosen question's index, the separator and the answer are stored as one
 * string by SercurityHandler.
 */
public class ActivitySercurity extends BaseActivity implements View.OnClickListener {

	SuccessDialog dialog;
	/**
	 * Package-private, like dialog and answerEdit, so other classes of this package can read it.
	 */
	int question;
	String separator = "?";
	EditText answerEdit;
	private Spinner questionSpinner;
	/**
	 * Built when the activity object is constructed, before onCreate sets context, and keeps a
	 * reference to this activity.
	 */
	private Handler handler = new SercurityHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sercurity);
		questionSpinner = (Spinner) findViewById(R.id.sercurity_question);
		answerEdit = (EditText) findViewById(R.id.sercurity_answer);
		// The spinner position is the index into R.array.security_item, in the array's order.
		questionSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,
				getResources().getStringArray(R.array.security_item)));
		findViewById(R.id.layout_sercrity_back).setOnClickListener(this);
		findViewById(R.id.layout_sercrity_ok).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_sercrity_back:
			finish();
			break;
		case R.id.layout_sercrity_ok:
			// Trimming makes a whitespace-only answer count as empty; the break leaves question
			// unchanged and posts nothing.
			if (answerEdit.getText().toString().trim().equals("")) {
				Toast.makeText(context, R.string.sercurity_empty_answer, Toast.LENGTH_SHORT).show();
				break;
			}
			// Zero-based, so picking the third question stores 2.
			question = questionSpinner.getSelectedItemPosition();
			dialog = new SuccessDialog(context);
			TextView message = new TextView(context);
			message.setText(R.string.sercurity_saved);
			dialog.setCustomView(message);
			dialog.show();
			// Posted after the dialog is shown; the handler's message is queued and runs after
			// this click returns.
			handler.sendEmptyMessage(1);
			break;
		}
	}
}
