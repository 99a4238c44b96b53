/*
 * Describes one row holding a segmented selector: its titles, which one is selected, a selection
 * listener and styling. It implements the item interfaces of many sport adapters, so the same row
 * type can sit in any of those lists. For list diffing, rows match by segmentId and differ in
 * content when the titles, selection, background colour or padding change.
 */
package com.cydevia.eventdetails.v2.game.ui.model

import android.graphics.Color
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
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.adapter.IMMAFightPreviewRecapItem
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.adapter.IMatchStatListItem
import com.cydevia.playerprofile.stats.adapter.PlayerStatsRecyclerAdapter
import com.cydevia.sportcaster.SportCaster
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R

/**
 * segmentId defaults to 0, so two controls in one list that both keep the default are treated as
 * the same item. The padding default is read from resources through the app singleton when the
 * object is built.
 */
class MaterialSegmentControlModel(
    val listener: OnSegmentSelectedListener,
    private val selectedIndex: Int,
    val titles: List<String>,
    val segmentId: Int = 0,
    val backgroundColor: Int = Color.TRANSPARENT,
    val topBottomPadding: Int = SportCaster.getInstance().resources.getDimensionPixelSize(R.dimen.spacing_100),
) :
        BaseballPlaysAdapter.IBaseballPlayItem,
        IBaseballStatsItem,
        FootballPlaysAdapter.IFootballPlayItem,
        IBaseballLineupItem,
        BaseballBoxScoreAdapter.IBaseballBoxScoreItem,
        FootballBoxScoreAdapter.IFootballBoxScoreItem,
        BasketballBoxScoreAdapter.IBasketballBoxScoreItem,
        IFootballStatsItem,
        IBasketballStatsItem,
        IHockeyStatsItem,
        IPreviewItem,
        IRecapItem,
        BasketballPlaysAdapter.IBasketballPlayItem,
        HockeyBoxScoreAdapter.IHockeyBoxScoreItem,
        HockeyPlaysAdapter.IHockeyPlayItem,
        PlayerStatsRecyclerAdapter.IPlayerStatsItem,
        IMatchStatListItem,
        IMMAFightPreviewRecapItem {

    /**
     * Identity rests only on segmentId, so a row keeps its place while its titles or selection
     * change.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        if (other !is MaterialSegmentControlModel) return false
        return segmentId == other.segmentId
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Assumes it is called only after areItemsSame has returned true. Any other type makes
        // this cast throw.
        other as MaterialSegmentControlModel
        // The listener and segmentId are not compared, so swapping only the listener does not
        // count as a content change.
        return titles == other.titles && selectedIndex == other.selectedIndex
                && backgroundColor == other.backgroundColor && topBottomPadding == other.topBottomPadding
    }

    /**
     * Indexes titles directly, so selectedIndex must lie within titles. With three titles, index 1
     * gives the second title, and index 3 throws.
     */
    val selectedTitle: String
        get() = titles[selectedIndex]
}
