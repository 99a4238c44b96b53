/*
 * Result of the IrisService call: a nullable list of notification entries plus an endpoint string.
 */
package com.cydevia.settings.debug.model

class TestIrisResponse {
    val notifications: List<TestIrisNotificationModel>? = null
    val endpoint: String? = null
}
