/*
 * Builds a soccer team's player stats from its players. Only stats flagged as current season and
 * having assets are used. Each one can add an outfield row, a goalkeeper row or both, grouped by
 * season id, and a season is registered in the matching category when it gets its first row. After
 * all players are read, each season gets two header items and then its sorted rows. A category is
 * attached to the team only if it has at least one season, and the shared sortState is passed to
 * every header and row.
 */
package com.cydevia.teampage.stats.playerstats.ui.builder

import android.util.SparseArray
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.primpy.model.player.PlayerModel
import com.cydevia.common.primpy.model.player.playerstats.PlayerStatsModel
import com.cydevia.common.primpy.model.player.playerstats.assets.soccer.SoccerGoalkeeperStats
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
import com.cydevia.teampage.stats.playerstats.ui.model.soccer.SoccerGoalkeeper
import com.cydevia.teampage.stats.playerstats.ui.model.soccer.SoccerPlayer
import com.cydevia.teampage.stats.playerstats.ui.model.soccer.headers.SoccerGoalkeeperHeader
import com.cydevia.teampage.stats.playerstats.ui.model.soccer.headers.SoccerPlayerGoalkeeperHeader
import com.cydevia.teampage.stats.playerstats.ui.model.soccer.headers.SoccerPlayerHeader
import com.cydevia.teampage.stats.playerstats.ui.model.soccer.headers.SoccerPlayerPlayerHeader
import com.cydevia.teampage.stats.playerstats.ui.sort.SortState
import com.cydevia.utils.PrimpyConst
import com.cysario.sclib.R

/**
 * league is a code string used for the outfield header and as the fallback league description, and
 * cbsId identifies the resulting PlayerStatsTeam.
 */
class PlayerStatsBuilderSoccer(
    val league: String,
    val cbsId: String,
    val players: List<PlayerModel>,
    private val sortState: SparseArray<SortState>
): IPlayerStatsBuilder {
    /**
     * Both category titles are looked up once, when the companion is first initialized, through
     * the SportCaster instance, so SportCaster must be ready before this class is first used.
     */
    companion object {
        private fun getString(resId: Int): String {
            return SportCaster.getInstance().getString(resId)
        }

        val CATEGORY_PLAYERS = getString(R.string.player_stats_soccer_category_players)
        val CATEGORY_GOALKEEPERS = getString(R.string.player_stats_soccer_category_goalkeepers)
    }

    override fun build(): PlayerStatsTeam {
        val team = PlayerStatsTeam(cbsId)

        val playersCategory = PlayerStatsCategory(CATEGORY_PLAYERS)
        val goalKeepersCategory = PlayerStatsCategory(CATEGORY_GOALKEEPERS)

        val allPlayerStats: HashMap<Int, ArrayList<StatRow<SoccerPlayer>>> = HashMap()
        val allGoalkeeperStats: HashMap<Int, ArrayList<StatRow<SoccerGoalkeeper>>> = HashMap()

        // Players with null playerStats are skipped, and a stats entry counts only when its
        // season's isCurrent equals 1, so past seasons never appear.
        players.forEach { player ->
            player.playerStats?.filter { stats ->
                stats.season?.isCurrent == 1
            }?.forEach { stats ->
                if(stats.assets != null) {
                    // The same stats entry goes to both helpers, so a player with both outfield
                    // and goalkeeper data appears in both categories for that season.
                    addPlayerStats(player, stats, allPlayerStats, playersCategory)
                    addGoalkeeperStats(player, stats, allGoalkeeperStats, goalKeepersCategory)
                }
            }
        }

        // Only the outfield header receives the league, converted from its code by
        // Constants.leagueFromCode. The goalkeeper header takes just the sort state.
        addPlayerStatToCategory(headerTitle = SoccerPlayerPlayerHeader(sortState),
            header = SoccerPlayerHeader(Constants.leagueFromCode(league),sortState),
            stats = allPlayerStats,
            category = playersCategory)
        addPlayerStatToCategory(headerTitle = SoccerPlayerGoalkeeperHeader(sortState),
            header = SoccerGoalkeeperHeader(sortState),
            stats = allGoalkeeperStats,
            category = goalKeepersCategory)

        // Empty categories are dropped, so a team with no goalkeeper data ends up with only the
        // players category.
        if (playersCategory.seasons.isNotEmpty()) {
            team.categories.add(playersCategory)
        }

        if (goalKeepersCategory.seasons.isNotEmpty()) {
            team.categories.add(goalKeepersCategory)
        }

        return team
    }

    private fun addPlayerStats(player: PlayerModel, stats: PlayerStatsModel, statList: HashMap<Int, ArrayList<StatRow<SoccerPlayer>>>, category: PlayerStatsCategory) {
        val soccerPlayerStats = stats.assets?.soccerPlayerStats
        if (soccerPlayerStats != null) {
            // Creates the season's list the first time that season id is seen, so later rows for
            // the same season append to it.
            statList[stats.seasonId] = statList[stats.seasonId] ?: ArrayList()
            statList[stats.seasonId]?.add(StatRow(
                    playerItem = StatPlayerItem(player.playerId, player.firstName, player.lastName, PlayerStatsTableIds.SOCCER_PLAYER.tableId),
                    stats = SoccerPlayer(lastName = player.lastName, firstName = player.firstName,soccerPlayerStats,sortState)
                ))

            if(statList[stats.seasonId]?.isNotEmpty() == true){
                checkAndAddSeason(stats,category)
            }
        }
    }

    private fun addGoalkeeperStats(player: PlayerModel, stats: PlayerStatsModel, statList: HashMap<Int, ArrayList<StatRow<SoccerGoalkeeper>>>, category: PlayerStatsCategory) {
        // The safe cast turns goalie data of any other type into null, and that entry then adds no
        // goalkeeper row.
        val soccerGoalkeeperStats = stats.assets?.goalie as? SoccerGoalkeeperStats
        if (soccerGoalkeeperStats != null) {
            statList[stats.seasonId] = statList[stats.seasonId] ?: ArrayList()
            statList[stats.seasonId]?.add(StatRow(
                playerItem = StatPlayerItem(player.playerId, player.firstName, player.lastName, PlayerStatsTableIds.SOCCER_GOALKEEPER.tableId),
                stats = SoccerGoalkeeper(lastName = player.lastName, firstName = player.firstName, soccerGoalkeeperStats, sortState)
            ))

            if(statList[stats.seasonId]?.isNotEmpty() == true){
                checkAndAddSeason(stats,category)
            }
        }
    }

    private fun checkAndAddSeason(
        stats: PlayerStatsModel,
        category: PlayerStatsCategory
    ) {
        // Only the first stats entry for a season id creates the PlayerStatsSeason, so its year,
        // type and title come from whichever player was processed first.
        if(!category.seasons.containsKey(stats.seasonId)){
            // The season's leagueId is parsed to an Int, mapped through leagueFromCbsId and
            // leagueDescFromId, and falls back to the builder's league when the id is null or no
            // description is found.
            val seasonLeagueDesc = stats.season?.leagueId?.toInt()?.let {leagueId ->
                Constants.leagueDescFromId(Constants.leagueFromCbsId(leagueId))?:league
            }?:league

            // A description of "unknown" is also replaced by the builder's league.
            val leagueDesc = if(seasonLeagueDesc == "unknown"){ league }else{ seasonLeagueDesc }

            category.seasons[stats.seasonId] = PlayerStatsSeason(
                id = stats.seasonId,
                year = stats.season?.seasonYear,
                seasonType = stats.season?.seasonType,
                title = getTabTitleForLeague(leagueDesc,stats.season?.seasonType),
                league = leagueDesc
            )
        }
    }

    /**
     * If the internal league maps to a known id and NavigationManager has that league, its
     * displayName is the title. Otherwise the season type with its first character title-cased is
     * used, so "regular" becomes "Regular", and the result is null if the season type is null.
     */
    private fun getTabTitleForLeague(leagueDesc: String, fallback: String?): String? {
        val primpyLeagueID = PrimpyConst.getPrimpyLeagueFromInternalLeague(leagueDesc)
        return if(primpyLeagueID != "unknown") NavigationManager.getLeagueById(primpyLeagueID!!)?.displayName ?: fallback?.replaceFirstChar { it.titlecase() }
                else fallback?.replaceFirstChar { it.titlecase() }
    }

    // For each season with rows, adds both headers, then the rows in their natural sort order.
    private fun <T : IComparablePlayerStats<T>> addPlayerStatToCategory(
        headerTitle: IPlayerStatsItem,
        header: IPlayerStatsItem,
        stats: HashMap<Int, ArrayList<StatRow<T>>>,
        category: PlayerStatsCategory
    ) {
        // Every season in the category is visited, but headers are added only for seasons that
        // have rows in this map.
        category.seasons.values.forEach { season ->
            if(!stats[season.id].isNullOrEmpty()){
                category.seasons[season.id]?.displayItems?.add(headerTitle)
                category.seasons[season.id]?.displayItems?.add(header)
            }
            // sortedWith returns a new list and leaves the map unchanged. Each row adds its player
            // item and then its stats item, so the rows' entries in displayItems alternate between
            // name and numbers.
            stats[season.id]?.sortedWith(compareBy { it })?.forEach { row ->
                category.seasons[season.id]?.displayItems?.add(row.playerItem)
                category.seasons[season.id]?.displayItems?.add(row.stats)
            }
        }
    }
}
