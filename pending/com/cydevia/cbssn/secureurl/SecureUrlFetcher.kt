/*
 * Requests a secure stream URL from a remote service and publishes the outcome through two
 * LiveData streams instead of a return value. Both public entry points pass their inputs to
 * fetchSecureUrl, which clears the last error, validates the ids and location, picks a service and
 * key, and enqueues an asynchronous call. The shared callback object posts a SecureUrlInfo when
 * the body carries a non-empty URL, and a SecureUrlError in every other case. Results arrive
 * through postValue, so they can reach observers after the fetch call has returned.
 */
package com.cydevia.cbssn.secureurl

import androidx.lifecycle.MutableLiveData
import com.cydevia.cbssn.AdobeAccessEnablerImpl
import com.cydevia.cbssn.AdobeHelper
import com.cydevia.common.utils.KeyStore
import com.cydevia.data.Configuration
import com.cydevia.debug.Diagnostics
import com.cydevia.retrofit.secureurl.SecureUrlService
import com.cydevia.retrofit.secureurl.SecureUrlServiceProvider
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SecureUrlFetcher {

    /** Live data to allow the callers to observe for updates on the secure url response */
    val secureUrlLiveData = MutableLiveData<SecureUrlInfo>()

    /** Live data to allow the callers to observe for updates on the error response */
    val secureUrlErrorLiveData = MutableLiveData<SecureUrlError>()

    private var resourceId = ""

    private var provider = ""

    private val tablet = "4"
    private val phone = "2"

    /** Class to receive the secure url response */
    private val secureUrlReceiver = object : Callback<SecureUrlResponse> {

        override fun onResponse(call: Call<SecureUrlResponse>, response: Response<SecureUrlResponse>) {
            // A non-2xx status or an empty body has no parsed ERROR_CODE to pass on, so it becomes
            // a generic error with a null code.
            if (!response.isSuccessful || response.body() == null) {
                Diagnostics.w(TAG, "onResponse failed: ${response.message()}")
                onError(null)
            } else {
                val responseBody = response.body()
                // A successful HTTP reply can still lack a URL; only in that case is the server's
                // ERROR_CODE forwarded, such as 462 for an expired token.
                if (!responseBody?.url.isNullOrEmpty()) {
                    secureUrlLiveData.postValue(SecureUrlInfo(
                        secureUrl = responseBody?.url,
                        channelName = responseBody?.channel?.stationName
                    ))
                } else {
                    Diagnostics.w(TAG, "onResponse: missing url")
                    onError(responseBody?.errorCode)
                }

            }
        }

        // Network and parsing failures are reported the same way as a bad status, with a null
        // code.
        override fun onFailure(call: Call<SecureUrlResponse>, t: Throwable) {
            Diagnostics.w(TAG, "onFailure: ${t.message}")
            onError(null)
        }

        // Every callback failure shares one localized message, so syncBackErrorCode is the only
        // field that tells the cases apart.
        private fun onError(code: Int?) {
            val message = SportCaster.getInstance().getString(R.string.mvpd_syncback_new_generic_message)
            secureUrlErrorLiveData.postValue(SecureUrlError(message, code))
        }
    }

    private fun fetchSecureUrl(mvpdId: String?, resourceId: String, syncBackUrl: String?, syncBackKey: String?, locationNeeded: Boolean = false, lat: String = "", lon: String = "") {

        // With postValue only the latest pending value is dispatched, so if validation fails just
        // below, observers get that error rather than this null.
        secureUrlErrorLiveData.postValue(null)

        this.resourceId = resourceId

        // Validation errors use fixed English text and a null code, unlike the localized message
        // the callback posts.
        if (mvpdId.isNullOrEmpty() || resourceId.isEmpty()) {
            secureUrlErrorLiveData.postValue(
                SecureUrlError("Missing mvpd id/resource id", null)
            )
            return
        }

        // Latitude and longitude are checked only when locationNeeded is true; otherwise they are
        // ignored.
        if (locationNeeded && (lat.isEmpty() || lon.isEmpty())) {
            secureUrlErrorLiveData.postValue(
                SecureUrlError("Missing location info for a location restricted content!", null)
            )
            return
        }

        val deviceType = if (Configuration.isTabletLayout()) tablet else phone
        // The custom endpoint is used only when both URL and key are present; for example, a URL
        // with a null key falls back to the default service.
        val secureUrlService: SecureUrlService = if (syncBackUrl.isNullOrEmpty() || syncBackKey.isNullOrEmpty()) {
            Diagnostics.d(TAG, "secure url/key passed in empty. Falling back to the default secure url fetcher")
            SecureUrlServiceProvider().secureUrlService
        } else {
            SecureUrlServiceProvider.getSecureUrlService(syncBackUrl)
        }
        // The key falls back on its own: an empty URL with a non-empty key still sends the
        // supplied key to the default service.
        val keyTosend = if (syncBackKey.isNullOrEmpty()) KeyStore.secureUrlPublicKeyLegacy else syncBackKey
        if (locationNeeded) {
            secureUrlService.getSecureUrlWithLocation(
                -3,
                keyTosend,
                AdobeHelper.getSecureUrlTokenForPublicKey(keyTosend),
                resourceId,
                mvpdId,
                deviceType,
                lat,
                lon
            ).enqueue(secureUrlReceiver)
        } else {
            secureUrlService.getSecureUrl(
                -3,
                keyTosend,
                AdobeHelper.getSecureUrlTokenForPublicKey(keyTosend),
                resourceId,
                mvpdId,
                deviceType
            ).enqueue(secureUrlReceiver)
        }
    }

    /**
     * The MVPD id is read from AdobeAccessEnablerImpl.selectedMvpdId, so a null or empty selection
     * posts the missing-id error.
     */
    fun fetchSecureUrlForMvpd(resourceId: String, syncBackUrl: String?, syncBackKey: String?, locationNeeded : Boolean = false, lat : String = "", lon : String = "") {
        fetchSecureUrl(
            AdobeAccessEnablerImpl.selectedMvpdId, resourceId, syncBackUrl, syncBackKey, locationNeeded, lat, lon
        )
    }

    fun fetchSecureUrlForParamountPlus(resourceId: String, syncBackUrl: String?, syncBackKey: String?, mvpdId : String, locationNeeded : Boolean = false, lat : String = "", lon : String = "") {
        provider = mvpdId
        fetchSecureUrl(mvpdId, resourceId, syncBackUrl, syncBackKey, locationNeeded, lat, lon)
    }

    companion object {
        private const val TAG = "SecureUrlFetcher"
    }
}
