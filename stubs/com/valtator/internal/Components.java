// Stands in for the Nimbus ad SDK (package com.valtator; only part of it is in the sources).
package com.valtator.internal;

import android.os.Build;

public final class Components {
    private Components() { }

    public static boolean isApi21() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
