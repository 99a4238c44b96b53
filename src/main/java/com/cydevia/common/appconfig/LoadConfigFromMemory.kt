package com.cydevia.common.appconfig

import com.cydevia.common.appconfig.server.model.AppConfig
import com.cydevia.debug.Diagnostics
import com.cydevia.gson.GsonProvider
import com.google.gson.JsonSyntaxException

import kotlin.Result

/**
 * Loads AppConfig from the cached JSON string, if it parses to a config. Otherwise, does nothing.
 */
internal fun AppConfigManager.loadConfigFromMemory(currentAppConfigAsString: String) {
    // Only malformed JSON is caught. A null parse result sets appConfig to null and leaves
    // configReady unchanged.
    try {
        appConfig =
            GsonProvider.getGson().fromJson(currentAppConfigAsString, AppConfig::class.java)
        appConfig?.let {
            AppConfigManager.initDelegates(it)
            configReady.value = Result.success(Unit)
        }
    } catch (e: JsonSyntaxException) {
        Diagnostics.w(TAG, e)
    }
}
