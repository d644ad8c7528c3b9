/*
 * Handles a tap on a RateAdapter row; it only writes the tapped position to the verbose log.
 */
package com.elrolix.adapter;

import android.util.Log;
import android.view.View;

class RateClickListener implements View.OnClickListener {
        final RateAdapter adapter;
        private final int position;

        RateClickListener(RateAdapter rateAdapter, int position) {
                adapter=rateAdapter;
                this.position=position;

        }
@Override
public void onClick(View v) {

        Log.v("SD","------" + position);

        }
        }
