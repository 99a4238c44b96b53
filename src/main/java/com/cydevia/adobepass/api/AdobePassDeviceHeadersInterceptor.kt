package com.cydevia.adobepass.api

import com.cydevia.adobepass.device.AdobeDeviceIdentifier
import com.cydevia.adobepass.device.AdobeDeviceInfo
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the device description and the device identifier that Adobe Pass expects on every call,
 * DCR and API alike.
 */
class AdobePassDeviceHeadersInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("X-Device-Info", AdobeDeviceInfo.getHeaderValue())
            .header("X-Device-Identifier", AdobeDeviceIdentifier.getHeaderValue())
            .build()
        return chain.proceed(request)
    }
}
