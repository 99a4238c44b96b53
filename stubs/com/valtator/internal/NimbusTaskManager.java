// Stands in for the Nimbus ad SDK (package com.valtator; only part of it is in the sources).
package com.valtator.internal;

import android.os.Handler;
import android.os.Looper;

public final class NimbusTaskManager {
    private static Handler main;

    private NimbusTaskManager() { }

    public static synchronized Handler getMain() {
        if (main == null) main = new Handler(Looper.getMainLooper());
        return main;
    }
}
