package com.cydevia.leaguesections.watch.server

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.model.VideoModel
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.watch.ui.model.ChannelModel
import com.cydevia.retrofit.QueryMapUtil
import com.cydevia.retrofit.fly.FlyServiceProvider
import com.cydevia.utils.SafeLet
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private const val TAG = "WatchChannelRequestManager"

class WatchChannelRequestManager {

    /**
     * postValue is used throughout so results can be posted from whichever thread runs the
     * callbacks.
     */
    private val mutableChannelLiveData = MediatorLiveData<Result<List<ChannelModel>>>()
    val channelLiveData: LiveData<Result<List<ChannelModel>>>
        get() = mutableChannelLiveData
    /**
     * Null until a success is posted, and again after any failure.
     */
    val channelData: List<ChannelModel>?
        get() = mutableChannelLiveData.value?.getOrNull();

    /**
     * Two chained requests: the channel list first, then the videos for the featured channel's
     * subchannels.
     */
    fun refreshChannels() {
        FlyServiceProvider.getService().getWatchChannelList20(-3).enqueue(object: Callback<List<WatchChannel>> {
            override fun onFailure(call: Call<List<WatchChannel>>, t: Throwable) {
                Diagnostics.w(TAG, t.message)
                //Post failure on the attempt to get the WatchChannels list itself
                mutableChannelLiveData.postValue(Result.failure(t))
            }

            override fun onResponse(call: Call<List<WatchChannel>>, response: Response<List<WatchChannel>>) {
                // A missing body is treated like a failed call, so both cases post a failure.
                if (!response.isSuccessful || response.body() == null) {
                    onFailure(call, IllegalStateException("Could not retrieve Watch channels"))
                    return
                }

                val watchChannels = response.body()
                Diagnostics.v(TAG, "returned ${watchChannels?.size ?: "0"} channels")

                // Only the first channel that is both featured and enabled is used.
                val featuredChannel = watchChannels?.find {
                    it.isFeatured == true && it.isEnabled == true
                }
                if(featuredChannel?.subChannels != null) {
                    // Keyed by subchannel name; insertion order fixes the final channel order. A
                    // duplicate name replaces the model but keeps its first position.
                    val channelMap = LinkedHashMap<String, ChannelModel>()
                    for(subChannel in featuredChannel.subChannels) {
                        // Subchannels lacking a name or label get no entry, so their videos are
                        // later dropped.
                        SafeLet.safeLet(subChannel.name, subChannel.label) { key, label ->
                            channelMap.put(key, ChannelModel(label, subChannel.dataURL?.image, subChannel.name))
                        }
                    }

                    //Now that we have the WatchChannels list, get the video data
                    requestChannelData(featuredChannel, channelMap)
                } else {
                    mutableChannelLiveData.postValue(
                        Result.failure(IllegalStateException("No featured channel with subchannels found")))
                }
            }
        })
    }

    /**
     * Builds the playlist ids, e.g. enabled "a", disabled "b", enabled "c" gives "a,c". Returns ""
     * when no subchannels qualify.
     */
    private fun getPlayListParam(channel: WatchChannel): String {
        if(channel.subChannels == null) {
            return ""
        }

        //Add all of the watch channels (subchannels) to a comma separated ids string
        val playListParamBuilder = StringBuilder()
        for(channel in channel.subChannels) {
            channel.name?.let { channelName ->
                if(channel.isEnabled == true) {
                    playListParamBuilder.append(channelName)
                    playListParamBuilder.append(',')
                }
            }
        }
        //Remove the extraneous comma
        if(playListParamBuilder.isNotEmpty()) {
            // Drops the trailing comma left by the loop.
            playListParamBuilder.setLength(playListParamBuilder.length - 1)
        }
        return playListParamBuilder.toString()
    }

    private fun requestChannelData(featuredChannel: WatchChannel,
                                   channelMap: LinkedHashMap<String, ChannelModel>) {
        //If there are no present subchannels, there is no need to make a request to get their videos.
        //Post a failure if we do not have playlists/subchannels
        //TODO: Will this ever happen?
        if(featuredChannel.subChannels == null) {
            mutableChannelLiveData.postValue(
                Result.failure(IllegalStateException("No subchannels found for featured channel")))
            return
        }

        //Make a request to get the video data for each of the subchannels
        val updatedQueryParam = AppConfigManager.getWatchVODQueryParam()
        // The configured query string snippet becomes extra query parameters for the videos call.
        val watchVODQueryParam = QueryMapUtil.queryStringSnippetToMap(updatedQueryParam)
        FlyServiceProvider.getService().getVideos(
            -3,
            getPlayListParam(featuredChannel),
            VideoUtil.nonLiveMatchParamValue,
            watchVODQueryParam)?.enqueue(object: Callback<VideoModel?> {
            override fun onFailure(call: Call<VideoModel?>, t: Throwable) {
                Diagnostics.w(TAG, t.message)
                mutableChannelLiveData.postValue(Result.failure(t))
            }

            override fun onResponse(call: Call<VideoModel?>, response: Response<VideoModel?>) {
                val videoModel = response.body()
                if (!response.isSuccessful || videoModel == null) {
                    onFailure(call, IllegalStateException("Could not retrieve Watch channel data"))
                    return
                }

                Diagnostics.v(TAG, "getVideos returned ${videoModel.videoList?.size} videos")

                //Now with both the Watch channel list & the video data, we can build the channel
                //data & post the result
                mutableChannelLiveData.postValue(Result.success(buildChannelData(videoModel, channelMap)))
            }
        })
    }

    /**
     * Routes each video into the channel whose key equals its playlist. Videos with no playlist,
     * or an unknown one, are skipped. Returns an empty list when videoList is null.
     */
    private fun buildChannelData(videoModel: VideoModel,
                                 channelMap: LinkedHashMap<String, ChannelModel>): List<ChannelModel> {
        val channels = mutableListOf<ChannelModel>()

        videoModel.videoList?.let { videos ->
            //Now we have all the videos. The playlist field will determine which video to put in
            // which channel
            for(video in videos) {
                // Adds to the models inside channelMap, so a map must be used for only one build.
                video.playlist?.let { playlist ->
                    channelMap[playlist]?.let { channel ->
                        channel.videos?.add(video)
                    }
                }
            }
            // Channels left with no videos are omitted; map order is kept.
            channels.addAll(channelMap.values.filter { channel ->
                channel.hasVideos()
            });
        }
        return channels
    }
}
