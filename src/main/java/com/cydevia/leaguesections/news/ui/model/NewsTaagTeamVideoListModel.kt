/*
 * Row listing one team's videos, keyed by team id. build wraps each RelatableVideo in a
 * NewsTaagTeamVideoModel with a lowercase position label, and content equality compares those
 * wrapped models pairwise by index, so order matters.
 */
package com.cydevia.leaguesections.news.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.leaguesections.news.ui.INewsListItem

class NewsTaagTeamVideoListModel(val teamId: String,
                                 val videos: List<NewsTaagTeamVideoModel>): INewsListItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is NewsTaagTeamVideoListModel &&
                this.teamId == other.teamId
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Unchecked cast that relies on areItemsSame having passed first.
        other as NewsTaagTeamVideoListModel
        // Equal sizes keep other.videos[index] in range; two empty lists are equal.
        if (videos.size != other.videos.size) return false
        videos.withIndex().forEach { indexedItem ->
            val thisModel = indexedItem.value
            val otherModel = other.videos[indexedItem.index]
            if (!(thisModel.areItemsSame(otherModel) && thisModel.areContentsSame(otherModel))) return false
        }
        return true
    }

    companion object {
        /**
         * Produces one model per input video in the same order; an empty input gives an empty row.
         */
        fun build(teamId: String,
                  videos: List<RelatableVideo>,
                  sectionTitle: String): NewsTaagTeamVideoListModel {
            val videoModels = videos.mapIndexed { index, video ->
                val moduleLocationInfo = "$sectionTitle - ${index + 1}".lowercase()
                NewsTaagTeamVideoModel(teamId, video, moduleLocationInfo)
            }
            return NewsTaagTeamVideoListModel(teamId, videoModels)
        }
    }
}
