/*
 * Loads a page of apps for the home activity: loadingView shows first, loadApps runs on the worker
 * thread with the first parameter, then loadingView hides and message 2 goes to the handler.
 */
package com.elrolix.activity;

import android.os.AsyncTask;
import android.view.View;

import com.elrolix.util.LogUtils;

class LoadTask extends AsyncTask {

    private int page;
    final Activityhome activity;

	LoadTask(Activityhome activity) {
		super();
		this.page = 0;
		this.activity = activity;
	}
    
	protected Void loadData(Integer[] params) {
		page = params[0];
		activity.loadApps(page);
		LogUtils.logInfo("Activity_home", "\u52a0\u8f7d");
		return null;
	}
	
	protected void finishLoad(Void result) {
		super.onPostExecute(result);
		activity.loadingView.setVisibility(View.GONE);
		activity.handler.sendEmptyMessage(2);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.loadingView.setVisibility(View.VISIBLE);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// The cast checks the array's runtime type, so execute needs a real Integer array holding
		// at least one value.
		return loadData((Integer[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		finishLoad((Void) result);
	}

}
