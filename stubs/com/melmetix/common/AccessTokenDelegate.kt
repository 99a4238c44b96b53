// Stands in for part of the engagement / comments SDK (com.melmetix; only part of it is in the sources).
package com.melmetix.common

/** Where the app keeps the user's access token: read before requests, given any token the server issues. */
interface AccessTokenDelegate {
    fun getAccessToken(): String?
    fun storeAccessToken(accessToken: String?)
}
