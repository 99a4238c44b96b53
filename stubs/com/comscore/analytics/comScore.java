// Stand-in for the comScore Analytics SDK 5.x class com.comscore.analytics.comScore, which no
// served version (6.x) has. Analytics records nothing.
package com.comscore.analytics;

public final class comScore {
    private comScore() {
    }

    public static void onEnterForeground() {
    }

    public static void onExitForeground() {
    }

    public static void onUxInactive() {
    }
}
