/*
 * Wraps a video headline as a news list row and passes every IHeadline call to the wrapped object.
 * Rows match by headline id, and their content is equal when live status, author, elapsed time,
 * title, thumbnail and video duration agree.
 */
package com.cydevia.leaguesections.news.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.news.IHeadline
import com.cydevia.leaguesections.news.ui.INewsListItem

class NewsHeadlineVideo(private val headlineInterface: IHeadline) :
    INewsListItem, IHeadline by headlineInterface {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is NewsHeadlineVideo && this.headlineInterface.getId() == other.headlineInterface.getId()
    }

    /**
     * The unchecked cast expects a NewsHeadlineVideo, which holds once areItemsSame has matched.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val videoOther = other as NewsHeadlineVideo
        return hasRequiredInternalLiveVideoFields() == videoOther.hasRequiredInternalLiveVideoFields() &&
            isLiveVideo() == videoOther.isLiveVideo() &&
            getAuthor() == videoOther.getAuthor() &&
            getElapsedTime() == videoOther.getElapsedTime() &&
            getTitle() == videoOther.getTitle() &&
            getThumbnailUrl() == videoOther.getThumbnailUrl() &&
            getVideo()?.getVideoDuration() == videoOther.getVideo()?.getVideoDuration()
    }
}
