package com.handmark.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.handmark.app.SportcasterApp;
import com.handmark.debug.Diagnostics;

import java.util.List;
import java.util.Locale;

/**
 * Finds the ZIP code of where the device is: the last known network (else GPS) location, read
 * back into an address. The location is kept in the "locationLat", "locationLong" and
 * "locationCityState" preferences that onboarding reads; onComplete gets the code, and nothing is
 * reported when none can be found.
 * Run it off the main thread (it waits on the geocoder), with the location permission granted.
 */
public abstract class DetectZipCode implements Runnable {
    private static final String TAG = "DetectZipCode";

    public abstract void onComplete(String zip);

    @Override
    public void run() {
        try {
            Context context = SportcasterApp.getAppContext();
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (lm == null) {
                return;
            }
            Location location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location == null) {
                location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (location == null || !Geocoder.isPresent()) {
                return;
            }
            Preferences.setSimplePref("locationLat", String.valueOf(location.getLatitude()));
            Preferences.setSimplePref("locationLong", String.valueOf(location.getLongitude()));
            List<Address> addresses = new Geocoder(context, Locale.US).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getPostalCode() != null) {
                Address address = addresses.get(0);
                if (address.getLocality() != null && address.getAdminArea() != null) {
                    Preferences.setSimplePref("locationCityState", address.getLocality() + ", " + address.getAdminArea());
                }
                onComplete(addresses.get(0).getPostalCode());
            }
        } catch (SecurityException e) {
            Diagnostics.w(TAG, e);
        } catch (Exception e) {
            Diagnostics.w(TAG, e);
        }
    }
}
