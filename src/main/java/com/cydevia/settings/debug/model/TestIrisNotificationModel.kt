/*
 * One test notification entry with a payload and a base URL. Assigning payload replaces every
 * {DEVICE_TOKEN} placeholder with the current Airship channel id, and setBaseUrl returns the model
 * so calls can chain.
 */
package com.cydevia.settings.debug.model

import com.urbanairship.UAirship

class TestIrisNotificationModel : ITestNotificationData {
    val display: String? = null
    private var baseUrl: String? = null
    var payload: String? = null
        set(value) {
            field = value
            val token = UAirship.shared().channel.id
            val current = field
            // If either the payload or the channel id is null, the value is kept as assigned.
            if (current != null && token != null) {
                field = current.replace("{DEVICE_TOKEN}", token)
            }
        }

    fun setBaseUrl(baseUrl: String?): TestIrisNotificationModel {
        this.baseUrl = baseUrl
        return this
    }

    fun getBaseUrl(): String? {
        return this.baseUrl
    }
}
