/*
 * Wraps a Video with its related content, optional info and optional related game id as one
 * Parcelable item for list diffing. Two items are the same when their video ids match. Their
 * contents are equal only when related content, info and game id all match, since the video itself
 * is not compared. The other methods read straight from the video.
 */
package com.cydevia.leaguesections.home.player.ui.model

import android.os.Parcelable

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.home.common.ui.model.HomeFeedContentInfoModel
import com.cydevia.leaguesections.home.common.ui.views.ContentMetaDataRelated
import com.cydevia.leaguesections.home.common.viewmodel.model.Video
import kotlinx.parcelize.Parcelize

@Parcelize
class SwipeablePlayerVideo(
    val video: Video,
    val relatedContent: ContentMetaDataRelated,
    val info: HomeFeedContentInfoModel?,
    val relatedGameId: String? = null // Allows us to track the game a latest content feed video is related to
) : Parcelable, IDiffCompare {

    fun isHighlightVideo() = video.isGameHighlightVideo()

    /**
     * Fields are compared with ==, so the result rests on those types' equals. Anything that is
     * not a SwipeablePlayerVideo, null included, gives false.
     */
    override fun areContentsSame(otherContent: IDiffCompare?): Boolean {
        return when (otherContent) {
            is SwipeablePlayerVideo -> {
                relatedContent == otherContent.relatedContent
                    && info == otherContent.info
                    && relatedGameId == otherContent.relatedGameId
            }
            else -> false
        }
    }

    override fun areItemsSame(otherContent: IDiffCompare?): Boolean {
        return when (otherContent) {
            is SwipeablePlayerVideo -> video.id == otherContent.video.id
            else -> false
        }
    }

    fun getVideoTitle() = video.title
    fun getAspectRatio(isDeviceLandscape: Boolean = false) = video.getConstraintLayoutAspectRatio(isDeviceLandscape)
    fun shouldShowGradients() = video.isPortrait
    fun isExternalVideo() = video.isExternalVideo
}
