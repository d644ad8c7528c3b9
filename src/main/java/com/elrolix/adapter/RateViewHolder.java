/*
 * Caches the label, button and layout of one RateAdapter row for reuse.
 */
package com.elrolix.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

class RateViewHolder {

	TextView label;
	Button button;
	LinearLayout layout;
	final RateAdapter adapter;

	RateViewHolder(RateAdapter rateAdapter) {
		adapter=rateAdapter;
	}
}
