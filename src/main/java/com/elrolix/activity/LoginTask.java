/*
 * Runs login.loadAppList with the first parameter on the worker thread, then on completion sets
 * loadStarted before sending message 1; LoginHandler needs this flag and the animation's
 * loadFinished both set to open the next screen.
 */
package com.elrolix.activity;

import android.os.AsyncTask;

class LoginTask extends AsyncTask {

	final Login login;
    private int value;

	LoginTask(Login login) {
		super();
		this.value = 0;
		this.login = login;
	}
    protected Void loadData(Integer[] params) {
        value = params[0];
        login.loadAppList(value);
        return null;
    }

    protected void finishLoad(Void result) {
        super.onPostExecute(result);
        login.loadStarted = true;
        login.handler.sendEmptyMessage(1);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
    
    @Override
    protected Object doInBackground(Object[] params) {
		return loadData((Integer[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        finishLoad((Void) result);
    }
    
}
