/*
 * Fetches a VOD item together with its playlist and exposes the resulting video list or an error
 * message through LiveData. Results are delivered with postValue from the asynchronous Retrofit
 * callback. A successful response with an empty list is treated the same as a network failure.
 */
package com.cydevia.common.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.common.video.model.VideoModel
import com.cydevia.debug.Diagnostics
import com.cydevia.retrofit.fly.FlyServiceProvider

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VODFetcher {

    private val mutableRelatableVideoListLiveData = MutableLiveData<List<RelatableVideo>?>()
    val relatableVideoListLiveData: LiveData<List<RelatableVideo>?>
        get() = mutableRelatableVideoListLiveData

    private val mutableErrorLiveData = MutableLiveData<String?>()
    val errorLiveData: LiveData<String?>
        get() = mutableErrorLiveData
    private val tag = "VODFetcher"

    /**
     * Get VOD by id and include the playlist of videos.
     */
    fun fetchVideoInfoByIdWithPlaylist(vodId: String, playlist: String? = null) {
        // Clears the previous error before each request; the last video list is kept until a new
        // one arrives.
        mutableErrorLiveData.postValue(null)
        FlyServiceProvider.getService().getVideoByIdWithPlaylist(
            -3,
            vodId,
            playlist
        ).enqueue(object :
            Callback<VideoModel?> {
            override fun onFailure(call: Call<VideoModel?>, t: Throwable) {
                Diagnostics.w(tag, t.localizedMessage)
                mutableErrorLiveData.postValue(t.localizedMessage)
            }

            override fun onResponse(call: Call<VideoModel?>, response: Response<VideoModel?>) {
                // Only a non-empty video list counts as success. Anything else goes through
                // onFailure, so errorLiveData receives "Invalid response received!".
                if (response.isSuccessful && response.body()?.videoList?.isNotEmpty() == true && response.body()?.videoList != null) {
                    mutableRelatableVideoListLiveData.postValue(response.body()?.videoList)
                } else {
                    onFailure(call, RuntimeException("Invalid response received!"))
                }
            }
        })
    }
}
