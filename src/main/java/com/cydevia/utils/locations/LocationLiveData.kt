/*
 * Publishes the device location as observable data, backed by the fused location provider. Nothing
 * happens while neither location permission is granted. When a debug setting forces a location,
 * that fixed value is posted instead. Otherwise, becoming active first asks for the last known
 * location, and only falls back to periodic updates when that gives nothing. The update callback
 * is kept between becoming active and becoming inactive, where it is removed.
 */
package com.cydevia.utils.locations

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.lifecycle.LiveData
import com.cydevia.debug.Diagnostics
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.SafeLet
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.Task

class LocationLiveData : LiveData<Location?>() {

    private val locationProviderClient = LocationServices.getFusedLocationProviderClient(SportCaster.instance)

    private var locationCallback: LocationCallback? = null

    companion object {

        private const val TAG = "LocationLiveData"

        const val REQUEST_CHECK_PERMISSIONS = 3701

        /**
         * A single request shared by every instance: balanced power, an update about every 10
         * seconds and none faster than every 5 seconds.
         */
        val locationRequest = LocationRequest.create().apply {
            isWaitForAccurateLocation = false
            interval = 10_000
            fastestInterval = 5_000
            priority = Priority.PRIORITY_BALANCED_POWER_ACCURACY
        }
    }

    override fun onActive() {
        super.onActive()
        // Returns without emitting, so observers keep the previous value, unless at least one of
        // the two location permissions is granted.
        if (ActivityCompat.checkSelfPermission(SportCaster.instance, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED &&
            ActivityCompat.checkSelfPermission(SportCaster.instance, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED
        ) return

        if (DebugSettingsRepository.isForceLocation) {
            val forcedLocation = Location("Dummy Provider")
            // For example, "48.85,2.35" gives latitude 48.85 and longitude 2.35. Any text that
            // does not split into exactly two parts leaves the Location's default coordinates.
            DebugSettingsRepository.forcedLocation?.split(",")?.let {
                if (it.size == 2) {
                    forcedLocation.latitude = it[0].toDouble()
                    forcedLocation.longitude = it[1].toDouble()
                    Diagnostics.i(TAG, "Forced location to $forcedLocation")
                }
            }
            postValue(forcedLocation)
            return
        }

        // Updates are requested only when the last location fails or is null, and only while an
        // observer is still active, since onInactive may already have run.
        locationProviderClient.lastLocation.addOnCompleteListener { task: Task<Location> ->
            if (task.isSuccessful && task.result != null) {
                value = task.result

            } else if (hasActiveObservers()) {
                // An existing callback is reused, so repeated failures within one active period do
                // not create a second callback object.
                if (locationCallback == null) {
                    locationCallback = object : LocationCallback() {
                        override fun onLocationResult(locationResult: LocationResult) {
                            // Only the first location of each batch is emitted.
                            for (location in locationResult.locations) {
                                value = location
                                break
                            }
                        }
                    }
                }

                // Updates are delivered on the current thread's looper, which Looper.myLooper()
                // reports as null on a thread without one.
                SafeLet.safeLet(Looper.myLooper(), locationCallback, locationRequest) { looper, callback, request ->
                    locationProviderClient.requestLocationUpdates(request, callback, looper)
                }
            }
        }
    }

    override fun onInactive() {
        super.onInactive()
        locationCallback?.let { callback ->
            locationProviderClient.removeLocationUpdates(callback)
            // Clearing the callback lets the next onActive build a fresh one after this one has
            // been unregistered.
            locationCallback = null
        }
    }
}
