/*
 * Requests an FMS id from the video service and publishes the outcome through two LiveData fields.
 * requestNewFmsId launches a coroutine on the application scope, which waits for the DVR API key,
 * builds the body with getRequestParams and enqueues the Retrofit call. The callback then posts
 * either the parsed response or an error text. A call made while the previous launch is still
 * running is ignored.
 */
package com.cydevia.common.video.fms.server

import androidx.lifecycle.MutableLiveData

import com.cydevia.common.utils.ApplicationCoroutineScopeManager
import com.cydevia.common.utils.KeyStore
import com.cydevia.common.video.fms.server.model.App
import com.cydevia.common.video.fms.server.model.Device
import com.cydevia.common.video.fms.server.model.FmsRequest
import com.cydevia.common.video.fms.server.model.FmsResponse
import com.cydevia.common.video.fms.server.model.Identifiers
import com.cydevia.debug.Diagnostics
import com.cydevia.retrofit.video.VideoServiceProvider

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private const val IFA_TYPE = "aaid"
/**
 * Fixed bundle value placed in every request body by getRequestParams.
 */
private const val APP_BUNDLE_ID = "com.handmark.sportcaster.android"


internal const val TAG = "FmsRequestManger"

class FmsRequestManger {
    /**
     * Gets a value only when the HTTP call succeeded and its body carries non-null fmsParams.
     */
    val fmsResponseLiveData = MutableLiveData<FmsResponse>()
    /**
     * Reset to null at the start of each launched attempt, so null means no error has been
     * reported for the current attempt.
     */
    val fmsResponseErrorLiveData = MutableLiveData<String?>()

    /**
     * The job stays active only until the call is enqueued, not until the response arrives.
     */
    private var requestFmsJob: Job? = null

    fun requestNewFmsId(limitAdTracking: Boolean, adId: String?, userId: String?, emailHash: String?, subscriberId: String?) {

        if (requestFmsJob?.isActive == true) {
            Diagnostics.v(TAG, "Already requesting!")
            return
        }

        requestFmsJob = ApplicationCoroutineScopeManager.applicationCoroutineScope.launch {
            // Clearing first keeps an error from an earlier attempt from showing during this one.
            fmsResponseErrorLiveData.postValue(null)
            // If videoService is null, nothing is enqueued and only the cleared error is posted.
            val fmsrequest = VideoServiceProvider.videoService?.getFrequencyManagementServiceId(
                KeyStore.getDvrApiKeyWhenReady(),
                getRequestParams(limitAdTracking, adId, userId, emailHash, subscriberId)
            )

            fmsrequest?.enqueue(object : Callback<FmsResponse?> {
                override fun onResponse(call: Call<FmsResponse?>, response: Response<FmsResponse?>) {
                    // The body is turned into a string only when diagnostics are enabled.
                    if (Diagnostics.getInstance().isEnabled) {
                        Diagnostics.v(TAG, response.body().toString())
                    }

                    // Non-2xx codes end here without touching fmsResponseLiveData.
                    if (!response.isSuccessful) {
                        Diagnostics.w(TAG, "Unsuccessful call - ${response.code()}")
                        fmsResponseErrorLiveData.postValue("request unsuccessful")
                        return
                    }

                    // A successful response with a null body or null fmsParams is also reported as
                    // an error.
                    if (response.body()?.fmsParams == null) {
                        Diagnostics.w(TAG, "Unsuccessful call - null fmsParams}")
                        fmsResponseErrorLiveData.postValue("invalid request, null fmsParams returned")
                        return
                    }

                    fmsResponseLiveData.postValue(response.body())

                }

                // A null localizedMessage posts null, the same value used to clear the error.
                override fun onFailure(call: Call<FmsResponse?>, t: Throwable) {
                    Diagnostics.w(TAG, "onFailure ${t.localizedMessage}")
                    fmsResponseErrorLiveData.postValue(t.localizedMessage)
                }
            })
        }
    }

    /**
     * Example: with limitAdTracking true and adId "x", the body has Device(1) and ifa null. With
     * false, it has Device(0) and ifa "x". ifatype is set in both cases.
     */
    private fun getRequestParams(limitAdTracking: Boolean, adId: String?, userid: String?, emailhash: String?, subscriberid: String?): FmsRequest {
        val app = App(bundle = APP_BUNDLE_ID, googleDai = 0, webhost = "", coppa = 0)
        val device = Device(if (limitAdTracking) 1 else 0)
        val identifiers = Identifiers(
            emailhash = emailhash,
            ifa = if (limitAdTracking) null else adId,
            ifatype = IFA_TYPE,
            subscriberid = subscriberid,
            userid = userid,
        )
        return FmsRequest(app, device, identifiers)
    }
}
