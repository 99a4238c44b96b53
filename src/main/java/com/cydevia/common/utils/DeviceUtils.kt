package com.cydevia.common.utils

import android.content.Context
import android.os.Build

import androidx.window.WindowSdkExtensions
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker

/**
 * Checks if the device is a book/tablet style folding device (e.g., Pixel Fold, Galaxy Z Fold).
 * Returns true when the first folding feature is in the FLAT state.
 */
fun isOpenFoldingDevice(context: Context): Boolean {
    // Requires API 35 and window extensions level 9; anything older reports false.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) return false //Android 15
    if (WindowSdkExtensions.getInstance().extensionVersion < 9) {
        return false
    }
    // Reads a one-time snapshot of the layout, not a stream, so it reflects the state at call
    // time.
    val windowInfo = WindowInfoTracker.getOrCreate(context)
        .getCurrentWindowLayoutInfo(context)
    val feature = windowInfo.displayFeatures
        .filterIsInstance<FoldingFeature>()
        .firstOrNull()
    // No folding feature, as on a regular phone, gives false.
    return feature?.state == FoldingFeature.State.FLAT
}
