// Stand-in for an outside analytics session SDK (not part of this app): a(Context) marks a
// session pause, b(Context) a session resume. It only logs what it is given.
package com.b.a;

import android.content.Context;
import android.util.Log;

public class b {

    public static void a(Context context) {
        Log.i("b", "session pause: " + context);
    }

    public static void b(Context context) {
        Log.i("b", "session resume: " + context);
    }
}
