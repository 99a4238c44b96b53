// Stands in for a class of the video SDK's Mux tracker (com.zalravio; not in the sources): the device and player
// that Mux views are reported from, read from android.os.Build and the app's configuration.
package com.zalravio.android.avia.tracking.mux

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import com.mux.stats.sdk.muxstats.IDevice

class DeviceInfo(context: Context, val playerName: String, val playerVersion: String) : IDevice {
    val oSFamily: String = "Android"
    val oSVersion: String = Build.VERSION.RELEASE ?: ""
    val modelName: String = Build.MODEL ?: ""
    val manufacturer: String = Build.MANUFACTURER ?: ""
    val deviceName: String = Build.DEVICE ?: ""

    /** "tv", "tablet" (smallest width 600 dp or more) or "phone". */
    val deviceCategory: String = when {
        (context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager)?.currentModeType ==
            Configuration.UI_MODE_TYPE_TELEVISION -> "tv"
        context.resources.configuration.smallestScreenWidthDp >= 600 -> "tablet"
        else -> "phone"
    }
}
