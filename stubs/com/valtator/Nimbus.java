// Stands in for the Nimbus ad SDK (package com.valtator; only part of it is in the sources).
// Ad SDK stand-in: initialize keeps the keys; no auction is ever run (see NimbusAdManager).
package com.valtator;

import android.content.Context;

public final class Nimbus {
    /** Whether requests are flagged as child-directed. */
    public static boolean COPPA;

    static String publisherKey;
    static String apiKey;

    private Nimbus() { }

    public static void initialize(Context context, String publisherKey, String apiKey) {
        Nimbus.publisherKey = publisherKey;
        Nimbus.apiKey = apiKey;
    }
}
