// Stands in for the Nimbus ad SDK (package com.valtator; only part of it is in the sources).
// SDK log lines go to android.util.Log at the given priority.
package com.valtator.internal;

import android.util.Log;

public final class Logger {
    private static final String TAG = "Nimbus";

    private Logger() { }

    public static void log(int priority, String message) {
        Log.println(priority, TAG, message);
    }
}
