/*
 * Wraps one list of short videos as a single feed item, with diff checks that compare the videos
 * pairwise and the isNew flag.
 */
package com.cydevia.shorts.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.leaguesections.watch.ui.adapters.IWatchVideoData
import com.cydevia.shorts.viewmodel.ShortVideo

class ShortsListModel(
    val videos: List<ShortVideo>,
    val isNew: Boolean
) : INewsListItem, IWatchVideoData {
    /**
     * Any two ShortsListModel instances count as the same item, so a feed row is matched by type
     * alone.
     */
    override fun areItemsSame(other: IDiffCompare?) = other is ShortsListModel

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Assumes areItemsSame already matched, so the cast expects another ShortsListModel.
        other as ShortsListModel
        if (videos.size != other.videos.size) {
            return false
        }
        // Videos are compared by position: lists [A,B,C] and [A,X,C] differ at index 1 and return
        // false.
        videos.forEachIndexed { index, video ->
            if (!video.areContentsSame(other.videos[index])) {
                return false
            }
        }
        return isNew == other.isNew
    }
}
