/*
 * Base fragment that stores its host activity in two fields once that activity is created; the
 * resume and pause hooks only call the superclass.
 */
package com.elrolix.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 封装fragment
 * 
 */
public class SafeBaseFragment extends Fragment{
	
	protected Activity activity;
	protected Context appContext;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Both fields stay null until this callback has run.
		appContext = getActivity();
		activity = getActivity();
		
	}
	@Override
	public void onResume() {
		super.onResume();
		
	}
	@Override
	public void onPause() {
		super.onPause();
		
	}
	
	
	
}
