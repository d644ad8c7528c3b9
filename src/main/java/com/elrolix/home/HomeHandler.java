/*
 * Runs a LoadTask's result on the main thread: TASK_LOAD creates and attaches the adapter, and
 * TASK_REFRESH re-attaches the existing adapter and redraws it.
 */
package com.elrolix.home;

import android.os.Handler;
import android.os.Message;

class HomeHandler extends Handler {

    final HomeFragment fragment;

    HomeHandler(HomeFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case HomeFragment.TASK_LOAD:
                fragment.setupAdapter();
                break;
            case HomeFragment.TASK_REFRESH:
                // Relies on a TASK_LOAD having already created fragment.adapter.
                fragment.gridView.setAdapter(fragment.adapter);
                fragment.adapter.notifyDataSetChanged();
                break;
        }
    }
}
