/*
 * Routes messages from React Native to analytics and crash reporting. handleMessage reads an
 * action name and a params map, then dispatches to screen tracking, a non-fatal error report or a
 * breadcrumb. The handlers are public and can also be called directly with a params map. All keys
 * come from the companion constants, and malformed input is dropped or logged rather than thrown.
 */
package com.cydevia.reactnative

import androidx.lifecycle.LifecycleOwner
import com.cydevia.common.ViewGuidProvider
import com.cydevia.debug.Diagnostics
import com.cydevia.utils.OmnitureData

/** Handles trackState and Diagnostics payload dispatch for React Native. */
class ReactNativeTrackingHelper(
    private val lifecycleOwner: LifecycleOwner
) {

    fun handleMessage(prefix: String, message: Map<String, Any?>) {
        // A message missing either the action string or the params map is ignored without any log.
        val action = message[ReactNativeTrackingHelper.KEY_ACTION] as? String ?: return
        val params = message[ReactNativeTrackingHelper.KEY_PARAMS] as? Map<String, Any> ?: return
        when (action) {
            ReactNativeTrackingHelper.ACTION_TRACK_STATE -> handleTrackState(params)
            ReactNativeTrackingHelper.ACTION_LOG_NON_FATAL -> handleLogNonFatal(params)
            // Only breadcrumbs use the prefix, which is passed straight to the diagnostics call.
            ReactNativeTrackingHelper.ACTION_BREADCRUMB -> handleBreadcrumb(prefix, params)
            else -> Diagnostics.d(ReactNativeTrackingHelper.TAG) { "React Native unhandled action: $action" }
        }
    }

    fun handleTrackState(params: Map<String, Any>) {
        // A missing screen parameter tracks an empty screen name rather than failing.
        val screenName = coerceTrackingValue(params[ReactNativeTrackingHelper.PARAM_SCREEN])

        // The section is started for the lifecycle owner before the state is tracked.
        ViewGuidProvider.getInstance().startSection(lifecycleOwner)
        OmnitureData.fromReactNativeParams(params).trackState(screenName)
    }

    fun handleLogNonFatal(params: Map<String, Any>) {
        val message = params[ReactNativeTrackingHelper.KEY_MESSAGE] as? String
        // Null, non-string and empty messages are all skipped with a warning.
        if (message.isNullOrEmpty()) {
            Diagnostics.w(ReactNativeTrackingHelper.TAG) { "logNonFatal skipped: message is empty" }
            return
        }
        Diagnostics.logNonFatalInFirebaseWithKeys(message, parseCustomKeys(params))
    }

    fun handleBreadcrumb(prefix: String, params: Map<String, Any>) {
        val message = params[ReactNativeTrackingHelper.KEY_MESSAGE] as? String
        if (message.isNullOrEmpty()) {
            Diagnostics.w(ReactNativeTrackingHelper.TAG) { "breadcrumb skipped: message is empty" }
            return
        }
        Diagnostics.logBreadcrumbWithKeys(prefix, message, parseCustomKeys(params))
    }

    private fun parseCustomKeys(params: Map<String, Any>): Map<String, String?>? {
        // Returns null when customKeys is absent or not a map; otherwise each value becomes its
        // string form and null values stay null, e.g. {count: 3, id: null} becomes {count: "3",
        // id: null}.
        val raw = params[ReactNativeTrackingHelper.KEY_CUSTOM_KEYS] as? Map<String, Any?> ?: return null
        return raw.entries.associate { (key, value) -> key to value?.toString() }
    }

    companion object {
        private const val TAG = "ReactNativeTracking"
        const val KEY_PARAMS = "params"
        const val KEY_ACTION = "action"
        const val KEY_MESSAGE = "message"
        const val KEY_CUSTOM_KEYS = "customKeys"
        const val ACTION_TRACK_STATE = "trackState"
        const val ACTION_LOG_NON_FATAL = "logNonFatal"
        const val ACTION_BREADCRUMB = "breadcrumb"
        const val PARAM_SCREEN = "screen"

        /** Maps null and the literal string `"null"` (any case) to an empty string. */
        fun coerceTrackingValue(value: Any?): String {
            if (value == null) return ""
            // Non-strings go through toString, so 42 becomes "42", while "Null" becomes "".
            val s = value as? String ?: value.toString()
            return if (s.equals("null", ignoreCase = true)) "" else s
        }
    }
}
