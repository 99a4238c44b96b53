/*
 * Supplies a User-Agent string that is computed once, on first access. It uses the system
 * http.agent property if set. Otherwise it builds a Dalvik-style string from the Android release,
 * model and device, and falls back to a fixed browser-like string if anything throws.
 */
package com.zalravio.android.avia.common.util

import android.os.Build
import com.zalravio.android.avia.common.logging.AviaLog

object AviaUserAgent {
    private const val USER_AGENT_TEMPLATE = "Dalvik/2.1.0 (%s; U; Android %s; %s Build/%s)"
    private const val DEFAULT_USER_AGENT = "Mozilla/5.0 (Linux; Android) AppleWebKit/0.0 (KHTML, like Gecko) Chrome/0.0.0 Mobile Safari/0.0"

    object SystemWrapper {
        fun getProperty(key: String): String? {
            return System.getProperty(key)
        }
    }

    object BuildWrapper {
        val MODEL: String get() = Build.MODEL
        val DEVICE: String get() = Build.DEVICE
        val VERSION_RELEASE: String get() = Build.VERSION.RELEASE
    }

    @JvmStatic
    val userAgent: String by lazy {
        generateUserAgent()
    }

    internal fun generateUserAgent(): String {
        return try {
            // The arguments fill the template's four %s slots in order: OS name, release, model,
            // device.
            SystemWrapper.getProperty("http.agent") ?: String.format(
                USER_AGENT_TEMPLATE,
                "Linux",
                BuildWrapper.VERSION_RELEASE,
                BuildWrapper.MODEL,
                BuildWrapper.DEVICE
            )
        } catch (exception: Exception) {
            AviaLog.Loggers.e(exception)
            DEFAULT_USER_AGENT
        }
    }
}
