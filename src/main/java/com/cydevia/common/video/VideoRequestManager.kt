/*
 * Fetches lists of videos over a network service and publishes the outcome through LiveData that
 * callers observe. Each request method sets a shared in-progress flag, clears the last error, then
 * enqueues an asynchronous call. Its callback clears the flag and posts either the parsed list or
 * an error message. Two of the three methods feed the same on-demand list, while the shorts
 * request feeds a separate list. All three share one error stream and one flag, so overlapping
 * requests overwrite each other's status.
 */
package com.cydevia.common.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.common.video.model.VideoModel
import com.cydevia.debug.Diagnostics
import com.cydevia.retrofit.QueryMapUtil
import com.cydevia.retrofit.fly.FlyService
import com.cydevia.retrofit.fly.FlyServiceProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private const val TAG = "VideoRequestManager"

class VideoRequestManager {

    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * Receives the results of both requestVideos and requestHomeNewsMutedAutoplayVods, so
     * observers see whichever call answered last.
     */
    private val videosResponseLiveData = MutableLiveData<List<VideoOnDemandInterface>>()
    private val relatableVideoLiveData = MutableLiveData<List<RelatableVideo>>()
    /**
     * Holds the latest failure message; each request posts null first so that a stale error is
     * cleared before the new call runs.
     */
    private val videosErrorLiveData = MutableLiveData<String?>()
    /**
     * Set when any request starts and cleared in either callback, so with several requests in
     * flight it turns false as soon as the first one finishes.
     */
    private var isFetching = false

    fun getResponseLiveData(): LiveData<List<VideoOnDemandInterface>> {
        return videosResponseLiveData
    }

    fun getRelatableVideoLiveData(): LiveData<List<RelatableVideo>> {
        return relatableVideoLiveData
    }

    fun isRequestingVideos(): Boolean {
        return isFetching
    }

    fun getErrorLiveData(): LiveData<String?> {
        return videosErrorLiveData
    }

    /**
     * extraQueryParts is turned into a query map by QueryMapUtil and sent along with the playlist
     * and the non-live match filter.
     */
    fun requestVideos(playlist: String, extraQueryParts: String? = null) {
        isFetching = true
        videosErrorLiveData.postValue(null)
        val flyService: FlyService = FlyServiceProvider.getService()
        flyService.getVideos(-3,
                playlist, VideoUtil.nonLiveMatchParamValue, QueryMapUtil.queryStringSnippetToMap(extraQueryParts))
                ?.enqueue(object : Callback<VideoModel?> {
                    override fun onFailure(call: Call<VideoModel?>, throwable: Throwable) {
                        isFetching = false
                        Diagnostics.w(TAG, throwable)
                        videosErrorLiveData.postValue(throwable.localizedMessage)
                    }

                    override fun onResponse(call: Call<VideoModel?>, response: Response<VideoModel?>) {
                        isFetching = false
                        val videoModel = response.body()
                        // A successful HTTP status with no body is routed to onFailure, so both
                        // cases end up in the error stream.
                        if (response.isSuccessful && videoModel != null) {
                            videosResponseLiveData.postValue(videoModel.getVideos())
                        } else {
                            onFailure(call, Exception("Null response body"))
                        }
                    }
                })
    }

    /**
     * Unlike requestVideos, this sends no playlist and no live-match filter, so only the extra
     * query parts narrow the results.
     */
    fun requestHomeNewsMutedAutoplayVods(extraQueryParts: String) {
        isFetching = true
        videosErrorLiveData.postValue(null)
        val flyService: FlyService = FlyServiceProvider.getService()
        flyService.getVideos(-3,
                null, null, QueryMapUtil.queryStringSnippetToMap(extraQueryParts))
                ?.enqueue(object : Callback<VideoModel?> {
                    override fun onFailure(call: Call<VideoModel?>, throwable: Throwable) {
                        isFetching = false
                        Diagnostics.w(TAG, throwable)
                        videosErrorLiveData.postValue(throwable.localizedMessage)
                    }

                    override fun onResponse(call: Call<VideoModel?>, response: Response<VideoModel?>) {
                        isFetching = false
                        val videoModel = response.body()
                        if (response.isSuccessful && videoModel != null) {
                            videosResponseLiveData.postValue(videoModel.getVideos())
                        } else {
                            onFailure(call, Exception("Null response body"))
                        }
                    }
                })
    }

    /**
     * Follows the same flow as requestVideos, but calls the shorts endpoint and posts the model's
     * videoList to the relatable-video stream instead of the on-demand list.
     */
    fun requestShorts(playlist: String, extraQueryParts: String? = null) {
        isFetching = true
        videosErrorLiveData.postValue(null)
        val flyService: FlyService = FlyServiceProvider.getService()
        flyService.getShorts(-3,
            playlist, VideoUtil.nonLiveMatchParamValue, QueryMapUtil.queryStringSnippetToMap(extraQueryParts))
            ?.enqueue(object : Callback<VideoModel?> {
                override fun onFailure(call: Call<VideoModel?>, throwable: Throwable) {
                    isFetching = false
                    Diagnostics.w(TAG, throwable)
                    videosErrorLiveData.postValue(throwable.localizedMessage)
                }

                override fun onResponse(call: Call<VideoModel?>, response: Response<VideoModel?>) {
                    isFetching = false
                    val videoModel = response.body()
                    if (response.isSuccessful && videoModel != null) {
                        relatableVideoLiveData.postValue(videoModel.videoList)
                    } else {
                        onFailure(call, Exception("Null response body"))
                    }
                }
            })
    }

}
