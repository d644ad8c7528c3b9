package com.elrolix.activity;

import android.os.AsyncTask;

/**
 * The argument array must be an Integer[] with at least one element.
 */
class LoginTask extends AsyncTask {

	final Login login;
    private int value;

	LoginTask(Login login1) {
		super();
		this.value = 0;
		this.login = login1;
	}
    protected Void loadData(Integer[] params) {
        value = params[0];
        login.loadAppList(value);
        return null;
    }

    /**
     * Marks the list as loaded, then asks the handler to try opening the next screen.
     */
    protected void finishLoad(Void void1) {
        super.onPostExecute(void1);
        login.loadStarted = true;
        login.handler.sendEmptyMessage(1);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
    
    @Override
    protected Object doInBackground(Object aobj[]) {
		return loadData((Integer[]) aobj);
    }

    @Override
    protected void onPostExecute(Object obj) {
        finishLoad((Void) obj);
    }
    
}
