/*
 * Holds the video carousel row: it wraps the container's on-demand videos when built, and
 * setLiveVideo can put one live event in front. The whole carousel diffs as one row whose contents
 * change when any wrapped video differs.
 */
package com.cydevia.leaguesections.news.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.video.IVideoListContainer
import com.cydevia.common.video.VideoUtil
import com.cydevia.data.video.model.EventData
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.utils.OmnitureData

class NewsVideoList(listInterface: IVideoListContainer, val omnitureData: OmnitureData) : INewsListItem {

    private val videoItems = ArrayList<NewsVideoWrapperModel>()
    // Number of on-demand videos at construction time
    val count: Int

    fun isEmpty() = videoItems.isEmpty()
    fun getVideos(): List<NewsVideoWrapperModel> = this.videoItems

    init {
        for (vodInterface in listInterface.videos) {
            videoItems.add(NewsVideoWrapperModel(videoInterface = null, vodInterface = vodInterface))
        }
        // count is fixed here, so a live item added later is never counted.
        count = getVideos().size
    }

    /**
     * Example: [a, b] becomes [live, a, b]. A later call first removes any wrapped event whose
     * isVideo is true, then inserts the new one. The item is locked only when playback is
     * explicitly unauthorized; a missing video leaves it unlocked.
     */
    fun setLiveVideo(liveVideoInterface: EventData?) {
        val vodItems = videoItems
                .filter { it.videoInterface?.isVideo == true }
        videoItems.removeAll(vodItems)

        if (liveVideoInterface != null && VideoUtil.hasLiveVideoRights()) {
            val isLocked = liveVideoInterface.getVideo()?.isPlaybackAuthorized == false
            videoItems.add(0, NewsVideoWrapperModel(videoInterface = liveVideoInterface, vodInterface = null, isLocked = isLocked))
        }
    }

    operator fun get(item: Int): NewsVideoWrapperModel? {
        return when {
            isEmpty() || videoItems.size <= item -> null
            else -> videoItems[item]
        }
    }

    /**
     * Any two NewsVideoList objects match, so the carousel is treated as a single row.
     */
    override fun areItemsSame(other: IDiffCompare) =
            other is NewsVideoList

    /**
     * Compares element by element through NewsVideoWrapperModel.equals. The cast throws unless
     * other is a NewsVideoList.
     */
    override fun areContentsSame(other: IDiffCompare) =
            videoItems.size == (other as NewsVideoList).videoItems.size &&
                    videoItems.toTypedArray().contentDeepEquals(other.videoItems.toTypedArray())
}
