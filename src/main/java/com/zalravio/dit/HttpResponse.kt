package com.zalravio.dit

/**
 * Defines the result of an action performed by an HTTP client.
 */
data class HttpResponse(val status: Int = 0, val body: String?, val headers: List<String>? = null)
