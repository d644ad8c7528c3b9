// Stand-in for an outside event-reporting SDK (not part of this app). It only logs the event.
package com.stats.event;

import android.content.Context;
import android.util.Log;

public class EventReporter {

    public static void onEvent(Context context, String event) {
        Log.i("EventReporter", event);
    }
}
