/*
 * Gathers seven football stat categories (kicking, defense, passing, overall, punting, returns and
 * rushing), each held once for the team and once for its opponents, fourteen slots in all. Every
 * slot defaults to null, so a caller can fill only the categories it has, and readers must check
 * each slot before use.
 */
package com.cydevia.teampage.stats.teamstats.server.model.football

class FootballTeamAssets (
    val opponentStatsKicking: StatsKicking? = null,
    val teamStatsKicking: StatsKicking? = null,
    val opponentStatsDefense: StatsDefense? = null,
    val teamStatsDefense: StatsDefense? = null,
    val teamStatsPassing: StatsPassing? = null,
    val opponentStatsPassing: StatsPassing? = null,
    val teamStatsOverall: StatsOverAll? = null,
    val opponentStatsOverall: StatsOverAll? = null,
    val teamStatsPunting: StatsPunting? = null,
    val opponentStatsPunting: StatsPunting? = null,
    val teamStatsReturns: StatsReturns? = null,
    val opponentStatsReturns: StatsReturns? = null,
    val teamStatsRushing: StatsRushing? = null,
    val opponentStatsRushing: StatsRushing? = null
)
