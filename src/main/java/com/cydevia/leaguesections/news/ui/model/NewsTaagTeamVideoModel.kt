/*
 * Wraps one RelatableVideo for a team video row together with its team id and module location
 * string.
 */
package com.cydevia.leaguesections.news.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.video.model.RelatableVideo

class NewsTaagTeamVideoModel(val teamId: String,
                             val video: RelatableVideo,
                             val omnitureModuleLocation: String): IDiffCompare {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // Identity comes from the wrapped video's own areItemsSame, not from team id.
        return other is NewsTaagTeamVideoModel && video.areItemsSame(other.video)
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Assumes areItemsSame already held. Only team id, thumbnail URL, title, duration and
        // location string are compared, so other changes to the video are not seen.
        other as NewsTaagTeamVideoModel
        return teamId == other.teamId &&
                video.videoThumbnailUrl == other.video.videoThumbnailUrl &&
                video.title == other.video.title &&
                video.duration == other.video.duration &&
                omnitureModuleLocation == other.omnitureModuleLocation
    }
}
