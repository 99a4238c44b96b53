/*
 * Gives one-shot access to the current location and to the state of the system location switch.
 * getCurrentLocation returns null when location services are off or no location permission is
 * granted. In debug it may return a forced location, and otherwise it suspends on a single
 * low-power fused-provider fix. isLocationServicesEnabled is also public, so callers can check it
 * first and call promptToEnableLocationServices, which sends the user to the system settings and
 * reports when the dialog closes.
 */
package com.cydevia.utils.locations

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.location.LocationManagerCompat
import com.cydevia.debug.Diagnostics
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.cysario.sclib.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await

object LocationManager {

    suspend fun getCurrentLocation(): Location? {
        // Switching to the main dispatcher lets callers suspend here from any dispatcher while the
        // checks and provider call run on the main thread.
        return withContext(Dispatchers.Main){
            try {
                if (!isLocationServicesEnabled()) {
                    Diagnostics.w(TAG) { "Location services not enabled!" }
                    return@withContext null
                }
                if (ActivityCompat.checkSelfPermission(SportCaster.instance, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(SportCaster.instance, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                ) return@withContext null

                if (DebugSettingsRepository.isForceLocation) {
                    val forcedLocation = Location("Debug Location Provider")
                    // "48.85,2.35" yields latitude 48.85 and longitude 2.35. Any other shape
                    // leaves the default coordinates, and the location is still returned.
                    DebugSettingsRepository.forcedLocation?.split(",")?.let {
                        if (it.size == 2) {
                            forcedLocation.latitude = it[0].toDouble()
                            forcedLocation.longitude = it[1].toDouble()
                            Diagnostics.i(TAG, "Forced location: $forcedLocation")
                        }
                    }
                    return@withContext forcedLocation
                } else {
                    val currentLocationRequest =
                        CurrentLocationRequest.Builder().setPriority(Priority.PRIORITY_LOW_POWER).build()
                    // No cancellation token is passed. await suspends until the task finishes, and
                    // a task with no fix results in null through the safe cast.
                    LocationServices.getFusedLocationProviderClient(SportCaster.instance)
                        .getCurrentLocation(currentLocationRequest, null)
                        .await() as? Location
                }
            } catch (e: ApiException) {
                Diagnostics.w(TAG, e)
                null
            }
        }
    }

    fun isLocationServicesEnabled(): Boolean {
        // The safe cast gives null when the system service is missing, which leads to the fallback
        // below.
        val locationManager = SportCaster.instance.getSystemService(Context.LOCATION_SERVICE) as? android.location.LocationManager
        locationManager?.let {
            return LocationManagerCompat.isLocationEnabled(it)
        }
        return true // treated as enabled when the system service is unavailable
    }

    fun promptToEnableLocationServices(context: Context,
                                       onDismiss: () -> Unit) {
        AlertDialog.Builder(context)
            .setMessage(R.string.location_service_not_enabled)
            .setPositiveButton(R.string.yes) { dialogInterface, i ->
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                context.startActivity(intent)
            }
            .setNegativeButton(R.string.no, null)
            .setOnDismissListener {
                // Runs whenever the dialog closes, whether through either button or otherwise, so
                // callers continue after the user returns from settings too.
                onDismiss()
            }.show()
    }
}
