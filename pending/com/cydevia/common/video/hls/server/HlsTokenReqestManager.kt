/*
 * Requests an HLS token from the video service and reports the outcome through two LiveData
 * holders, one for a usable response and one for an error message. A caller invokes
 * requestNewHlsToken, which clears the previous error, builds a request body from the user id and
 * a fixed package code, and enqueues the call asynchronously. A single shared callback then posts
 * either the response body or an error string. Because results go through postValue, observers
 * receive them on the main thread after the callback has returned.
 */
package com.cydevia.common.video.hls.server

import androidx.lifecycle.MutableLiveData

import com.cydevia.common.video.hls.server.model.HlsTokenRequest
import com.cydevia.common.video.hls.server.model.HlsTokenResponse
import com.cydevia.debug.Diagnostics
import com.cydevia.retrofit.video.VideoServiceProvider
import com.cydevia.settings.debug.DebugSettingsRepository

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private const val PACKAGE_NAME_FOR_HLS_TOKEN = "CBS_ALL_ACCESS_PACKAGE"
private val TAG = "HlsTokenReqestManager"
class HlsTokenReqestManager {
    // api key for CBS all access plans
    private val apiKey : String
        get() {
            // The key is re-evaluated on every read, so changing either debug setting affects the
            // next request without recreating the manager.
            return if (DebugSettingsRepository.useCbsQaLiveVideos() || DebugSettingsRepository.useLiveVideoDebugApi()) {
                "YOUR_QA_API_KEY"
            } else "YOUR_PROD_API_KEY" // this is prod key
        }
    val hlsResponseLiveData = MutableLiveData<HlsTokenResponse>()
    val hlsResponseErrorLiveData = MutableLiveData<String>()

    private val tokenObserver = object : Callback<HlsTokenResponse> {
        override fun onResponse(call: Call<HlsTokenResponse?>, response: Response<HlsTokenResponse?>) {
            // Branches are checked in order: an HTTP failure status is reported before the body is
            // inspected.
            when {
                response.isSuccessful.not() -> {
                    Diagnostics.w(TAG, "Unsuccessful call - ${response.code()}" )
                    hlsResponseErrorLiveData.postValue("request unsuccessful")
                }
                // A successful status whose body is null or whose token is null or empty is still
                // posted as an error, so hlsResponseLiveData only ever receives a body carrying a
                // non-empty token.
                response.body()?.token.isNullOrEmpty() -> {
                    Diagnostics.w(TAG, "Unsuccessful call - null hlsParams}" )
                    hlsResponseErrorLiveData.postValue("invalid request, null hlsParams returned")
                }
                else -> {
                    hlsResponseLiveData.postValue(response.body())
                }
            }
        }

        override fun onFailure(call: Call<HlsTokenResponse?>, t: Throwable) {
            Diagnostics.w(TAG, "onFailure ${t.localizedMessage}" )
            hlsResponseErrorLiveData.postValue(t.localizedMessage)
        }
    }

    fun requestNewHlsToken(userId: String, hlsJWTTokenUrl : String?) {
        // Clearing the error first keeps observers from treating a message left over from an
        // earlier request as the result of this one.
        hlsResponseErrorLiveData.postValue(null)
        // Prefer the full token url when one is given; otherwise fall back to the default endpoint.
        if (hlsJWTTokenUrl != null) {
            Diagnostics.d(TAG, "Fetching HLS token using full url: $hlsJWTTokenUrl" )
            val hlsUrlRequest = VideoServiceProvider.videoService?.getTokenForHLSStreamWithUrl(apiKey, HlsTokenRequest(userId, PACKAGE_NAME_FOR_HLS_TOKEN), hlsJWTTokenUrl )
            // The early return only happens when a call was actually built; if videoService or the
            // call is null, control falls through to the default endpoint below.
            hlsUrlRequest?.apply {
                enqueue(tokenObserver)
                return
            }
        }
        // If videoService is null here too, nothing is enqueued and neither LiveData receives
        // anything beyond the cleared error.
        val hlsRequest = VideoServiceProvider.videoService?.getTokenForHLSStream(apiKey, HlsTokenRequest(userId, PACKAGE_NAME_FOR_HLS_TOKEN))
        hlsRequest?.enqueue(tokenObserver)
    }
}
