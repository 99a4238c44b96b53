/*
 * Routes the app's log messages to Android Log and Firebase Crashlytics, controlled by the shared
 * isEnabled flag and the SportCaster test mode. Debug, info and verbose messages go only to Log,
 * and only when isEnabled is true. Warnings and string errors first record a Crashlytics
 * breadcrumb and are dropped entirely in test mode. Throwables passed to e are recorded as
 * non-fatal reports, may be shown in a toast, and may be rethrown depending on debug settings,
 * while the non-fatal helpers record nothing when the network is disconnected.
 */
package com.cydevia.debug

import android.util.Log
import android.widget.Toast
import com.cydevia.common.utils.ApplicationCoroutineScopeManager
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.Utils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Unified logging wrapper that routes through [Log] plus crash/breadcrumb reporting.
 *
 * The lazy overloads with a `() -> String` body only build the message for debug, info and
 * verbose logging when logging is enabled.
 */
object Diagnostics {
    /**
     * Default level for isEnabled(level).
     */
    const val DEBUG: Int = 4

    @JvmStatic
    var isEnabled: Boolean = false

    @JvmStatic
    fun getInstance(): Diagnostics = this

    /** The same instance, for callers that read it as a property. */
    @JvmStatic
    val instance: Diagnostics
        @JvmName("instanceProperty") get() = this

    @JvmStatic
    fun isEnabled(level: Int = DEBUG): Boolean = isEnabled

    @JvmStatic
    fun d(tag: String?, msg: String?) {
        // Null messages are dropped here, before the enabled check, and non-null ones are wrapped
        // in a lambda for the lazy overload.
        if (msg != null) d(tag) { msg }
    }

    @JvmStatic
    fun d(tag: String?, msgProvider: () -> String) {
        // The provider runs only when logging is enabled, so building the message costs nothing
        // otherwise.
        if (isEnabled) Log.d(tag, msgProvider())
    }

    @JvmStatic
    fun i(tag: String?, msg: String?) {
        if (msg != null) i(tag) { msg }
    }

    @JvmStatic
    fun i(tag: String?, msgProvider: () -> String) {
        if (isEnabled) Log.i(tag, msgProvider())
    }

    @JvmStatic
    fun v(tag: String?, msg: String?) {
        if (msg != null) v(tag) { msg }
    }

    @JvmStatic
    fun v(tag: String?, msgProvider: () -> String) {
        if (isEnabled) Log.v(tag, msgProvider())
    }

    @JvmStatic
    fun w(tag: String?, msg: String?) {
        // The breadcrumb is recorded even when isEnabled is false; only the Log.w call depends on
        // the flag.
        if (SportCaster.getInstance().isTestMode || msg == null) return
        breadCrumb("Warning: ($tag) $msg")
        if (isEnabled) Log.w(tag, msg)
    }

    @JvmStatic
    fun w(tag: String?, e: Throwable?) {
        if (SportCaster.getInstance().isTestMode) return
        // A null throwable yields the text "null" here through the string template.
        breadCrumb("Warning: ($tag) ${e?.message}")
        if (isEnabled) Log.w(tag, e)
    }

    @JvmStatic
    fun w(tag: String?, e: VirtualMachineError?) {
        if (SportCaster.getInstance().isTestMode) return
        breadCrumb("Warning: ($tag) ${e?.message}")
        if (isEnabled) Log.w(tag, e)
    }

    @JvmStatic
    fun w(tag: String?, msgProvider: () -> String) {
        if (SportCaster.getInstance().isTestMode) return
        breadCrumb("Warning: ($tag) ${msgProvider()}")
        if (isEnabled) Log.w(tag, msgProvider())
    }

    @JvmStatic
    fun e(tag: String, msg: String?) {
        if (SportCaster.getInstance().isTestMode || msg == null) return
        breadCrumb("Error: ($tag) $msg")
        // Unlike d, i, v and w, this writes to Log whether or not isEnabled is set.
        Log.e(tag, msg)
    }

    @JvmStatic
    fun e(tag: String?, e: Throwable) {
        // Reporting comes before the optional rethrow so the exception is recorded even when it
        // then crashes the app; the rethrow wraps it in an IllegalStateException.
        reportThrowable(e)
        e.printStackTrace()
        if (DebugSettingsRepository.shouldCrashCaughtExceptions()) {
            throw IllegalStateException(e)
        }
    }

    fun logNonFatalInFirebase(nonFatalThrowable: Throwable) {
        // When offline, the exception is not recorded at all.
        if (Utils.isNetworkConnected()) {
            FirebaseCrashlytics.getInstance().recordException(nonFatalThrowable)
        }
    }

    /**
     * Logs a non-fatal exception with custom keys embedded in the message.
     */
    fun logNonFatalInFirebaseWithKeys(message: String, customKeys: Map<String, String?>?) {
        if (!Utils.isNetworkConnected()) return
        FirebaseCrashlytics.getInstance().apply {
            val keysString = formatCustomKeysForLog(customKeys)
            // For message "Sync failed" and keys {b="2", a="1", c=null}, this gives "Sync failed
            // custom keys -  [a=1, b=2]", with two spaces before the bracket because the key
            // string starts with a space.
            val fullMessage = if (keysString.isNotEmpty()) "$message custom keys - $keysString" else message
            recordException(Exception(fullMessage))
        }
    }

    /**
     * Logs a non-fatal exception with custom keys set on the Crashlytics instance.
     */
    fun logNonFatalInFirebaseWithCustomKeys(message: String, customKeys: Map<String, String?>, keyPrefix: String) {
        if (!Utils.isNetworkConnected()) return
        FirebaseCrashlytics.getInstance().apply {
            customKeys.forEach { (key, value) ->
                setCustomKey("$keyPrefix$key", value ?: "")
            }
            recordException(Exception(message))
        }
    }

    @JvmStatic
    fun breadCrumb(message: String?) {
        if (message != null) {
            FirebaseCrashlytics.getInstance().log(message)
        }
    }

    /**
     * Logs a breadcrumb with custom keys embedded in the message.
     */
    fun logBreadcrumbWithKeys(prefix: String, message: String, customKeys: Map<String, String?>?) {
        FirebaseCrashlytics.getInstance().apply {
            val keysString = formatCustomKeysForLog(customKeys)
            // The parts are joined with no separator, so prefix must carry its own spacing;
            // keysString begins with a space when it is not empty.
            log(prefix + message + keysString)
        }
    }

    private fun formatCustomKeysForLog(customKeys: Map<String, String?>?): String {
        // Null-valued entries are removed, so a null map, an empty map or one holding only null
        // values gives "".
        val nonNullValues = customKeys?.filterValues { it != null }
        return when {
            nonNullValues.isNullOrEmpty() -> ""
            else -> nonNullValues.entries
                .sortedBy { it.key }
                .joinToString(", ", prefix = " [", postfix = "]") { "${it.key}=${it.value}" }
        }
    }

    private fun reportThrowable(throwable: Throwable) {
        try {
            if (!SportCaster.getInstance().isTestMode) {
                FirebaseCrashlytics.getInstance().recordException(throwable)
                if (!DebugSettingsRepository.shouldToastExceptions()) return
                // The toast text is the throwable's toString followed by up to five stack frames,
                // one per line.
                val details = StringBuilder(throwable.toString())
                // Only the first five stack frames are shown in the toast
                for (i in throwable.stackTrace.indices) {
                    if (i < 5) {
                        details.append('\n')
                        details.append(throwable.stackTrace[i])
                    }
                }
                // The toast is posted on the main dispatcher because this may run on any thread
                // and Toast must be shown from the UI thread.
                ApplicationCoroutineScopeManager.applicationCoroutineScope.launch(Dispatchers.Main) {
                    Toast.makeText(SportCaster.getInstance(), details, Toast.LENGTH_LONG).show()
                }
            }
        } catch (e: Exception) {
            // Failures while reporting are only printed, so they never reach the caller.
            e.printStackTrace()
        }
    }
}
