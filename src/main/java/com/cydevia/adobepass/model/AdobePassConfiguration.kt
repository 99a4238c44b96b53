/*
 * Groups device, client type, OS and requestor settings; each may be null.
 */
package com.cydevia.adobepass.model

data class AdobePassConfiguration(
    val device: String?,
    val clientType: String?,
    val os: String?,
    val requestor: AdobePassRequestor?
)
