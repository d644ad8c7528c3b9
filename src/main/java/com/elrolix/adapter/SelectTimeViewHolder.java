/*
 * Caches the label, button and layout of one time option row so a recycled row can be rebound
 * cheaply.
 */
package com.elrolix.adapter;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SelectTimeViewHolder {

	TextView label;
	Button button;
	RelativeLayout layout;
	final SelectTimeAdapter adapter;

	SelectTimeViewHolder(SelectTimeAdapter selectTimeAdapter) {
		adapter=selectTimeAdapter;
	}
}
