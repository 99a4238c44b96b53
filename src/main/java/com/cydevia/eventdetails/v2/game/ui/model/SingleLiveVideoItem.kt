/*
 * Wraps one live video's EventData, with an optional league label, as a list row that the
 * preview/recap, plays, box score and summary adapters of several sports all accept through their
 * item interfaces. Diffing identifies a row by video ID and redraws it when the title, thumbnail
 * URL or league label changes.
 */
package com.cydevia.eventdetails.v2.game.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.video.model.EventData
import com.cydevia.eventdetails.v2.baseball.plays.ui.adapters.BaseballPlaysAdapter
import com.cydevia.eventdetails.v2.basketball.boxscore.ui.adapters.BasketballBoxScoreAdapter
import com.cydevia.eventdetails.v2.basketball.plays.ui.adapters.BasketballPlaysAdapter
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter
import com.cydevia.eventdetails.v2.football.plays.ui.adapters.FootballPlaysAdapter
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IPreviewRecapItem
import com.cydevia.eventdetails.v2.hockey.plays.ui.adapters.HockeyPlaysAdapter
import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.adapter.ISoccerPreviewItem
import com.cydevia.eventdetails.v2.soccer.summary.ui.adapter.ISummaryItem
import com.cydevia.eventdetails.v2.soccer.plays.ui.adapter.SoccerPlaysAdapter

class SingleLiveVideoItem(
    val video: EventData,
    val leagueDisplayName: String? = null
) : IPreviewRecapItem, ISoccerPreviewItem, FootballPlaysAdapter.IFootballPlayItem,
    FootballBoxScoreAdapter.IFootballBoxScoreItem,
    BasketballPlaysAdapter.IBasketballPlayItem,
    BasketballBoxScoreAdapter.IBasketballBoxScoreItem,
    BaseballPlaysAdapter.IBaseballPlayItem, HockeyPlaysAdapter.IHockeyPlayItem,
    ISummaryItem, SoccerPlaysAdapter.ISoccerPlaysItem {

    /**
     * Identity is the video ID alone, so a retitled video is updated in place rather than removed
     * and reinserted; null or any other item type never matches.
     */
    override fun areItemsSame(other: IDiffCompare?) = (other is SingleLiveVideoItem && video.ID == other.video.ID)

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // This cast throws for null or any other type, so the method must only be called on pairs
        // that areItemsSame already matched.
        other as SingleLiveVideoItem
        // Changes to any EventData field outside these checks don't count as a content change.
        return other.video.ID == video.ID &&
                other.video.title == video.title &&
                other.video.videoThumbnailUrl == video.videoThumbnailUrl &&
                other.leagueDisplayName == leagueDisplayName
    }
}
