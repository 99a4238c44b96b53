/*
 * Formats a player's passing line into display strings at construction, with helpers combining
 * paired values and "0" filling absent single values, and compares rows by id then by all seven
 * strings.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.football.boxscore.ui.FootballBoxscoreUiHelper
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter
import com.cydevia.eventdetails.v2.game.model.playerstats.Player

class PassingPlayerStatsModel(val id: String?, playerStats: Player?) : FootballBoxScoreAdapter.IFootballBoxScoreItem {
    val completionsAndAttempts: String = FootballBoxscoreUiHelper.buildCompletionsAndAttempts(playerStats?.passing?.completions, playerStats?.passing?.attempts)
    val yards: String = playerStats?.passing?.yards ?: "0"
    /**
     * Attempts and yards are parsed with toIntOrNull and passed in that order; e.g. attempts "20"
     * and yards "240" pass 20 and 240, while a missing or non-numeric value passes null.
     */
    val average: String = FootballBoxscoreUiHelper.buildAverageYards(playerStats?.passing?.attempts?.toIntOrNull(), playerStats?.passing?.yards?.toIntOrNull())
    val touchDowns: String = playerStats?.passing?.touchdowns ?: "0"
    val interceptions: String = playerStats?.passing?.interceptions ?: "0"
    val sacks: String = FootballBoxscoreUiHelper.buildSacksAndYards(playerStats?.passing?.sacked, playerStats?.passing?.sackedYards)
    /**
     * Fantasy points sit outside the passing section, so they fall back to "0" only when the
     * player, its fantasy points or the points value is absent.
     */
    val fantasyPoints: String = playerStats?.fantasyPoints?.points ?: "0"

    override fun areItemsSame(item: IDiffCompare): Boolean {
        return item is PassingPlayerStatsModel &&
                id == item.id
    }

    override fun areContentsSame(item: IDiffCompare): Boolean {
        item as PassingPlayerStatsModel
        return completionsAndAttempts == item.completionsAndAttempts
                && yards == item.yards
                && average == item.average
                && touchDowns == item.touchDowns
                && interceptions == item.interceptions
                && sacks == item.sacks
                && fantasyPoints == item.fantasyPoints
    }

}
