/*
 * Declares the scoreboard settings and lookups that delegating classes read. These range from
 * featured games and promo units to polling timers, tournament periods and per-league overrides.
 * The time-based methods take a scoreboard date-time in milliseconds.
 */
package com.cydevia.common.appconfig.builders.scoreboard

import com.cydevia.common.appconfig.server.model.configurations.scoreboard.OddsPromotedBook
import com.cydevia.common.appconfig.server.model.configurations.scoreboard.PromoUnit
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent

/**
 * An interface used for any classes that want to delegate to the ScoreboardDelegate to access scoreboard config attributes.
 */
interface IScoreboardDelegate {
    val allFeaturedGames: List<FeaturedGamesModel>
    val isTorqEnabled: Boolean
    /**
     * Nullable, unlike scoresPollingTimer, so an implementation can report no value.
     */
    val heliosPollingTimer: Int?
    val scoreboardReinitializeTime: Int
    val scoresPollingTimer: Int
    val oddsPromotedBook: OddsPromotedBook?

    fun getFeaturedGameGivenEvent(event: BaseScoreboardEvent, scoreDateTimeMilli: Long): FeaturedGamesModel?
    fun getActiveFeaturedGames(scoreDateTimeMilli: Long): List<FeaturedGamesModel>
    /**
     * May return null, while getActiveFeaturedGames returns a non-null list.
     */
    fun getActivePromoUnits(scoreDateTimeMilli: Long): List<PromoUnit>?
    fun getTournamentPeriod(tournamentId: Int): Int?
    fun getDailyOverrideForLeague(league: String): ScoreboardDailyOverride?
    fun getWeeklyOverrideForLeague(league: String): ScoreboardWeeklyOverride?
    fun getRollOverForLeague(league: String): ScoreboardRollover?
}
