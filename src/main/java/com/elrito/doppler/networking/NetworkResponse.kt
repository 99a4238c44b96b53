/*
 * Holds one HTTP response's body text, status code and headers.
 */
package com.elrito.doppler.networking

internal data class NetworkResponse(
    val bodyString: String,
    val responseCode: Int,
    val responseHeaders: Map<String, String?>
)
