/*
 * An AsyncTask whose background step only records the requested type. onPostExecute then builds
 * the page on the main thread and signals the fragment's handler.
 */
package com.elrolix.home;

import android.os.AsyncTask;

class LoadTask extends AsyncTask<Integer, Void, Void> {

    final HomeFragment fragment;
    private int loadType = 0;


    LoadTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected Void doInBackground(Integer... type) {
        // execute must receive at least one argument; any value other than TASK_LOAD is later
        // treated as a refresh.
        loadType = type[0];
        return null;
    }

    protected void onPostExecute(Void unused) {
        super.onPostExecute(unused);
        // The page's list is refilled on the main thread, where its grid reads it.
        fragment.loadPage();
        if (loadType == HomeFragment.TASK_LOAD)
            fragment.handler.sendEmptyMessage(HomeFragment.TASK_LOAD);
        else fragment.handler.sendEmptyMessage(HomeFragment.TASK_REFRESH);
    }


}
