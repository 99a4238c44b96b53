/*
 * Persists one FMS response along with its expiry and the ad identity in effect when it was
 * stored. cacheFmsResponse writes the JSON, an expiry taken from the response TTL, the advertising
 * ID and the limit-tracking flag. getCachedFmsResponse returns the response only while it is more
 * than an hour from expiry and the ad identity is unchanged. It clears the cache when the identity
 * differs or the JSON fails to parse.
 */
package com.cydevia.common.video.fms

import com.cydevia.common.ads.AdSetup
import com.cydevia.common.video.fms.server.model.FmsResponse
import com.cydevia.data.persistence.common.PersistenceHelper
import com.cydevia.debug.Diagnostics
import com.cydevia.gson.GsonProvider
import com.google.gson.JsonSyntaxException
import java.util.Date
import java.util.concurrent.TimeUnit

private const val TAG = "FmsRepository"

private const val ISLAT_AT_CACHE_KEY = "isLatForCache"
private const val ADID_AT_CACHE_KEY = "adidForCache"

private const val RESPONSE_KEY = "responseKey"
private const val RESPONSE_EXPIRES_EPOCH = "expiresEpoch"

class FmsRepository {

    /**
     * A response counts as expired one hour before its stored expiry.
     */
    private val minGraceTime = TimeUnit.HOURS.toMillis(1)

    private val persistenceHelper = PersistenceHelper("FmsRepository")

    fun getCachedFmsResponse(): FmsResponse? {
        // The expiry is stored in epoch seconds, and a missing value reads as 0 and so counts as
        // expired. For example, a stored 1,086,400 s is usable while now is before 1,082,800,000
        // ms.
        val expiresEpoch = persistenceHelper.readLong(RESPONSE_EXPIRES_EPOCH, 0L)
        val expiresMillis = TimeUnit.SECONDS.toMillis(expiresEpoch)
        val isCacheValid = expiresMillis > System.currentTimeMillis() + minGraceTime
        if (!isCacheValid) {
            Diagnostics.i(TAG, "fmsResponse is expired!")
            return null
        }
        val cachedResponseJson = persistenceHelper.readString(RESPONSE_KEY, "")
        if (cachedResponseJson.isNullOrEmpty()) {
            return null
        }
        val currentAdId = AdSetup.getAdvertisingId() ?: ""
        val cachedAdId = persistenceHelper.readString(ADID_AT_CACHE_KEY, "")
        val currentIsLat = AdSetup.getAdvertisingLimitTrackingFlag()
        // The default of true means a missing flag matches only when limit tracking is currently
        // on.
        val cachedIsLat = persistenceHelper.readBoolean(ISLAT_AT_CACHE_KEY, true)
        val isIdTypeValid = currentAdId == cachedAdId && currentIsLat == cachedIsLat
        if (!isIdTypeValid) {
            Diagnostics.v(TAG, "cachedResponse invalid due to changed ad id or isLat flag")
            clearFmsCache()
            return null
        }
        var cachedResponse: FmsResponse
        try {
            cachedResponse = GsonProvider.getGson().fromJson(cachedResponseJson, FmsResponse::class.java)
        } catch (e: JsonSyntaxException) {
            Diagnostics.w(TAG, "unable to parse cached exception, clearing cache")
            clearFmsCache()
            return null
        }

        if (Diagnostics.getInstance().isEnabled) {
            Diagnostics.v(TAG, "cachedResponse will be used until ${Date(expiresMillis - minGraceTime)}:\n$cachedResponse")
        }
        return cachedResponse
    }

    fun cacheFmsResponse(fmsResponse: FmsResponse) {
        val epochSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        // A null TTL adds nothing, so the expiry equals the write time and the response is never
        // served from the cache; any TTL of one hour or less behaves the same way.
        val expiresEpoch = epochSeconds + (fmsResponse.fmsIdTtl ?: 0)
        persistenceHelper.writeLong(RESPONSE_EXPIRES_EPOCH, expiresEpoch)
        val json = GsonProvider.getGson().toJson(fmsResponse)
        persistenceHelper.writeString(RESPONSE_KEY, json)
        persistenceHelper.writeString(ADID_AT_CACHE_KEY, AdSetup.getAdvertisingId() ?: "")
        persistenceHelper.writeBoolean(ISLAT_AT_CACHE_KEY, AdSetup.getAdvertisingLimitTrackingFlag())
    }

    fun clearFmsCache() {
        persistenceHelper.removeKey(RESPONSE_EXPIRES_EPOCH)
        persistenceHelper.removeKey(RESPONSE_KEY)
        persistenceHelper.removeKey(ADID_AT_CACHE_KEY)
        persistenceHelper.removeKey(ISLAT_AT_CACHE_KEY)
    }
}
