/*
 * Builds the hockey player stats tables for one team. Each player's per-season stats entries are
 * split into skater rows and goalie rows, both keyed by season id. The seasons those rows touch
 * are registered in a skaters category and a goalies category. Once every player has been read,
 * each season gets a title header and a column header, followed by its rows in sorted order. A
 * category with no seasons is left off the team, and the same sort state is handed to every header
 * and row.
 */
package com.cydevia.teampage.stats.playerstats.ui.builder

import android.util.SparseArray

import com.cydevia.common.primpy.model.player.PlayerModel
import com.cydevia.common.primpy.model.player.playerstats.PlayerStatsModel
import com.cydevia.common.primpy.model.player.playerstats.assets.hockey.HockeyGoalie
import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.stats.playerstats.ui.model.IComparablePlayerStats
import com.cydevia.teampage.stats.playerstats.ui.model.IPlayerStatsItem
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsCategory
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsSeason
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTeam
import com.cydevia.teampage.stats.playerstats.ui.model.StatPlayerItem
import com.cydevia.teampage.stats.playerstats.ui.model.StatRow
import com.cydevia.teampage.stats.playerstats.ui.model.hockey.HockeyPlayerGoalie
import com.cydevia.teampage.stats.playerstats.ui.model.hockey.HockeyPlayerSkater
import com.cydevia.teampage.stats.playerstats.ui.model.hockey.headers.HockeyGoalieHeader
import com.cydevia.teampage.stats.playerstats.ui.model.hockey.headers.HockeyPlayerGoalieHeader
import com.cydevia.teampage.stats.playerstats.ui.model.hockey.headers.HockeyPlayerSkaterHeader
import com.cydevia.teampage.stats.playerstats.ui.model.hockey.headers.HockeySkaterHeader
import com.cydevia.teampage.stats.playerstats.ui.sort.SortState
import com.cysario.sclib.R

import java.util.ArrayList
import java.util.HashMap

class PlayerStatsBuilderNHL(val cbsId: String, val players: List<PlayerModel>, private val sortState: SparseArray<SortState>) : IPlayerStatsBuilder {

    companion object {
        /**
         * Both labels are read from app resources when the companion is first touched, so the
         * SportCaster instance must be ready before that happens.
         */
        val SKATERS = getString(R.string.player_stats_hockey_skaters)
        val GOALIES = getString(R.string.player_stats_hockey_goalies)

        private fun getString(resId: Int): String {
            return SportCaster.getInstance().getString(resId)
        }
    }

    override fun build(): PlayerStatsTeam {
        val team = PlayerStatsTeam(cbsId)
        val skaterStats = HashMap<Int, ArrayList<StatRow<HockeyPlayerSkater>>>()
        val goalieStats = HashMap<Int, ArrayList<StatRow<HockeyPlayerGoalie>>>()
        val skaterCategory = PlayerStatsCategory(SKATERS)
        val goalieCategory = PlayerStatsCategory(GOALIES)
        // Entries with null assets are skipped. One entry can feed both maps, so a player with
        // goalie and skater assets shows up in both tables.
        players.forEach { player ->
            player.playerStats?.forEach { stats ->
                if (stats.assets != null) {
                    skaterStats(player, stats, skaterStats, skaterCategory)
                    goalieStats(player, stats, goalieStats, goalieCategory)
                }
            }
        }
        // This runs only after all players are read, so every season already exists before headers
        // are added. Seasons are filled in the iteration order of the category's map.
        addPlayerStatToCategory(HockeyPlayerSkaterHeader(sortState), HockeySkaterHeader(sortState), skaterStats, skaterCategory)
        addPlayerStatToCategory(HockeyPlayerGoalieHeader(sortState), HockeyGoalieHeader(sortState), goalieStats, goalieCategory)
        if (skaterCategory.seasons.isNotEmpty()) team.categories.add(skaterCategory)
        if (goalieCategory.seasons.isNotEmpty()) team.categories.add(goalieCategory)
        return team
    }

    private fun <T : IComparablePlayerStats<T>> addPlayerStatToCategory(headerTitle: IPlayerStatsItem, header: IPlayerStatsItem, stats: HashMap<Int, ArrayList<StatRow<T>>>, category: PlayerStatsCategory) {
        category.seasons.values.forEach { season ->
            if (stats[season.id]?.isNotEmpty() == true) {
                category.seasons[season.id]?.displayItems?.add(headerTitle)
                category.seasons[season.id]?.displayItems?.add(header)
            }
            // Rows are ordered with their own comparison. Each row adds its player cell and then
            // its stats cell, so displayItems alternates between name and stats after the two
            // headers.
            stats[season.id]?.sortedWith(compareBy { it })?.forEach {
                category.seasons[season.id]?.displayItems?.add(it.playerItem)
                category.seasons[season.id]?.displayItems?.add(it.stats)
            }
        }
    }

    private fun checkAndAddSeason(stats: PlayerStatsModel, category: PlayerStatsCategory) {
        // The first entry seen for a season fixes its year, type and title. Later entries for the
        // same season id do not change it. For example, a seasonType of "regular" gives the title
        // "Regular".
        if (category.seasons.containsKey(stats.seasonId).not()) {
            category.seasons[stats.seasonId] = PlayerStatsSeason(id = stats.seasonId, year = stats.season?.seasonYear, seasonType = stats.season?.seasonType, title = stats.season?.seasonType?.replaceFirstChar { it.titlecase() }, league = "nhl")
        }
    }

    private fun skaterStats(player: PlayerModel, stats: PlayerStatsModel, skaterList: HashMap<Int, ArrayList<StatRow<HockeyPlayerSkater>>>, category: PlayerStatsCategory) {
        stats.assets?.hockeySkater?.let {
            // The season's list is created on first sight, so rows from every player in that
            // season build up in one list.
            skaterList[stats.seasonId] = skaterList[stats.seasonId] ?: arrayListOf()
            skaterList[stats.seasonId]?.add(
                StatRow(StatPlayerItem(playerId = player.playerId, firstName = player.firstName, lastName = player.lastName, tableId = PlayerStatsTableIds.HOCKEY_PLAYER_SKATER.tableId),
                    HockeyPlayerSkater(player.lastName, player.firstName, it, sortState)
                )
            )

            if (skaterList[stats.seasonId]?.isNotEmpty() == true) {
                checkAndAddSeason(stats, category)
            }
        }
    }

    private fun goalieStats(player: PlayerModel, stats: PlayerStatsModel, goalieList: HashMap<Int, ArrayList<StatRow<HockeyPlayerGoalie>>>, category: PlayerStatsCategory) {
        (stats.assets?.goalie as? HockeyGoalie)?.let {
            goalieList[stats.seasonId] = goalieList[stats.seasonId] ?: arrayListOf()
            stats.assets?.hockeySkater?.let { skater ->
                goalieList[stats.seasonId]?.add(
                    StatRow(StatPlayerItem(playerId = player.playerId, firstName = player.firstName, lastName = player.lastName, tableId = PlayerStatsTableIds.HOCKEY_PLAYER_GOALIE.tableId),
                        HockeyPlayerGoalie(player.lastName, player.firstName, it, skater, sortState)
                    )
                )
            }

            // The season is registered in the goalie category only when a row exists. This keeps
            // seasons without goalie rows out of the goalies category.
            if (goalieList[stats.seasonId]?.isNotEmpty() == true) {
                checkAndAddSeason(stats, category)
            }
        }
    }
}
