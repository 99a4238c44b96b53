/*
 * Fetches a JWT token over Retrofit and publishes the outcome through two LiveData streams.
 * requestNewJwtToken clears the error stream, builds the request body, picks the full-URL or
 * default endpoint, and enqueues a call whose shared callback posts either the response or an
 * error string. The API key is chosen per request from debug settings. Observers need to watch
 * both streams, since each completed call reports to only one of them.
 */
package com.cydevia.common.video.hls.server

import androidx.lifecycle.MutableLiveData

import com.cydevia.common.utils.KeyStore
import com.cydevia.common.video.hls.server.model.JwtTokenRequest
import com.cydevia.common.video.hls.server.model.JwtTokenResponse
import com.cydevia.debug.Diagnostics
import com.cydevia.retrofit.video.VideoServiceProvider
import com.cydevia.settings.debug.DebugSettingsRepository

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class JwtTokenReqestManager {

    /**
     * Receives the body only when the HTTP call succeeded and the token is neither null nor empty.
     */
    val jwtResponseLiveData = MutableLiveData<JwtTokenResponse>()
    /**
     * Null means no error for the current request, because each request resets it before
     * enqueuing.
     */
    val jwtResponseErrorLiveData = MutableLiveData<String?>()

    /**
     * One callback instance is shared by both endpoints, so either path reports through the same
     * two streams.
     */
    private val tokenObserver = object : Callback<JwtTokenResponse?> {
        override fun onResponse(call: Call<JwtTokenResponse?>, response: Response<JwtTokenResponse?>) {
            if (!response.isSuccessful) {
                Diagnostics.w(TAG, "Unsuccessful call - ${response.code()}")
                jwtResponseErrorLiveData.postValue("request unsuccessful")
            } else if (response.body()?.token.isNullOrEmpty()) {
                Diagnostics.w(TAG, "Unsuccessful call - null hlsParams}")
                jwtResponseErrorLiveData.postValue("invalid request, null hlsParams returned")
            } else {
                jwtResponseLiveData.postValue(response.body())
            }
        }

        override fun onFailure(call: Call<JwtTokenResponse?>, t: Throwable) {
            Diagnostics.w(TAG, "onFailure ${t.localizedMessage}")
            // localizedMessage may be null, which is the same value posted when a request starts.
            jwtResponseErrorLiveData.postValue(t.localizedMessage)
        }
    }

    fun requestNewJwtToken(userId: String?, jwtTokenUrl: String?) {
        // null out the error so that observers of the response error live data won't interpret an old error message as a new one
        jwtResponseErrorLiveData.postValue(null)

        // a missing user id is sent with an empty package code
        val requestBody = if (userId == null) JwtTokenRequest(null, "") else JwtTokenRequest(userId, PACKAGE_NAME_FOR_JWT_TOKEN)
        // prefer to using full url when supplied
        jwtTokenUrl?.let {
            // After enqueue, let returns Unit, so the elvis fallback runs when no URL is given or
            // when videoService is null, and in that last case the fallback does nothing either.
            Diagnostics.d(TAG, "Fetching JWT token using full url: $jwtTokenUrl")
            VideoServiceProvider.videoService?.getJwtTokenWithUrl(getApiKey(), requestBody, jwtTokenUrl)?.enqueue(tokenObserver)
        } ?: VideoServiceProvider.videoService?.getJwtToken(getApiKey(), requestBody)?.enqueue(tokenObserver)
    }

    /**
     * The settings are read on every request, so toggling either debug switch affects the next
     * call.
     */
    private fun getApiKey(): String {
        return if (DebugSettingsRepository.useCbsQaLiveVideos() || DebugSettingsRepository.useLiveVideoDebugApi()) {
            KeyStore.qaApiKey
        } else {
            KeyStore.prodApiKey
        }
    }

}
