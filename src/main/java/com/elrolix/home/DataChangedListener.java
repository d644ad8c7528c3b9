/*
 * Callback that HomeFragment.onRefresh invokes to tell the fragment's owner that the page's data
 * changed.
 */
package com.elrolix.home;

public interface DataChangedListener {
    void onDataChanged();
}
