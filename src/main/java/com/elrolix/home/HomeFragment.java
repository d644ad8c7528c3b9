/*
 * Shows one page of at most 20 apps from AppListHolder in a grid. onCreateView reads the page
 * index and page count from the arguments and starts a LoadTask. The task refills appItems on the
 * main thread through loadPage, then posts TASK_LOAD or TASK_REFRESH to HomeHandler, which builds
 * the adapter or rebinds and redraws it. Refresh requests from the adapter come back through
 * onRefresh and go on to the DataChangedListener set by the owner.
 */
package com.elrolix.home;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.elrolix.adapter.HomeFragmentAdapter;
import com.elrolix.adapter.LockStateListener;
import com.elrolix.application.AppListHolder;
import com.elrolix.base.SafeBaseFragment;
import com.elrolix.model.AppItem;
import com.elrolix.safelock.R;

import java.util.ArrayList;

public class HomeFragment extends SafeBaseFragment implements LockStateListener {

    HomeFragmentAdapter adapter;
    GridView gridView;
    private int pageIndex;
    private int pageCount;
    static final int TASK_LOAD = 1;
    static final int TASK_REFRESH = 2;
    /**
     * Built when the fragment is constructed, so it posts to that thread's looper; it keeps a
     * strong reference to this fragment.
     */
    Handler handler = new HomeHandler(this);

    /**
     * Non-null after the first loadData, so the initial load runs once per fragment instance;
     * refreshData bypasses this guard.
     */
    private LoadTask loadTask;
    /**
     * The adapter receives this same list, so loadPage's clear and refill are exactly what the
     * grid shows after notifyDataSetChanged.
     */
    private ArrayList<AppItem> appItems = new ArrayList<AppItem>();

    final void setupAdapter() {
        adapter = new HomeFragmentAdapter(appContext, appItems, appContext.getContentResolver());
        adapter.setListener(this);
        gridView.setAdapter(adapter);
    }

    final void loadPage() {
        ArrayList<AppItem> allApps = AppListHolder.getInstance().getApps();
        if (appItems.size() > 0)
            appItems.clear();

        // The last page takes the remainder: with 47 apps and pageCount 3, pageIndex 2 gives
        // lastSize 47 - 40 = 7, items 40 to 46.
        if (pageIndex == pageCount - 1) {
            int lastSize = allApps.size() - pageIndex * 20;

            for (AppItem item : allApps.subList(allApps.size() - lastSize, allApps.size())) {
                appItems.add(item);
            }
        } else {
            // Other pages take a full window of 20, so pageIndex 1 gives items 20 to 39;
            // AppListHolder must hold at least limitIndex apps or subList throws.
            int baseIndex = pageIndex == 0 ? 0 : pageIndex * 20;
            int limitIndex = (pageIndex + 1) * 20;

            for (AppItem item : allApps.subList(baseIndex, limitIndex)) {
                appItems.add(item);
            }
        }

    }

    public void loadData() {
        if (loadTask == null) {
            loadTask = new LoadTask(this);
            // AsyncTask.execute must be called from the main thread.
            loadTask.execute(TASK_LOAD);
        }
    }

    public void refreshData() {
        new LoadTask(this).execute(TASK_REFRESH);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments Bundle must be set; a missing key reads as 0.
        pageIndex = getArguments().getInt("NUMPACKAGE");
        pageCount = getArguments().getInt("NUMPACKAGESIZE");
        // Inflated with a null parent, so the layout params on the XML root are not applied.
        View view = inflater.inflate(R.layout.layout_home_fragment, null);
        gridView = (GridView) view.findViewById(R.id.activity_home_fragmentview);

        loadData();
        return view;
    }

    public View getContentView() {
        return getView();
    }

    @Override
    public void onLockChanged(boolean isLocked, int position) {
    }

    public DataChangedListener listener;

    public void setListener(DataChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRefresh() {
        // setListener must be called before the adapter triggers a refresh, otherwise listener is
        // null here.
        listener.onDataChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the same list the adapter still holds.
        appItems.clear();
    }
}
