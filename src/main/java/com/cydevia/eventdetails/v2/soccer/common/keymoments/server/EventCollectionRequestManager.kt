/*
 * Fetches one game's key-moment event collection from the CMS service asynchronously and publishes
 * the outcome through two LiveData fields that callers observe. A successful call posts the parsed
 * model to responseLiveData. Any failure posts a message to responseErrorLiveData and leaves
 * responseLiveData at its previous value. Each call starts a new, independent request, so
 * overlapping calls can post their results in either order.
 */
package com.cydevia.eventdetails.v2.soccer.common.keymoments.server

import androidx.lifecycle.MutableLiveData
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.soccer.common.keymoments.server.models.EventCollectionModel
import com.cydevia.retrofit.cms.CMSServiceProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Manages a single method call that queries for the Key Moments live data.
 */
class EventCollectionRequestManager {

    val responseLiveData: MutableLiveData<EventCollectionModel> = MutableLiveData()
    val responseErrorLiveData: MutableLiveData<String?> = MutableLiveData()

    fun requestEventCollection(gameAbbrev: String) {
        // Clears any earlier error first, so observers do not keep showing a stale failure while
        // the new request runs.
        responseErrorLiveData.postValue(null)
        CMSServiceProvider.getService().getEventCollection(-3, gameAbbrev).enqueue(object : Callback<EventCollectionModel> {
            override fun onResponse(call: Call<EventCollectionModel>, response: Response<EventCollectionModel>) {
                // A 2xx status with an empty body counts as a failure, and the message then
                // carries the HTTP code.
                if (response.isSuccessful && null != response.body()) {
                    Diagnostics.i(TAG, "${response.body()?.events?.eventsList?.size} KeyMoments from CMS")
                    responseLiveData.postValue(response.body())
                }
                else {
                    failed("Failed request(${response.code()}) for $gameAbbrev")
                }
            }

            override fun onFailure(call: Call<EventCollectionModel>, t: Throwable) {
                failed(t.message ?: "eventCollection request failed")
            }

            private fun failed(message: String) {
                Diagnostics.w(TAG, message)
                responseErrorLiveData.postValue(message)
            }
        })
    }

}

private const val TAG = "EventCollectionRequestManager"
