/*
 * Converts a nullable FootballDefense record into display strings for a player's defensive stats,
 * or returns null when no record is given. Missing numbers become the localized empty_data
 * placeholder. Sacks and sack yards are merged into one string by PlayerProfileStatsHelper.
 * tacklesStatAvailable records whether a total tackles value was present.
 */
package com.cydevia.playerprofile.stats.model.football

import com.cydevia.common.primpy.model.player.playerstats.assets.football.FootballDefense
import com.cydevia.playerprofile.stats.PlayerProfileStatsHelper
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class FootballDefenseStats(
        val tacklesTotal: String,
        val soloTackles: String,
        val assistedTackles: String,
        val tacklesForLoss: String,
        val sacksAndYards: String,
        val forcedFumbles: String,
        val passesDefensed: String,
        val sacks: String,
        val safeties: String,
        val tacklesStatAvailable: Boolean)
{
    companion object {
        fun buildFootballDefenseStats(defense:FootballDefense?): FootballDefenseStats? {
            defense?.let {
                // The placeholder is looked up from the SportCaster singleton once per call, and
                // only when a record exists.
                val empty = SportCaster.getInstance().getString(R.string.empty_data)
                return FootballDefenseStats(
                        it.totalTackles?.toString() ?: empty,
                        it.tackles?.toString() ?: empty,
                        it.assists?.toString() ?: empty,
                        it.tacklesForLoss?.toString() ?: empty,
                        PlayerProfileStatsHelper.buildStatAndSecondaryStat(it.sacks, it.sackYards?.toString()),
                        it.fumblesForced?.toString() ?: empty,
                        it.passesDefensed?.toString() ?: empty,
                        it.sacks ?: empty,
                        it.safeties?.toString() ?: empty,
                        it.totalTackles != null
                )
            }
            // Reached only for a null record, since the let block always returns.
            return null;
        }
    }
}
