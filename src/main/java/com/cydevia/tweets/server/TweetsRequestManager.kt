/*
 * Fetches tweet lists by event or team id through a Retrofit service and publishes the outcome on
 * three LiveData streams: the tweet list, an error message and a refreshing flag. Each request
 * clears the error, sets refreshing to true, then enqueues the call with a new callback. That
 * callback clears refreshing and posts either the body or an error message. All updates use
 * postValue, so they may come from any thread.
 */
package com.cydevia.tweets.server

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cydevia.debug.Diagnostics
import com.cydevia.retrofit.tweets.RetrofitTweetsServiceProvider
import com.cydevia.tweets.server.model.Tweet

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private const val TAG = "TweetsRequestManager"

class TweetsRequestManager {
    private val mutableResponseLiveData = MutableLiveData<List<Tweet>>()
    val responseLiveData: LiveData<List<Tweet>>
        get() = mutableResponseLiveData

    private val mutableErrorLiveData = MutableLiveData<String?>()
    val errorLiveData: LiveData<String?>
        get() = mutableErrorLiveData

    private val mutableIsRefreshingLiveData = MutableLiveData(false)
    val isRefreshingLiveData: LiveData<Boolean>
        /**
         * A Kotlin property starting with "is" would otherwise get a Java getter named
         * isRefreshingLiveData().
         */
        @JvmName("getIsRefreshingLiveData")
        get() = mutableIsRefreshingLiveData

    fun requestTweetsByEventId(eventId: String) {
        mutableErrorLiveData.postValue(null)
        mutableIsRefreshingLiveData.postValue(true)
        RetrofitTweetsServiceProvider.getService()?.getTweetsByEventId(eventId)?.let { call ->
            call.enqueue(getCallback())
        }
    }

    fun requestTweetsByTeamId(teamId: String) {
        mutableErrorLiveData.postValue(null)
        mutableIsRefreshingLiveData.postValue(true)
        RetrofitTweetsServiceProvider.getService()?.getTweetsByTeamId(teamId)?.let { call ->
            call.enqueue(getCallback())
        }
    }

    /**
     * A successful response with a null body, or any unsuccessful response, is routed into
     * onFailure, so the error stream receives "Could not retrieve tweets".
     */
    private fun getCallback() = object : Callback<List<Tweet>?> {
        override fun onResponse(call: Call<List<Tweet>?>, response: Response<List<Tweet>?>) {
            mutableIsRefreshingLiveData.postValue(false)
            if (response.isSuccessful) {
                response.body()?.let {
                    mutableResponseLiveData.postValue(it)
                    return@onResponse
                }
            }
            onFailure(call, IllegalStateException("Could not retrieve tweets"))
        }

        // The error stream receives the throwable's message, which may be null, and the throwable
        // is also logged as a warning.
        override fun onFailure(call: Call<List<Tweet>?>, t: Throwable) {
            mutableIsRefreshingLiveData.postValue(false)
            mutableErrorLiveData.postValue(t.message)
            Diagnostics.w(TAG, t)
        }
    }
}
