/*
 * Caches the views of one home app row so getView can rebind a recycled row without repeated
 * findViewById lookups; the adapter fills the fields after inflating.
 */
package com.elrolix.adapter;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrolix.view.AppIconImage;

class AppViewHolder {
    AppIconImage icon;
    Button lockButton;
    RelativeLayout layout;
    RelativeLayout itemLayout;
    TextView label;
    final HomeFragmentAdapter adapter;

    AppViewHolder(HomeFragmentAdapter homeFragmentAdapter) {
        adapter=homeFragmentAdapter;
    }
}
