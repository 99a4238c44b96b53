/*
 * Fetches one video by id through Retrofit and reports the result through two LiveData streams.
 * The first video of a usable response goes to relatableVideoLiveData. A network failure, an
 * unsuccessful status, a null body or an empty video list each posts a message to errorLiveData.
 * The call runs asynchronously, so values are posted rather than set, and each fetch first clears
 * the error.
 */
package com.cydevia.leaguesections.scores.server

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
    private val relatableVideoData = MutableLiveData<RelatableVideo>()
    val relatableVideoLiveData: LiveData<RelatableVideo>
        get() = relatableVideoData

    private val errorData = MutableLiveData<String?>()
    val errorLiveData: LiveData<String?>
        get() = errorData

    private val tag = VODFetcher::class.java.simpleName

    fun fetchVideoInfoByID(vodId: String) {
        // Clearing first keeps observers from seeing a message left over from an earlier request.
        errorData.postValue(null)

        // No playlist: Retrofit leaves the null playlist parameter out of the query.
        FlyServiceProvider.getService().getVideoByIdWithPlaylist(-3, vodId, null).also { call ->
            call.enqueue(object : Callback<VideoModel?> {
                override fun onFailure(call: Call<VideoModel?>, t: Throwable) {
                    Diagnostics.w(tag, t.localizedMessage)
                    errorData.postValue(t.localizedMessage)
                }

                override fun onResponse(call: Call<VideoModel?>, response: Response<VideoModel?>) {
                    // Non-2xx responses go through onFailure, so they are reported with the same
                    // steps as transport errors, using this exception's message.
                    if (!response.isSuccessful) {
                        onFailure(call, RuntimeException("Invalid response received!"))
                        return
                    }
                    response.body()?.let { videoResponse ->
                        if (!videoResponse.videoList.isNullOrEmpty()) {
                            // This reads the body again and takes index 0. The elvis fallback also
                            // reports an error if that first element is null.
                            response.body()?.videoList?.get(0)?.let { video ->
                                relatableVideoData.postValue(video)
                            } ?: onFailure(call, RuntimeException("Invalid response received!"))
                        } else {
                            onFailure(call, RuntimeException("Invalid response received!"))
                        }
                    } ?: onFailure(call, RuntimeException("Invalid response received!"))

                }
            })
        }
    }
}
