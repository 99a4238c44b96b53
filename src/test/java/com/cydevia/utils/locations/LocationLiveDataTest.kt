/*
 * Replaces the FusedLocationProviderClient inside a LocationLiveData with a dynamic proxy. The
 * proxy hands out a last-location task that stays pending and counts update requests against
 * removals. An observer is added and removed before that task finishes, then the task completes
 * with null and the main looper is idled. The count must be back at zero, so each update request
 * was matched by a removal.
 */
package com.cydevia.utils.locations

import android.Manifest
import android.location.Location
import android.os.Looper
import androidx.lifecycle.Observer
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/** A screen that stops observing before the last known location arrives leaves no location updates running. */
@RunWith(RobolectricTestRunner::class)
class LocationLiveDataTest {

    @Test
    fun noUpdatesRunAfterTheObserverLeavesBeforeTheLastLocationArrives() {
        // Grants coarse location to the application under Robolectric before the live data is
        // used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val lastLocation = TaskCompletionSource<Location>()
        var running = 0
        // Methods are matched by name only, so every overload counts. running goes up on
        // requestLocationUpdates and down on removeLocationUpdates, and every other method returns
        // null.
        val client = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, _ ->
            when (method.name) {
                "getLastLocation" -> lastLocation.task
                "requestLocationUpdates" -> { running++; Tasks.forResult<Void>(null) }
                "removeLocationUpdates" -> { running--; Tasks.forResult<Void>(null) }
                else -> null
            }
        }
        val liveData = LocationLiveData()
        // The private client field is overwritten by reflection after construction, so the live
        // data talks to the proxy.
        LocationLiveData::class.java.getDeclaredField("locationProviderClient").apply { isAccessible = true }.set(liveData, client)

        val observer = Observer<Location?> { }
        liveData.observeForever(observer)
        // Adding and then removing the only observer makes the live data active and then inactive
        // again while getLastLocation is still pending.
        liveData.removeObserver(observer)
        // the device has no last known location
        lastLocation.setResult(null)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0, running)
    }
}
