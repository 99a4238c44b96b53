// Stand-in for the Cast Companion Library (com.google.android.libraries.cast.companionlibrary), never
// published to a registry here. Casting needs a device on the network; this build has none, so no
// cast device is ever found and the manager never connects.
package com.google.android.libraries.cast.companionlibrary.cast.callbacks;

import android.support.v7.media.MediaRouter;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.CastDevice;

/** Hears of cast device and session changes; override what matters. */
public class VideoCastConsumerImpl {
    public void onCastAvailabilityChanged(boolean castPresent) {
    }

    public void onCastDeviceDetected(MediaRouter.RouteInfo info) {
    }

    public void onDeviceSelected(CastDevice device) {
    }

    public void onApplicationConnected(ApplicationMetadata appMetadata, String sessionId, boolean wasLaunched) {
    }

    public void onApplicationStatusChanged(String appStatus) {
    }

    public void onConnectionSuspended(int cause) {
    }

    public void onConnectivityRecovered() {
    }

    public void onReconnectionStatusChanged(int status) {
    }

    public void onDisconnected() {
    }

    public void onFailed(int resourceId, int statusCode) {
    }
}
