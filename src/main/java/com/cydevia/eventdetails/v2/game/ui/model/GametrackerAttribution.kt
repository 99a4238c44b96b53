/*
 * A data-free attribution row that can be placed in every list whose item interface it implements.
 * Those lists include the preview, recap, odds, stats, plays, box score, lineup, standings,
 * summary, expert-picks and MMA fight adapters imported here, so one type serves them all. It
 * holds no state, so its diff methods treat every instance as the same item with unchanged
 * content.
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
import com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter.IExpertPicksItem
import com.cydevia.eventdetails.v2.game.odds.ui.adapters.IOddsItem
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IPreviewItem
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IRecapItem
import com.cydevia.eventdetails.v2.hockey.boxscore.ui.adapter.HockeyBoxScoreAdapter
import com.cydevia.eventdetails.v2.hockey.plays.ui.adapters.HockeyPlaysAdapter
import com.cydevia.eventdetails.v2.hockey.stats.ui.adapter.IHockeyStatsItem
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.adapter.IMMAFightPreviewRecapItem
import com.cydevia.eventdetails.v2.mma.fight.stats.ui.adapter.IMMAFightStatsItem
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.adapter.IMatchStatListItem
import com.cydevia.eventdetails.v2.soccer.lineup.ui.adapter.ISoccerLineupItem
import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.adapter.ISoccerPreviewItem
import com.cydevia.eventdetails.v2.soccer.previewrecap.recap.ui.adapter.ISoccerRecapItem
import com.cydevia.eventdetails.v2.soccer.standings.ui.adapter.ISoccerTableItem
import com.cydevia.eventdetails.v2.soccer.summary.ui.adapter.ISummaryItem
import com.cydevia.eventdetails.v2.soccer.plays.ui.adapter.SoccerPlaysAdapter
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.adapter.SoccerBoxScoreAdapter
import com.cydevia.eventdetails.v2.soccer.stats.ui.adapter.ISoccerStatsItem
import com.cydevia.eventdetails.v2.soccer.lineup.ui.adapter.LineupRecyclerAdapter

/**
 * The supertypes cover soccer, hockey, football, basketball, baseball and MMA screens, plus the
 * shared preview, recap, odds and expert-picks lists. To place the row in another typed list, add
 * that list's item interface to this declaration.
 */
class GametrackerAttribution : IPreviewItem, ISoccerPreviewItem, IRecapItem, ISoccerRecapItem, IOddsItem, IHockeyStatsItem,
        HockeyPlaysAdapter.IHockeyPlayItem, HockeyBoxScoreAdapter.IHockeyBoxScoreItem, IFootballStatsItem,
        FootballPlaysAdapter.IFootballPlayItem, FootballBoxScoreAdapter.IFootballBoxScoreItem,
        IBasketballStatsItem, BasketballPlaysAdapter.IBasketballPlayItem, BasketballBoxScoreAdapter.IBasketballBoxScoreItem,
        IBaseballStatsItem, IBaseballLineupItem, BaseballPlaysAdapter.IBaseballPlayItem,
        BaseballBoxScoreAdapter.IBaseballBoxScoreItem, ISoccerTableItem, ISoccerLineupItem, ISummaryItem, IMatchStatListItem,
        IExpertPicksItem, IMMAFightPreviewRecapItem, IMMAFightStatsItem, SoccerPlaysAdapter.ISoccerPlaysItem, SoccerBoxScoreAdapter.ISoccerBoxScoreItem, ISoccerStatsItem, LineupRecyclerAdapter.ISoccerLineup {
    /**
     * Identity is the type alone: any two instances match, so two attribution rows in one list
     * cannot be told apart by areItemsSame.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is GametrackerAttribution
    }

    /**
     * The class has no fields that could differ, so content is always reported equal.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        return true
    }
}
