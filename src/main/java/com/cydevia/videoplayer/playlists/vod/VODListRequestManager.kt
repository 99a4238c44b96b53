/*
 * Fetches a related-video playlist from FlyServiceProvider and publishes it, or an error message,
 * through LiveData. fetchData clears the error and enqueues the request. The callback then either
 * reorders the result through sortVideos, putting the launch video first, or posts the failure.
 */
package com.cydevia.videoplayer.playlists.vod

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.model.PlayVideoConfigWrapper
import com.cydevia.common.video.model.VideoModel
import com.cydevia.common.video.model.VodModel
import com.cydevia.common.video.ui.model.VodListItemModel
import com.cydevia.debug.Diagnostics
import com.cydevia.retrofit.QueryMapUtil
import com.cydevia.retrofit.fly.FlyServiceProvider
import com.cydevia.utils.OmnitureData

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VODListRequestManager {
    private val tag = "VODListRequestManager"
    /**
     * Caps both the server request and the final list, which would otherwise grow by one when the
     * launch video is added.
     */
    private val playListLimit = 10

    private val listMutableLiveData = MutableLiveData<List<VodListItemModel>?>()

    fun getListLiveData(): LiveData<List<VodListItemModel>?> = listMutableLiveData

    private val errorMutableLiveData = MutableLiveData<String?>()

    fun getErrorLiveData(): LiveData<String?> = errorMutableLiveData

    fun fetchData(
        playlistSpec: String,
        launchVideoConfig: PlayVideoConfigWrapper?,
        omnitureData: OmnitureData
    ) {
        // Cleared first so an earlier error does not stay published for this attempt; null means
        // no error.
        errorMutableLiveData.postValue(null)

        val extraQueryString = "&limit=$playListLimit&unique=1&sortby=pubDate|desc"

        val callback = object : Callback<VideoModel?> {
            override fun onResponse(call: Call<VideoModel?>, response: Response<VideoModel?>) {
                val vodResponse = response.body()
                // An unsuccessful status or a missing body goes through the same onFailure path as
                // a transport failure.
                if (!response.isSuccessful || vodResponse == null) {
                    onFailure(call, Exception("Null response body"))
                    return
                }
                listMutableLiveData.postValue(
                    sortVideos(
                        vodResponse.videos.map { x -> VodModel.from(x) },
                        launchVideoConfig,
                        omnitureData
                    )
                )
            }

            override fun onFailure(call: Call<VideoModel?>, throwable: Throwable) {
                Diagnostics.w(tag, throwable)
                // localizedMessage may be null, so observers can receive null here as well.
                errorMutableLiveData.postValue(throwable.localizedMessage)
            }
        }

        FlyServiceProvider.getService()
            .getVideos(
                -3,
                playlistSpec,
                VideoUtil.nonLiveMatchParamValue,
                QueryMapUtil.queryStringSnippetToMap(extraQueryString)
            )
            ?.enqueue(callback)
    }

    private fun sortVideos(
        videos: List<VodModel>,
        launchVideoConfig: PlayVideoConfigWrapper?,
        omnitureData: OmnitureData
    ): List<VodListItemModel> {
        val videoInterfaces = mutableListOf<VideoOnDemandInterface>()

        if (launchVideoConfig != null) {
            // For example, if the server returns A, B, C and the launch GUID is B, the result is
            // B, A, C. If the launch GUID matches none of them, the config-built item comes first,
            // followed by A, B, C. When ten items came back, take(playListLimit) then drops the
            // last server item.
            val cvp = videos.firstOrNull { model -> model.videoGuid == launchVideoConfig.mpxRefId }
            if (cvp == null) {
                videoInterfaces.add(PlayConfigBasedVODItem(launchVideoConfig, omnitureData))
            } else {
                videoInterfaces.add(cvp)
            }
            videoInterfaces.addAll(videos.filter { x -> x.videoGuid != launchVideoConfig.mpxRefId })
        } else {
            videoInterfaces.addAll(videos)
        }

        return VodListItemModel.fromList(videoInterfaces.take(playListLimit))
    }
}
