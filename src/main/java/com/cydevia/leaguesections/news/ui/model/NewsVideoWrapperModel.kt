/*
 * Wraps either a live event or an on-demand video for the carousel, and sets when two wrappers
 * count as the same row and the same content. equals requires both checks, so NewsVideoList's
 * element comparison follows the same rules.
 */
package com.cydevia.leaguesections.news.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.video.CommonVideoInterface
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.data.video.model.EventData
import com.cydevia.videoplayer.player.PictureInPictureManager

class NewsVideoWrapperModel(
    val videoInterface: EventData?,
    val vodInterface: CommonVideoInterface?,
    val isLocked: Boolean = false,
) : IDiffCompare {

    /**
     * Read once when the wrapper is built, so it keeps the picture-in-picture state of that
     * moment; null counts as inactive.
     */
    private val pipActive = PictureInPictureManager.getInstance().isPipLiveData.value ?: false

    override fun areItemsSame(other: IDiffCompare): Boolean {
        // Needs at least one side to be null. Ids are compared pairwise, and two null ids count as
        // equal.
        return (other is NewsVideoWrapperModel && (videoInterface == null || vodInterface == null) &&
                (videoInterface?.id == other.videoInterface?.id && vodInterface?.id == other.vodInterface?.id))
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        if (other is NewsVideoWrapperModel && (videoInterface == null || vodInterface == null)) {
            // first check basic things
            if ((isLocked != other.isLocked) ||
                (other.videoInterface?.title != videoInterface?.title) ||
                (other.videoInterface?.videoThumbnailUrl != videoInterface?.videoThumbnailUrl) ||
                (other.vodInterface?.title != vodInterface?.title) ||
                (other.vodInterface?.videoThumbnailUrl != vodInterface?.videoThumbnailUrl) ||
                (pipActive != other.pipActive)
            ) {
                return false
            }

            //then check to see if other stuff is the same
            return when {
                // For a live event, autoplay URLs must match only when the event is flagged as
                // video; after that, the deeplink live flags decide.
                other.videoInterface != null -> {
                    if (other.videoInterface.isVideo && videoInterface?.getVideo()?.autoplayUrl != other.videoInterface.getVideo()?.autoplayUrl) {
                        return false
                    }
                    (videoInterface?.getDeeplink()?.isLive == other.videoInterface.getDeeplink()?.isLive)
                }

                other.vodInterface != null -> {
                    // Both casts throw unless each vodInterface is a non-null
                    // VideoOnDemandInterface.
                    val otherVodInterface = other.vodInterface as VideoOnDemandInterface
                    val currentVodInterface = vodInterface as VideoOnDemandInterface
                    otherVodInterface.getVideoDuration() == currentVodInterface.getVideoDuration()
                }
                else -> true
            }
        }

        return false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewsVideoWrapperModel) return false

        return areItemsSame(other) && areContentsSame(other)
    }

    /**
     * Combines both wrapped objects and the snapshot of picture-in-picture state with the usual
     * factor of 31; isLocked is left out.
     */
    override fun hashCode(): Int {
        var result = videoInterface?.hashCode() ?: 0
        result = 31 * result + (vodInterface?.hashCode() ?: 0)
        result = 31 * result + pipActive.hashCode()
        return result
    }
}
