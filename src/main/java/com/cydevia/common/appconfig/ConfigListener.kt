/*
 * Receives the outcome of the Retrofit AppConfig request and publishes it through
 * AppConfigManager's shared state. A successful response with a body stores and caches the config,
 * then emits success on configReady. An error status, a missing body or a network failure emits
 * failure instead, unless a success was already emitted.
 */
package com.cydevia.common.appconfig

import android.widget.Toast

import com.cydevia.common.appconfig.server.model.AppConfig
import com.cydevia.debug.Diagnostics
import com.cydevia.gson.GsonProvider
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.Preferences

import kotlin.Result

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ConfigListener : Callback<AppConfig> {
    override fun onFailure(call: Call<AppConfig>, t: Throwable) {
        AppConfigManager.isFetching = false
        val currentState = AppConfigManager.configReady.value
        // Keep an already loaded config; only report failure when nothing was loaded yet
        if (currentState == null || !currentState.isSuccess) {
            AppConfigManager.configReady.value = Result.failure(Throwable("Failed to load AppConfig"))
        }
        if (Diagnostics.getInstance().isEnabled) {
            // The toast appears only when diagnostics are enabled; the warning below is logged
            // either way.
            Toast.makeText(SportCaster.getInstance(), "AppConfig: ${t.message}", Toast.LENGTH_LONG).show()
        }
        Diagnostics.w(AppConfigManager.TAG, t)
    }

    override fun onResponse(call: Call<AppConfig>, response: Response<AppConfig>) {
        AppConfigManager.isFetching = false
        val appConfig = response.body()
        if (!response.isSuccessful || appConfig == null) {
            // An error status or a null body takes the same failure path, so an already loaded
            // config is kept here too.
            onFailure(
                call = call,
                t = RuntimeException("Empty/Invalid AppConfig received!")
            )
        } else {
            AppConfigManager.appConfig = appConfig
            AppConfigManager.initDelegates(appConfig)
            Preferences.setSimplePref("APP_CONFIG_PREF_KEY", GsonProvider.getGson().toJson(appConfig))
            // Success is emitted last, so observers already see appConfig and the initialised
            // delegates.
            AppConfigManager.configReady.value = Result.success(Unit)
            Diagnostics.d(AppConfigManager.TAG, "AppConfigManager: Updated Successfully!")
        }
    }
}
