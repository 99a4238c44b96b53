/*
 * Describes the device as JSON for a header value: getHeaderValue fills a private payload from
 * Build fields and Configuration, serializes it with the shared Gson instance and Base64-encodes
 * the bytes.
 */
package com.cydevia.adobepass.device

import android.os.Build
import android.util.Base64

import com.cydevia.data.Configuration
import com.cydevia.gson.GsonProvider
import com.google.gson.annotations.SerializedName

object AdobeDeviceInfo {

    fun getHeaderValue(): String {
        // Only a device that Configuration reports as a tablet is sent as Tablet; every other
        // device is sent as MobilePhone.
        val payload = DeviceInfoPayload(
            primaryHardwareType = if (Configuration.isTabletDevice()) "Tablet" else "MobilePhone",
            model = Build.MODEL,
            manufacturer = Build.MANUFACTURER,
            osName = "Android",
            osVendor = "Google",
            osVersion = Build.VERSION.RELEASE
        )
        val json = GsonProvider.getGson().toJson(payload)
        // NO_WRAP keeps the encoded value on one line, so no newline ends up inside the header.
        return Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP)
    }

    private data class DeviceInfoPayload(
        @SerializedName("primaryHardwareType") val primaryHardwareType: String,
        @SerializedName("model") val model: String?,
        @SerializedName("manufacturer") val manufacturer: String?,
        @SerializedName("osName") val osName: String,
        @SerializedName("osVendor") val osVendor: String,
        @SerializedName("osVersion") val osVersion: String?
    )
}
