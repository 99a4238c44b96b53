/*
 * Bundles a team's hitting, pitching and total defense stats, and any of the three groups may be
 * null.
 */
package com.cydevia.teampage.stats.teamstats.server.model.mlb

class BaseballTeamAssets(
    val baseballMlbStatsHitting: BaseballMlbStatsHitting?,
    val baseballMlbStatsPitching: BaseballMlbStatsPitching?,
    val baseballMlbStatsDefenseTotal: BaseballMlbStatsDefenseTotal?
)
