/*
 * Fetches the navigation model asynchronously and publishes a successful, non-null body through a
 * read-only LiveData. Network errors and null or unsuccessful responses go to the
 * NavigationManager's onRefreshFailed instead. A bundled raw resource supplies a fallback JSON
 * string.
 */
package com.cydevia.common.navigation.server

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.server.model.NavModelContainer
import com.cydevia.data.Configuration
import com.cydevia.retrofit.poseidon.PoseidonServiceProvider
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Loads the navigation json from Poseidon and reports failures back to the NavigationManager.
class NavigationRequestManager(val navigationManager: NavigationManager) {
    private val mutableNavigationMapLiveData = MutableLiveData<NavModelContainer?>()
    /**
     * The mutable holder is upcast so that only this class can post values and observers can only
     * read.
     */
    val navigationMapLiveData get() = mutableNavigationMapLiveData as LiveData<NavModelContainer?>

    fun requestNavigation() {
        // If the service or the call comes back null, nothing is enqueued and no failure is
        // reported.
        PoseidonServiceProvider.getPoseidonService()?.getNavigation(-3, if (Configuration.isTabletLayout()) "tablet" else "phone", DebugSettingsRepository.currentEnvVersion)?.let { call ->
            call.enqueue(object : Callback<NavModelContainer?> {
                override fun onFailure(call: Call<NavModelContainer?>, t: Throwable) {
                    navigationManager.onRefreshFailed(t.message)
                }

                override fun onResponse(call: Call<NavModelContainer?>, response: Response<NavModelContainer?>?) {
                    response?.let {
                        if (it.isSuccessful && it.body() != null) {
                            // postValue is callable from any thread, and it delivers the value to
                            // observers on the main thread.
                            mutableNavigationMapLiveData.postValue(it.body())
                            // Returning here skips the failure report below.
                            return
                        }
                    }
                    navigationManager.onRefreshFailed("Null or unsuccessful response")
                }
            })
        }
    }

    fun getDefaultNavigationJson(): String {
        val resources = SportCaster.getInstance().applicationContext.resources
        val inputStream = resources.openRawResource(R.raw.navigation_default)
        // use closes the reader and its stream even if reading throws.
        return inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
    }
}
