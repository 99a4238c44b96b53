/*
 * Fetches a V3 playback URL and maps each outcome to a Success or Error result. Both public entry
 * points resolve an mvpd id and call one private fetch. The id is either the currently selected
 * one or one the caller passes in. The fetch checks its inputs, builds device and token
 * parameters, and calls the secure URL service on the IO dispatcher. It then turns the Retrofit
 * response into a result. Apart from the two input checks, every failure carries the same
 * localized generic message, and cancellation is rethrown rather than returned.
 */
package com.cydevia.cbssn.secureurl

import com.cydevia.cbssn.AdobeAccessEnablerImpl
import com.cydevia.cbssn.AdobeHelper
import com.cydevia.data.Configuration
import com.cydevia.debug.Diagnostics
import com.cydevia.retrofit.secureurl.SecureUrlServiceProvider
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.Preferences
import com.cysario.sclib.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Handles fetching of the syncback V3 url.
 */
class SyncbakUrlRequestManager {

    companion object {
        private val TAG = SyncbakUrlRequestManager::class.java.simpleName
        /**
         * Device type codes sent with the request, chosen by whether Configuration reports a
         * tablet.
         */
        private const val TABLET_DEVICE_TYPE = "4"
        private const val PHONE_DEVICE_TYPE = "2"
    }

    /**
     * Callers get exactly one of these two cases, so a when over Result needs no else branch.
     */
    sealed class Result {
        data class Success(val urlInfo: SyncbakUrlInfo) : Result()
        data class Error(val error: SyncbakRequestError) : Result()
    }

    // Uses the currently selected mvpd id
    suspend fun fetchSyncbakV3UrlForMvpd(
        resourceId: String?,
        syncBackUrl: String?,
        syncBackKey: String?,
        station: String?,
        videosLeague: String?
    ): Result {
        // The id is read at call time, so if none is selected the fetch returns the missing-id
        // error.
        val selectedMvpdId = AdobeAccessEnablerImpl.selectedMvpdId
        return fetchSyncbakV3Url(
            selectedMvpdId,
            resourceId,
            syncBackUrl,
            syncBackKey,
            station,
            videosLeague
        )
    }

    // Uses the mvpd id given by the caller
    @Suppress("LongParameterList")
    suspend fun fetchSyncbakV3UrlForParamountPlus(
        resourceId: String?,
        syncBackUrl: String?,
        syncBackKey: String?,
        mvpdId: String?,
        station: String?,
        videosLeague: String?
    ): Result {
        return fetchSyncbakV3Url(
            mvpdId,
            resourceId,
            syncBackUrl,
            syncBackKey,
            station,
            videosLeague
        )
    }

    /* Calls the syncback V3 end point on the IO dispatcher and returns either the
     * playback url info or a SyncbakRequestError.
     */
    private suspend fun fetchSyncbakV3Url(
        mvpdId: String?,
        resourceId: String?,
        syncBackUrl: String?,
        syncBackKey: String?,
        station: String?,
        videosLeague: String?
    ): Result {
        // Missing ids stop the fetch before any network work, with a non-localized message and a
        // null code.
        if (mvpdId.isNullOrEmpty() || resourceId.isNullOrEmpty()) {
            return Result.Error(
                SyncbakRequestError("Missing mvpd id/resource id", null)
            )
        }

        // These checks run before the service and token are built from the URL and key, so neither
        // is attempted when either value is empty.
        if (syncBackUrl.isNullOrEmpty() || syncBackKey.isNullOrEmpty()) {
            Diagnostics.d(TAG) { "V3: syncbakV3 url/key not provided from KS" }
            return Result.Error(
                SyncbakRequestError("Syncbak V3 configuration not provided by KitchenSink", null)
            )
        }

        val deviceType = if (Configuration.isTabletDevice()) TABLET_DEVICE_TYPE else PHONE_DEVICE_TYPE
        // Falls back to "unknown_device" when no installation id is stored under this preference
        // key.
        val deviceSerial = Preferences.getSimplePref("INSTALLATION_ID", "unknown_device")
        val secureUrlService = SecureUrlServiceProvider.getSecureUrlService(syncBackUrl)
        val secureUrlToken = AdobeHelper.getSecureUrlTokenForPublicKey(syncBackKey)
        Diagnostics.d(TAG) { "V3 Request - userKey: $syncBackKey, resourceId: $resourceId, mvpd: $mvpdId, deviceType: $deviceType, station: $station, deviceSerial: $deviceSerial" }

        // The service call runs on the IO dispatcher, and the block's value becomes the function's
        // return value.
        return withContext(Dispatchers.IO) {
            try {
                val response = secureUrlService.getSecureUrlV3(
                    -3,
                    syncBackKey,
                    secureUrlToken,
                    resourceId,
                    mvpdId,
                    deviceType,
                    deviceSerial!!,
                    videosLeague,
                    station
                )
                // A null response leaves the withContext block early through the labeled return
                // with the generic error; otherwise the response is parsed.
                parseResponse(response ?: return@withContext Result.Error(SyncbakRequestError(SportCaster.getInstance().getString(R.string.mvpd_syncback_new_generic_message), null)))
            } catch (t: CancellationException) {
                // propagate cancellation exceptions
                throw t
            } catch (t: Exception) {
                // Cancellation is rethrown by the clause above so it still cancels the coroutine.
                // Any other exception is logged and becomes a generic error with a null code.
                Diagnostics.w(TAG, t)
                Result.Error(
                    SyncbakRequestError(
                        SportCaster.getInstance().getString(R.string.mvpd_syncback_new_generic_message),
                        null
                    )
                )
            }
        }
    }

    /**
     * Cases are checked in order: an HTTP failure or null body first, then a missing URL, and
     * otherwise success.
     */
    private fun parseResponse(response: Response<SyncbakReponseV3>): Result {
        when {
            !response.isSuccessful || response.body() == null -> {
                Diagnostics.w(TAG, "onResponse failed: " + response.message())
                return Result.Error(
                    SyncbakRequestError(
                        SportCaster.getInstance().getString(R.string.mvpd_syncback_new_generic_message),
                        null
                    )
                )
            }
            // The response is successful here but has no URL, so the body's errorCode is passed on
            // to let callers tell the causes apart.
            response.body()?.url.isNullOrEmpty() -> {
                Diagnostics.w(TAG, "onResponse: missing url")
                return Result.Error(
                    SyncbakRequestError(
                        SportCaster.getInstance().getString(R.string.mvpd_syncback_new_generic_message),
                        response.body()?.errorCode
                    )
                )
            }
            else -> {
                val stationName = response.body()?.channel?.stationName
                // Only the URL and station name are carried over, and the title, id and tracking
                // id stay null. isValidPlaybackUrl is true because the URL was checked to be
                // non-empty above.
                val syncbakUrlInfo = SyncbakUrlInfo(response.body()?.url, channelName = stationName)
                return Result.Success(syncbakUrlInfo)
            }
        }
    }
}
