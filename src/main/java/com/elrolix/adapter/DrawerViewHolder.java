/*
 * Holds the views of one drawer row so a recycled row can be rebound without looking them up
 * again.
 */
package com.elrolix.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class DrawerViewHolder {

	RelativeLayout layout;
	ImageView icon;
	TextView label;
	final HomeDrawerAdapter adapter;

	DrawerViewHolder(HomeDrawerAdapter adapter) {
		this.adapter = adapter;
	}
}
