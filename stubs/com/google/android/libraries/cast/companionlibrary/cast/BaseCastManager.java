// Stand-in for the Cast Companion Library (com.google.android.libraries.cast.companionlibrary), never
// published to a registry here. Casting needs a device on the network; this build has none, so no
// cast device is ever found and the manager never connects.
package com.google.android.libraries.cast.companionlibrary.cast;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public abstract class BaseCastManager {
    private int uiCounter;

    /** Whether Play services can be used here. */
    public static boolean checkGooglePlayServices(Activity activity) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS;
    }

    /** Never connected: no cast device is found. */
    public boolean isConnected() {
        return false;
    }

    public boolean isConnecting() {
        return false;
    }

    /** No cast route: no device is ever found. */
    public boolean isAnyRouteAvailable() {
        return false;
    }

    /** Counts the app's visible screens that show cast UI. */
    public synchronized void incrementUiCounter() {
        uiCounter++;
    }

    public synchronized void decrementUiCounter() {
        if (uiCounter > 0) {
            uiCounter--;
        }
    }

    /** There is no earlier session to go back to. */
    public void reconnectSessionIfPossible(int timeoutInSeconds) {
    }
}
