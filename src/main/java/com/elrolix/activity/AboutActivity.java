/*
 * Shows the about screen from its layout and adds no behaviour of its own.
 */
package com.elrolix.activity;

import android.os.Bundle;

import com.elrolix.base.BaseActivity;
import com.elrolix.safelock.R;

public class AboutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
	}
}
