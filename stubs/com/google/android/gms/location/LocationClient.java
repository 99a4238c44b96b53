// Stand-in for com.google.android.gms.location.LocationClient, the pre-7.x location API, which no
// served version of play-services-location has alongside the current one. It hands on to the
// served FusedLocationProviderClient.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.api.ApiException;

/**
 * Connecting fetches the fused last known location; the client counts as connected once that
 * answer is in, and then reports it from {@link #getLastLocation()}.
 */
public class LocationClient implements GooglePlayServicesClient {
    private final FusedLocationProviderClient fusedClient;
    private final ConnectionCallbacks connectionCallbacks;
    private final OnConnectionFailedListener connectionFailedListener;
    private volatile boolean connected;
    private volatile Location lastLocation;

    public LocationClient(Context context, ConnectionCallbacks connectionCallbacks,
            OnConnectionFailedListener connectionFailedListener) {
        this.fusedClient = LocationServices.getFusedLocationProviderClient(context);
        this.connectionCallbacks = connectionCallbacks;
        this.connectionFailedListener = connectionFailedListener;
    }

    @Override
    public void connect() {
        try {
            fusedClient.getLastLocation().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    lastLocation = task.getResult();
                    connected = true;
                    connectionCallbacks.onConnected(null);
                } else {
                    failed(task.getException());
                }
            });
        } catch (SecurityException e) {
            failed(e);
        }
    }

    private void failed(Exception e) {
        connected = false;
        int code = e instanceof ApiException ? ((ApiException) e).getStatusCode() : ConnectionResult.API_UNAVAILABLE;
        connectionFailedListener.onConnectionFailed(new ConnectionResult(code));
    }

    @Override
    public void disconnect() {
        connected = false;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    /** The location the fused provider last knew when the client connected. */
    public Location getLastLocation() {
        if (!connected) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return lastLocation;
    }
}
