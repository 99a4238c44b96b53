/*
 * Fetches a live blog, by game id or by event id, from the Fly service and publishes the first
 * blog of the response on a read-only LiveData. Both request methods send the same query map built
 * from the app config and share one callback object, so results from either path land on the same
 * field. Transport failures and empty results post a message to a private error field and log a
 * warning.
 */
package com.cydevia.eventdetails.v2.game.server

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.game.model.liveblog.LiveBlog
import com.cydevia.eventdetails.v2.game.model.liveblog.LiveBlogResponse
import com.cydevia.retrofit.QueryMapUtil
import com.cydevia.retrofit.fly.FlyServiceProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private const val TAG = "LiveBlogRequestManager"

class LiveBlogRequestManager {
    private val mutableLiveBlogResponseLiveData = MutableLiveData<LiveBlog>()
    /**
     * Exposes the mutable field only as LiveData, so only this class can post to it.
     */
    val liveBlogResponseLiveData: LiveData<LiveBlog> get() = mutableLiveBlogResponseLiveData
    private val liveBlogErrorResponseLiveData = MutableLiveData<String?>()

    /**
     * The enqueued call runs asynchronously and its result arrives later through liveBlogCallback.
     * The safe call skips the request when the service returns no call.
     */
    fun requestLiveBlogForGame(gameId: String) {
        FlyServiceProvider.getService().getLiveBlogGameId(
                -3,
                gameId,
                getQueryParams())
                ?.enqueue(liveBlogCallback)
    }

    fun requestLiveBlogForEvent(eventId: String) {
        FlyServiceProvider.getService().getLiveBlogEventId(
                -3,
                eventId,
                getQueryParams())
                ?.enqueue(liveBlogCallback)
    }

    private val liveBlogCallback = object : Callback<LiveBlogResponse> {
        override fun onFailure(call: Call<LiveBlogResponse>, t: Throwable) {
            liveBlogErrorResponseLiveData.postValue(t.message)
            Diagnostics.w(TAG, t.message)
        }

        override fun onResponse(call: Call<LiveBlogResponse>, response: Response<LiveBlogResponse>) {
            if (response.isSuccessful) {
                val data = response.body()?.data
                // Only the first entry of the data list is published. A null body, a null list or
                // an empty list each post the literal string "null" to the error field.
                data?.firstOrNull().apply {
                    this?.let { mutableLiveBlogResponseLiveData.postValue(it) } ?: run {
                        liveBlogErrorResponseLiveData.postValue("null")
                        Diagnostics.w(TAG, "null live blog response")
                    }
                }
            } else {
                Diagnostics.w(TAG, "Get Live Blog request was unsuccessful.")
            }
        }
    }

    private fun getQueryParams(): Map<String?, String?> {
        val queryParams = AppConfigManager.queryParamsForLiveBlog

        if (queryParams.isNullOrEmpty()) {
            Diagnostics.w(TAG, "Live Blog Query Param empty in AppConfig, not using any query params!")
        }
        return QueryMapUtil.queryStringSnippetToMap(queryParams)
    }
}
