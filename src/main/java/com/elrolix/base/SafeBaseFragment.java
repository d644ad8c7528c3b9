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
	public void d(Bundle savedInstanceState) {
		super.d(savedInstanceState);
		appContext = c();
		activity = c();
		
	}
	@Override
	public void k() {
		super.k();
		
	}
	@Override
	public void l() {
		super.l();
		
	}
	
	
	
}
