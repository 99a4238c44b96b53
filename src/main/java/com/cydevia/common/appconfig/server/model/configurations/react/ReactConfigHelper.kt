package com.cydevia.common.appconfig.server.model.configurations.react

import android.os.Build
import com.cydevia.debug.Diagnostics
import com.cydevia.settings.debug.DebugSettingsRepository

private const val TAG = "ReactConfigHelper"

/**
 * Returns false only when a configured restriction matches. Checks run in order: SDK level,
 * primary ABI, then manufacturer/device.
 */
fun doesDeviceSupportReactGame (reactConfig : ReactConfig?) : Boolean {

    // Allow react games when the react device restrictions are ignored.
    if (DebugSettingsRepository.shouldIgnoreReactDeviceRestrictions()) {
        return true
    }

    // No config available. Return true.
    val reactConfigData = reactConfig ?: return true

    reactConfigData.minSdkVersion?.let { minSdkVersion ->
        if (Build.VERSION.SDK_INT < minSdkVersion) {
            Diagnostics.w(TAG) { "Api version ${Build.VERSION.SDK_INT} doesn't meet minimum ${minSdkVersion}." }
            return false
        }
    }

    // Only the first (preferred) ABI is compared, and case-insensitively; secondary ABIs are never
    // checked.
    val primaryAbi = Build.SUPPORTED_ABIS.firstOrNull()

    // If primaryAbi is not on the unsupported list, it should be fine.
    primaryAbi?.let { abi ->
        if (reactConfigData.unsupportedAbis?.firstOrNull { it.equals(abi, true) } != null) {
            Diagnostics.w(TAG) { "Primary ABI $primaryAbi is on the unsupportedAbis ban list." }
            return false
        }
    }

    val deviceManufacturer = Build.MANUFACTURER
    val deviceName = Build.DEVICE

    // If manufacturer and device are both null, we can't compare it to avoid banned list, accept it.  Or if both are empty strings.
    if (deviceManufacturer.isNullOrEmpty() && deviceName.isNullOrEmpty()) {
        return true
    }

    // Create a comparable string.
    var deviceId = ""
    // Joins the non-empty parts with a slash, e.g. "samsung" and "a10" give "samsung/a10". With
    // only one part present there is no slash. The ban list is matched case-insensitively.
    if (!deviceManufacturer.isNullOrEmpty())
        deviceId += deviceManufacturer
    if (!deviceName.isNullOrEmpty()) {
        if (deviceId.isNotEmpty()) {
            deviceId += "/"
        }
        deviceId += deviceName
    }

    // Look for current device in unsupportedDevices list
    reactConfigData.unsupportedDevices?.let { unsupportedDevices ->

        unsupportedDevices.firstOrNull { it.equals(deviceId, true) }?.let {
            Diagnostics.w(TAG) { "deviceId $deviceId is on the unsupportedDevices ban list." }
            return false
        }
    }

    return true
}
