/*
 * Stores a TFSSportsToken as a Gson JSON string under one key in its own preferences store and
 * reads it back on demand. It also decides from an expiration timestamp string whether a token is
 * still usable. Callers pass that string to isTokenExpired themselves, and a null, unparseable or
 * past time counts as expired.
 */
package com.cydevia.teampage.tfs_sports.repo

import com.cydevia.data.persistence.common.PersistenceHelper
import com.cydevia.debug.Diagnostics
import com.cydevia.gson.GsonProvider
import com.cydevia.teampage.tfs_sports.server.model.TFSSportsToken

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Used to cache the TFS Token.
 */
object TFSSportsCache {

    val persistenceHelper = PersistenceHelper(TFS_SPORTS_PREFS_NAME)

    /**
     * Caches a [TFSSportsToken].
     */
    fun cacheToken(token: TFSSportsToken) {
        val json = GsonProvider.gson.toJson(token)
        persistenceHelper.writeString(TFS_SPORTS_TOKEN_KEY, json)
    }

    /**
     * Returns the cached token or null if there is no cached token.
     */
    fun getCachedToken(): TFSSportsToken? {
        val json = persistenceHelper.readString(TFS_SPORTS_TOKEN_KEY, null)
        return if (json != null) GsonProvider.gson.fromJson(json, TFSSportsToken::class.java) else null
    }

    /**
     * Returns true if the token has expired.
     */
    fun isTokenExpired(expirationTime: String?): Boolean {
        if (expirationTime == null) {
            return true
        }
        // Expected format: seven fractional-second digits followed by a zone designator.
        try {
            val df = SimpleDateFormat(EXPIRATION_PARSE_STRING, Locale.getDefault())
            // SimpleDateFormat's SSS reads milliseconds, so fraction digits past the third are
            // dropped first. For example, ".1234567Z" becomes ".123Z".
            val expirationDate = df.parse(expirationTime.replace(Regex("(\\.\\d{3})\\d+"), "\$1"))
            // A time equal to now is not before it, so it counts as expired.
            return if (Date().before(expirationDate)) {
                Diagnostics.d(TAG) { "The token is not expired." }
                false
            } else {
                Diagnostics.d(TAG) { "The token has already expired." }
                true
            }
        } catch (e: Exception) {
            Diagnostics.d(TAG) { "Invalid token expiration time format: $expirationTime" }
        }
        // Reached only when parsing throws, so a malformed time is treated as expired.
        return true
    }

    private const val EXPIRATION_PARSE_STRING = "yyyy-MM-dd'T'HH:mm:ss.SSSX"
    private const val TFS_SPORTS_PREFS_NAME = "tfsSportsPrefsName"
    private const val TFS_SPORTS_TOKEN_KEY = "TFSSportsToken"
    private val TAG = TFSSportsCache::class.java.simpleName

}
