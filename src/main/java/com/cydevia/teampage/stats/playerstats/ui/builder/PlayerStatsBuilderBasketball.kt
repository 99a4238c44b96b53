/*
 * Turns a team's players and their per-season stat records into a PlayerStatsTeam for basketball.
 * build walks every player's stat records and groups rows by season id into an overall map, and
 * also into a conference map when the league is a college league. Each row that is grouped also
 * registers its season in the matching category through checkAndAddSeason. addPlayerStatToCategory
 * then fills each registered season's display list with headers and sorted player rows. A category
 * joins the team only if it ended up with at least one season, and the shared sortState is handed
 * to every header and player row built here.
 */
package com.cydevia.teampage.stats.playerstats.ui.builder

import android.util.SparseArray
import com.cydevia.common.primpy.model.player.PlayerModel
import com.cydevia.common.primpy.model.player.playerstats.PlayerStatsModel
import com.cydevia.data.Constants
import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.stats.playerstats.ui.model.IComparablePlayerStats
import com.cydevia.teampage.stats.playerstats.ui.model.IPlayerStatsItem
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsCategory
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsSeason
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTeam
import com.cydevia.teampage.stats.playerstats.ui.model.StatPlayerItem
import com.cydevia.teampage.stats.playerstats.ui.model.StatRow
import com.cydevia.teampage.stats.playerstats.ui.model.basketball.BasketballPlayer
import com.cydevia.teampage.stats.playerstats.ui.model.basketball.headers.BasketballHeader
import com.cydevia.teampage.stats.playerstats.ui.model.basketball.headers.BasketballPlayerHeader
import com.cydevia.teampage.stats.playerstats.ui.sort.SortState
import com.cysario.sclib.R

/**
 * Builds a PlayerStatsTeam object for basketball
 * based on the list of all team players and their stats.
 *
 */
class PlayerStatsBuilderBasketball(val league: String, val cbsId: String,
                                   val players: List<PlayerModel>,
                                   private val sortState: SparseArray<SortState>) :
    IPlayerStatsBuilder {

    override fun build(): PlayerStatsTeam {
        // The college check decides whether conference stats are collected and whether the
        // conference category can appear at all.
        val isCollegeLeague = Constants.isCollegeLeague(Constants.leagueFromCode(league))
        val team = PlayerStatsTeam(cbsId)
        val category = PlayerStatsCategory(CATEGORY_OVERALL)
        val conferenceCategory = PlayerStatsCategory(CATEGORY_CONFERENCE)
        val overallStats = HashMap<Int, ArrayList<StatRow<BasketballPlayer>>>()
        val conferenceStats = HashMap<Int, ArrayList<StatRow<BasketballPlayer>>>()

        // A player whose playerStats is null adds nothing, and a stat record with null assets is
        // skipped before either map is touched.
        players.forEach { player ->
            player.playerStats?.forEach { stats ->
                if (stats.assets != null) {
                    addOverallStats(player, stats, overallStats, category)
                    if (isCollegeLeague) {
                        addConferenceStats(player, stats, conferenceStats, conferenceCategory)
                    }
                }
            }
        }

        // Each category gets its own pair of header instances, built from the same sortState.
        addPlayerStatToCategory(
            BasketballPlayerHeader(sortState),
            BasketballHeader(sortState),
            overallStats,
            category
        )

        if (isCollegeLeague) {
            addPlayerStatToCategory(
                BasketballPlayerHeader(sortState),
                BasketballHeader(sortState),
                conferenceStats,
                conferenceCategory
            )
        }

        // A category with no seasons is left out, so a league whose records never carry
        // basketballOverall returns a team with no categories.
        if (category.seasons.isNotEmpty()) {
            team.categories.add(category)
        }
        if (isCollegeLeague && conferenceCategory.seasons.isNotEmpty()) {
            team.categories.add(conferenceCategory)
        }

        return team
    }

    /**
     * Adds a row only when the record has basketballOverall. The season's list is created on first
     * use, and the season is registered in the category once a row exists for it.
     */
    private fun addOverallStats(
        player: PlayerModel, stats: PlayerStatsModel,
        statList: HashMap<Int, ArrayList<StatRow<BasketballPlayer>>>,
        category: PlayerStatsCategory) {
        stats.assets?.let {
            it.basketballOverall?.let { basketballOverall ->
                statList[stats.seasonId] = statList[stats.seasonId] ?: ArrayList()
                statList[stats.seasonId]?.add(
                    StatRow(
                        StatPlayerItem(player.playerId, player.firstName, player.lastName, PlayerStatsTableIds.BASKETBALL_PLAYER.tableId),
                        BasketballPlayer(player.lastName, player.firstName, basketballOverall, sortState)))
                if (statList[stats.seasonId]?.isNotEmpty() == true) {
                    checkAndAddSeason(stats, category)
                }
            }
        }
    }

    /**
     * This mirrors addOverallStats but reads basketballConference, so a season appears under the
     * conference category only if some record for it carries conference stats.
     */
    private fun addConferenceStats(
        player: PlayerModel, stats: PlayerStatsModel,
        statList: HashMap<Int, ArrayList<StatRow<BasketballPlayer>>>,
        category: PlayerStatsCategory) {
        stats.assets?.let {
            it.basketballConference?.let { basketballConference ->
                statList[stats.seasonId] = statList[stats.seasonId] ?: ArrayList()
                statList[stats.seasonId]?.add(
                    StatRow(
                        StatPlayerItem(player.playerId, player.firstName, player.lastName, PlayerStatsTableIds.BASKETBALL_PLAYER.tableId),
                        BasketballPlayer(player.lastName, player.firstName, basketballConference, sortState)))
                if (statList[stats.seasonId]?.isNotEmpty() == true) {
                    checkAndAddSeason(stats, category)
                }
            }
        }
    }

    /**
     * Only the first record seen for a season id sets that season's year and type. Later records
     * with the same id leave the entry unchanged.
     */
    private fun checkAndAddSeason(stats: PlayerStatsModel, category: PlayerStatsCategory) {
        if (!category.seasons.containsKey(stats.seasonId)) {
            // The first letter is title-cased, so "regular" becomes "Regular". An empty type stays
            // empty, and a missing season or type gives null.
            val seasonType = stats.season?.seasonType?.let {
                if (it.isNotEmpty()) {
                    it.get(0).titlecase() + it.substring(1)
                } else it
            }

            // Both the raw type and the capitalised display form are stored.
            category.seasons[stats.seasonId] = PlayerStatsSeason(stats.seasonId, stats.season?.seasonYear, stats.season?.seasonType, seasonType, league)
        }
    }

    /**
     * Builds each season's display list in this order: title header, column header, then one
     * player item and one stats item per row. Seasons with no rows get no headers.
     */
    private fun <T : IComparablePlayerStats<T>> addPlayerStatToCategory(headerTitle: IPlayerStatsItem, header: IPlayerStatsItem,
                                              stats: HashMap<Int, ArrayList<StatRow<T>>>,
                                              category: PlayerStatsCategory) {
        category.seasons.values.forEach { season ->
            if (stats[season.id]?.isNotEmpty() == true) {
                // add the table title and column headers
                category.seasons[season.id]?.displayItems?.add(headerTitle)
                category.seasons[season.id]?.displayItems?.add(header)
            }
            // Rows are ordered by the StatRow's own comparison, so the sort order is whatever that
            // comparison defines.
            stats[season.id]?.sortedBy { item -> item }?.forEach {
                category.seasons[season.id]?.displayItems?.add(it.playerItem)
                category.seasons[season.id]?.displayItems?.add(it.stats)
            }
        }
    }

    /**
     * Category titles are read from string resources once, when the companion is first
     * initialised, through SportCaster.instance.
     */
    companion object {
        val CATEGORY_OVERALL = getString(R.string.player_stats_basketball_category_overall)
        val CATEGORY_CONFERENCE = getString(R.string.player_stats_basketball_category_conference)

        private fun getString(resId: Int): String {
            return SportCaster.instance.getString(resId)
        }
    }
}
