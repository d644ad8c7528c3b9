package com.elrolix.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * 封装activity; context is read by the screens and their helpers.
 */
public class BaseActivity extends Activity {

	public Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
	}
}
