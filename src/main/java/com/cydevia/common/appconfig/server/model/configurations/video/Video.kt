/*
 * Top-level video configuration grouping nested Pip, Rundown, Belsario, vertical video, home
 * video, scoreboard and ID3 sections with playlist and link strings; every field is nullable.
 */
package com.cydevia.common.appconfig.server.model.configurations.video

import com.cydevia.common.appconfig.builders.video.ID3Events
import com.cydevia.common.appconfig.builders.video.ScoreBoardPromoRow

class Video (
    val pip: Pip?,
    val rundown: Rundown?,
    val belsario: Belsario?,
    val watchVOD: String?,
    val hqPlaylist: String?,
    val livePlayerSuppressMore: Boolean?,
    val verticalVideo: VerticalVideo?,
    val homeVideo: HomeVideo?,
    val scoreboardPromoRow: ScoreBoardPromoRow?,
    val id3Events: ID3Events?,
    val vodShareSmartlink: String?
)
