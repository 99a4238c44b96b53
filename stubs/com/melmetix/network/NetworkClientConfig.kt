// Stands in for part of the engagement / comments SDK (com.melmetix; only part of it is in the sources).
package com.melmetix.network

/** Settings of the HTTP client: the User-Agent sent with every request. */
data class NetworkClientConfig(val userAgent: String)
