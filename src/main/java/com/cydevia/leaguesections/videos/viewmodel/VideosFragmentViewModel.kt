/*
 * Fetches the videos of one playlist through the fly service and publishes the outcome to a
 * LiveData that the screen observes. The factory passes the playlist and OmnitureData into the
 * constructor. getVideos starts an asynchronous call whose callback writes either the video list
 * or null.
 */
package com.cydevia.leaguesections.videos.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.model.VideoModel
import com.cydevia.debug.Diagnostics
import com.cydevia.retrofit.fly.FlyServiceProvider
import com.cydevia.utils.OmnitureData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VideosFragmentViewModel(private val playlist: String,
                              val omnitureData: OmnitureData): ViewModel() {

    companion object {
        private const val TAG = "VideosFragment"

        class VideosFragmentViewModelFactory(val playlist: String,
                                             val omnitureData: OmnitureData)
            : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return VideosFragmentViewModel(playlist, omnitureData) as T
            }
        }
    }

    var videosMutableLiveData = MutableLiveData<List<VideoOnDemandInterface>?>()

    fun getVideos() {
        // The -3 and the non-live match parameter are passed as they stand. If the service returns
        // a null call, nothing is enqueued and the LiveData keeps its current value.
        val videosCall = FlyServiceProvider.getService().getVideos(-3,
            playlist, VideoUtil.nonLiveMatchParamValue, emptyMap())

        videosCall?.enqueue(object : Callback<VideoModel?> {
            override fun onResponse(call: Call<VideoModel?>, response: Response<VideoModel?>) {
                val body: VideoModel? = response.body()
                // An unsuccessful status and a missing body both go through onFailure, so each
                // failed outcome logs a warning and posts null. A successful body can still carry
                // a null videos list.
                if (response.isSuccessful && body != null) {
                    videosMutableLiveData.value = body.videos
                } else {
                    onFailure(call, Exception("Null response body"))
                }
            }

            override fun onFailure(call: Call<VideoModel?>, throwable: Throwable) {
                Diagnostics.w(TAG, throwable)
                // Setting value directly, rather than using postValue, relies on Retrofit
                // delivering Android callbacks on the main thread.
                videosMutableLiveData.value = null
            }
        })
    }
}
