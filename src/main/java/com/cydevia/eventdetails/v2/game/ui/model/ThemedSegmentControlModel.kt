/*
 * Describes one segment-control row used in many game-detail and player-stats lists. It carries
 * the titles, per-segment colours, the selected index, the background and vertical padding, and
 * the listener that ThemedSegmentControlViewHolder attaches. Implementing each list's item
 * interface lets this one model sit in all of those adapters. For diffing, two models are the same
 * item when segmentId matches. Their contents match when titles, selected index, background,
 * padding and selected segment colours are all equal.
 */
package com.cydevia.eventdetails.v2.game.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.adapters.BaseballBoxScoreAdapter
import com.cydevia.eventdetails.v2.baseball.lineup.ui.adapter.IBaseballLineupItem
import com.cydevia.eventdetails.v2.baseball.plays.ui.adapters.BaseballPlaysAdapter
import com.cydevia.eventdetails.v2.baseball.stats.ui.adapters.IBaseballStatsItem
import com.cydevia.eventdetails.v2.basketball.boxscore.ui.adapters.BasketballBoxScoreAdapter
import com.cydevia.eventdetails.v2.basketball.plays.ui.adapters.BasketballPlaysAdapter
import com.cydevia.eventdetails.v2.basketball.stats.ui.adapter.IBasketballStatsItem
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter
import com.cydevia.eventdetails.v2.football.plays.ui.adapters.FootballPlaysAdapter
import com.cydevia.eventdetails.v2.football.stats.ui.adapters.IFootballStatsItem
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IPreviewItem
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IRecapItem
import com.cydevia.eventdetails.v2.hockey.boxscore.ui.adapter.HockeyBoxScoreAdapter
import com.cydevia.eventdetails.v2.hockey.plays.ui.adapters.HockeyPlaysAdapter
import com.cydevia.eventdetails.v2.hockey.stats.ui.adapter.IHockeyStatsItem
import com.cydevia.playerprofile.stats.adapter.PlayerStatsRecyclerAdapter
import com.cydevia.sportcaster.SportCaster
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.adapter.SoccerBoxScoreAdapter
import com.cydevia.eventdetails.v2.soccer.stats.ui.adapter.ISoccerStatsItem
import com.cydevia.eventdetails.v2.soccer.lineup.ui.adapter.LineupRecyclerAdapter

/**
 * selectedIndex must be a valid index into titles. backgroundColor is applied as a background
 * resource, and 0 means transparent. Models that leave segmentId at its default of 0 all count as
 * the same item. The default padding is read from resources when the model is constructed.
 */
class ThemedSegmentControlModel(
        val listener: OnSegmentSelectedListener,
        private val selectedIndex: Int,
        val titles: ArrayList<String>,
        val selectedSegmentColors: ArrayList<Int>,
        val selectedTextColors: ArrayList<Int>,
        val segmentId: Int = 0,
        val backgroundColor: Int = 0,
        val topBottomPadding: Int = SportCaster.getInstance().resources.getDimensionPixelSize(R.dimen.segment_control_vertical_margin)):
        BaseballPlaysAdapter.IBaseballPlayItem,
        IBaseballStatsItem,
        IBaseballLineupItem,
        BaseballBoxScoreAdapter.IBaseballBoxScoreItem,
        FootballBoxScoreAdapter.IFootballBoxScoreItem,
        BasketballBoxScoreAdapter.IBasketballBoxScoreItem,
        IFootballStatsItem,
        IBasketballStatsItem,
        IHockeyStatsItem,
        FootballPlaysAdapter.IFootballPlayItem,
        IPreviewItem,
        IRecapItem,
        BasketballPlaysAdapter.IBasketballPlayItem,
        HockeyBoxScoreAdapter.IHockeyBoxScoreItem,
        HockeyPlaysAdapter.IHockeyPlayItem,
        PlayerStatsRecyclerAdapter.IPlayerStatsItem, SoccerBoxScoreAdapter.ISoccerBoxScoreItem, ISoccerStatsItem, LineupRecyclerAdapter.ISoccerLineup {

    /**
     * Throws IndexOutOfBoundsException when selectedIndex is outside titles.
     */
    fun getSelectedTitle(): String {
        return titles[selectedIndex]
    }

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return (other is ThemedSegmentControlModel && segmentId == other.segmentId)
    }

    /**
     * The unchecked cast throws ClassCastException for any other type, so call this only after
     * areItemsSame returned true. A change in only selectedTextColors or listener counts as no
     * change.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        return (titles == (other as ThemedSegmentControlModel).titles && selectedIndex == other.selectedIndex
                && backgroundColor == other.backgroundColor && topBottomPadding == other.topBottomPadding
                && selectedSegmentColors == other.selectedSegmentColors)
    }
}
