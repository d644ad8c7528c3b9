/*
 * Click listener that closes the MiuiDetailsActivity it was built with by calling finish on each
 * click.
 */
package com.elrolix.activity;

import android.view.View;

class DetailsClickListener implements View.OnClickListener {
	final MiuiDetailsActivity activity;

	DetailsClickListener(MiuiDetailsActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
