/*
 * Builds the college-football player-stats screen model for one team from a list of players and
 * their per-season stat records. build() makes one pass over every player's records and sorts each
 * stat block into season-keyed row lists, one list map per stat table. Each stat block also
 * registers its season in the offense, defense or special-teams category. A second pass adds each
 * table's title, column header and sorted player rows into every season of its category. Only
 * categories that received at least one season are attached to the returned team.
 */
package com.cydevia.teampage.stats.playerstats.ui.builder

import com.cydevia.common.primpy.model.player.PlayerModel
import com.cydevia.common.primpy.model.player.playerstats.PlayerStatsModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.stats.playerstats.ui.model.IComparablePlayerStats
import com.cydevia.teampage.stats.playerstats.ui.model.IPlayerStatsItem
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsCategory
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsSeason
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTeam
import com.cydevia.teampage.stats.playerstats.ui.model.StatPlayerItem
import com.cydevia.teampage.stats.playerstats.ui.model.StatRow
import com.cydevia.teampage.stats.playerstats.ui.model.football.FootballPlayerFieldGoals
import com.cydevia.teampage.stats.playerstats.ui.model.football.FootballPlayerInterceptions
import com.cydevia.teampage.stats.playerstats.ui.model.football.FootballPlayerKicking
import com.cydevia.teampage.stats.playerstats.ui.model.football.FootballPlayerKickoffReturns
import com.cydevia.teampage.stats.playerstats.ui.model.football.FootballPlayerPassing
import com.cydevia.teampage.stats.playerstats.ui.model.football.FootballPlayerPuntReturns
import com.cydevia.teampage.stats.playerstats.ui.model.football.FootballPlayerPunting
import com.cydevia.teampage.stats.playerstats.ui.model.football.FootballPlayerReceiving
import com.cydevia.teampage.stats.playerstats.ui.model.football.FootballPlayerRushing
import com.cydevia.teampage.stats.playerstats.ui.model.football.headers.FootballFieldGoalsHeader
import com.cydevia.teampage.stats.playerstats.ui.model.football.headers.FootballInterceptionsHeader
import com.cydevia.teampage.stats.playerstats.ui.model.football.headers.FootballKickingHeader
import com.cydevia.teampage.stats.playerstats.ui.model.football.headers.FootballKickoffReturnsHeader
import com.cydevia.teampage.stats.playerstats.ui.model.football.headers.FootballPassingHeader
import com.cydevia.teampage.stats.playerstats.ui.model.football.headers.FootballPuntReturnsHeader
import com.cydevia.teampage.stats.playerstats.ui.model.football.headers.FootballPuntingHeader
import com.cydevia.teampage.stats.playerstats.ui.model.football.headers.FootballReceivingHeader
import com.cydevia.teampage.stats.playerstats.ui.model.football.headers.FootballRushingHeader
import com.cydevia.teampage.stats.playerstats.ui.model.sections.HeaderSectionTitle
import com.cysario.sclib.R

/**
 * Holds the team id and player list given at construction; each build() call starts from fresh
 * maps and categories, so calling it twice yields two independent team models.
 */
class PlayerStatsBuilderNCAAF(val cbsId: String, val players: List<PlayerModel>) : IPlayerStatsBuilder {

    /**
     * The three category labels are resolved through the SportCaster singleton when the companion
     * is first initialised, so that instance must be able to supply strings before this class is
     * first used.
     */
    companion object {
        val OFFENSE = getString(R.string.player_stats_nfl_offense)
        val DEFENSE = getString(R.string.player_stats_nfl_defense)
        val SPECIAL = getString(R.string.player_stats_nfl_special)

        private fun getString(resId: Int): String {
            return SportCaster.getInstance().getString(resId)
        }
    }

    /**
     * Category is chosen by table, not by player position, so one player may appear in several
     * tables and several categories. For example, a record holding rushing and punt-return blocks
     * adds rows under offense and special teams.
     */
    override fun build(): PlayerStatsTeam {
        val team = PlayerStatsTeam(cbsId)
        // Each map goes from season id to the rows for one stat table; a season key appears only
        // once a row for that table has been added.
        val passingStats = HashMap<Int, ArrayList<StatRow<FootballPlayerPassing>>>()
        val rushingStats = HashMap<Int, ArrayList<StatRow<FootballPlayerRushing>>>()
        val receivingStats = HashMap<Int, ArrayList<StatRow<FootballPlayerReceiving>>>()
        val interceptionStats = HashMap<Int, ArrayList<StatRow<FootballPlayerInterceptions>>>()
        val kickingStats = HashMap<Int, ArrayList<StatRow<FootballPlayerKicking>>>()
        val fieldGoalStats = HashMap<Int, ArrayList<StatRow<FootballPlayerFieldGoals>>>()
        val puntingStats = HashMap<Int, ArrayList<StatRow<FootballPlayerPunting>>>()
        val puntReturnStats = HashMap<Int, ArrayList<StatRow<FootballPlayerPuntReturns>>>()
        val kickoffReturnStats = HashMap<Int, ArrayList<StatRow<FootballPlayerKickoffReturns>>>()

        val offense = PlayerStatsCategory(OFFENSE)
        val defense = PlayerStatsCategory(DEFENSE)
        val special = PlayerStatsCategory(SPECIAL)

        for(player: PlayerModel in players) {
            player.playerStats?.forEach {
                // Records without assets are skipped whole, so their season is never registered in
                // any category.
                if(it.assets != null) {
                    addPassingStats(player, it, passingStats, offense)
                    addRushingStats(player, it, rushingStats, offense)
                    addReceivingStats(player, it, receivingStats, offense)
                    addInterceptionStats(player, it, interceptionStats, defense)
                    addKickingStats(player, it, kickingStats, special)
                    addFieldGoalStats(player, it, fieldGoalStats, special)
                    addPuntingStats(player, it, puntingStats, special)
                    addPuntReturnStats(player, it, puntReturnStats, special)
                    addKickoffReturnStats(player, it, kickoffReturnStats, special)
                }

            }
        }

        // The table order within a season's display list follows the order of these calls, since
        // each call appends to the same displayItems lists.
        addPlayerStatToCategory(HeaderSectionTitle(R.string.player_stats_football_header_passing, PlayerStatsTableIds.OFFENSE_PASSING.tableId), FootballPassingHeader(), passingStats, offense)
        addPlayerStatToCategory(HeaderSectionTitle(R.string.player_stats_football_header_rushing, PlayerStatsTableIds.OFFENSE_RUSHING.tableId), FootballRushingHeader(), rushingStats, offense)
        addPlayerStatToCategory(HeaderSectionTitle(R.string.player_stats_football_header_receiving, PlayerStatsTableIds.OFFENSE_RECEIVING.tableId), FootballReceivingHeader(), receivingStats, offense)
        addPlayerStatToCategory(HeaderSectionTitle(R.string.player_stats_football_header_interceptions, PlayerStatsTableIds.DEFENSE_INTERCEPTIONS.tableId), FootballInterceptionsHeader(), interceptionStats, defense)
        addPlayerStatToCategory(HeaderSectionTitle(R.string.player_stats_football_header_kicking, PlayerStatsTableIds.SPECIAL_KICKING.tableId), FootballKickingHeader(), kickingStats, special)
        addPlayerStatToCategory(HeaderSectionTitle(R.string.player_stats_football_header_fieldgoals, PlayerStatsTableIds.SPECIAL_FIELD_GOALS.tableId), FootballFieldGoalsHeader(), fieldGoalStats, special)
        addPlayerStatToCategory(HeaderSectionTitle(R.string.player_stats_football_header_punting, PlayerStatsTableIds.SPECIAL_PUNTING.tableId), FootballPuntingHeader(), puntingStats, special)
        addPlayerStatToCategory(HeaderSectionTitle(R.string.player_stats_football_header_puntreturns, PlayerStatsTableIds.SPECIAL_PUNT_RETURNS.tableId), FootballPuntReturnsHeader(), puntReturnStats, special)
        addPlayerStatToCategory(HeaderSectionTitle(R.string.player_stats_football_header_kickoffreturns, PlayerStatsTableIds.SPECIAL_KICKOFF_RETURNS.tableId), FootballKickoffReturnsHeader(), kickoffReturnStats, special)

        // A category gains seasons only through checkAndAddSeason, which runs only after a row was
        // added, so an empty category means no player had data for any of its tables.
        if(offense.seasons.isNotEmpty()) {
            team.categories.add(offense)
        }
        if(defense.seasons.isNotEmpty()) {
            team.categories.add(defense)
        }
        if(special.seasons.isNotEmpty()) {
            team.categories.add(special)
        }

        return team
    }

    /**
     * Walks the seasons already registered in the category and appends this table's items to each
     * one. A registered season can still lack rows for this particular table, since another table
     * of the same category may have registered it; such a season gets nothing from this call.
     */
    private fun <T : IComparablePlayerStats<T>> addPlayerStatToCategory(headerTitle: IPlayerStatsItem, header: IPlayerStatsItem, stats: HashMap<Int, ArrayList<StatRow<T>>>, category: PlayerStatsCategory) {
        category.seasons.values.forEach { season ->
            if(!stats[season.id].isNullOrEmpty()) {
                category.seasons[season.id]?.displayItems?.add(headerTitle)
                category.seasons[season.id]?.displayItems?.add(header)
            }
            // Rows are sorted by their own comparison, not by insertion order, so the order of the
            // players list does not decide display order.
            stats[season.id]?.sortedWith(compareBy { it })?.forEach {
                // Each row adds two display items, the player cell first and then its stats cell,
                // so displayItems alternates player and stats after the two header items.
                category.seasons[season.id]?.displayItems?.add(it.playerItem)
                category.seasons[season.id]?.displayItems?.add(it.stats)
            }
        }
    }

    /**
     * Registers a season under its id the first time any table of this category adds a row for it.
     * Later records with the same season id leave the first entry, and its year, type and name,
     * unchanged.
     */
    private fun checkAndAddSeason(stats: PlayerStatsModel, category: PlayerStatsCategory) {
        if(!category.seasons.containsKey(stats.seasonId)) {
            val seasonYear = stats.season?.seasonYear
            val seasonType = stats.season?.seasonType
            // The display name is the season type with only its first character title-cased. For
            // example, "regular" becomes "Regular", an empty string stays empty, and a null type
            // gives a null name.
            var seasonName = stats.season?.seasonType
            seasonName = seasonName?.let {
                if (it.isNotEmpty()) {
                    it[0].titlecase() + it.substring(1)
                } else {
                    it
                }
            }
            // The same season id can be registered separately in each of the three categories,
            // each with its own PlayerStatsSeason object.
            category.seasons[stats.seasonId] = PlayerStatsSeason(stats.seasonId, seasonYear, seasonType, seasonName, "ncaaf")
        }
    }

    /**
     * Adds one passing row for any record whose assets carry a passing block, with no
     * minimum-attempts filter.
     */
    private fun addPassingStats(player: PlayerModel, stats: PlayerStatsModel, passingList: HashMap<Int, ArrayList<StatRow<FootballPlayerPassing>>>, category: PlayerStatsCategory) {
        stats.assets?.footballPassing?.let {
            // This creates the season's list on first use and reuses it afterwards, so rows from
            // all players for the same season share one list.
            passingList[stats.seasonId] = passingList[stats.seasonId] ?: ArrayList()
            // The second argument is a "last first" name string, such as "Smith John" for first
            // name John and last name Smith, handed to the stats item beside the row.
            passingList[stats.seasonId]?.add(StatRow(StatPlayerItem(player.playerId, player.firstName, player.lastName, PlayerStatsTableIds.OFFENSE_PASSING.tableId), FootballPlayerPassing(it, "${player.lastName} ${player.firstName}")))
            // The list has just received a row, so this check passes and the season is registered
            // in the category.
            if(!passingList[stats.seasonId].isNullOrEmpty()) {
                checkAndAddSeason(stats, category)
            }
        }
    }

    /**
     * Adds a rushing row whenever the rushing block is present, with the same list setup and
     * season registration as passing.
     */
    private fun addRushingStats(player: PlayerModel, stats: PlayerStatsModel, rushingList: HashMap<Int, ArrayList<StatRow<FootballPlayerRushing>>>, category: PlayerStatsCategory) {
        stats.assets?.footballRushing?.let {
            rushingList[stats.seasonId] = rushingList[stats.seasonId] ?: ArrayList()
            rushingList[stats.seasonId]?.add(StatRow(StatPlayerItem(player.playerId, player.firstName, player.lastName, PlayerStatsTableIds.OFFENSE_RUSHING.tableId), FootballPlayerRushing(it, "${player.lastName} ${player.firstName}")))
            if(!rushingList[stats.seasonId].isNullOrEmpty()) {
                checkAndAddSeason(stats, category)
            }
        }
    }

    /**
     * Adds a receiving row whenever the receiving block is present, with no volume filter.
     */
    private fun addReceivingStats(player: PlayerModel, stats: PlayerStatsModel, receivingList: HashMap<Int, ArrayList<StatRow<FootballPlayerReceiving>>>, category: PlayerStatsCategory) {
        stats.assets?.footballReceiving?.let {
            receivingList[stats.seasonId] = receivingList[stats.seasonId] ?: ArrayList()
            receivingList[stats.seasonId]?.add(StatRow(StatPlayerItem(player.playerId, player.firstName, player.lastName, PlayerStatsTableIds.OFFENSE_RECEIVING.tableId), FootballPlayerReceiving(it, "${player.lastName} ${player.firstName}")))
            if(!receivingList[stats.seasonId].isNullOrEmpty()) {
                checkAndAddSeason(stats, category)
            }
        }
    }

    /**
     * Reads the general defense block but lists a player only for a non-null, non-zero
     * interception count. A defender with 0 interceptions adds no row and, on that record alone,
     * does not register the season under defense.
     */
    private fun addInterceptionStats(player: PlayerModel, stats: PlayerStatsModel, interceptionList: HashMap<Int, ArrayList<StatRow<FootballPlayerInterceptions>>>, category: PlayerStatsCategory) {
        stats.assets?.footballDefense?.let {
            if(it.interceptions != null && it.interceptions != 0) {
                interceptionList[stats.seasonId] = interceptionList[stats.seasonId] ?: ArrayList()
                interceptionList[stats.seasonId]?.add(StatRow(StatPlayerItem(player.playerId, player.firstName, player.lastName, PlayerStatsTableIds.DEFENSE_INTERCEPTIONS.tableId), FootballPlayerInterceptions(it, "${player.lastName} ${player.firstName}")))
                if(!interceptionList[stats.seasonId].isNullOrEmpty()) {
                    checkAndAddSeason(stats, category)
                }
            }
        }
    }

    /**
     * A kicker with 0 field-goal attempts but at least 1 extra-point attempt still gets a kicking
     * row, but no field-goal row.
     */
    private fun addKickingStats(player: PlayerModel, stats: PlayerStatsModel, kickingList: HashMap<Int, ArrayList<StatRow<FootballPlayerKicking>>>, category: PlayerStatsCategory) {
        stats.assets?.footballKicking?.let {
            // Only kickers with at least one field goal or extra point attempt are listed
            if((it.fieldGoalsAttempted != null && it.fieldGoalsAttempted != 0) || (it.extraPointsAttempted != null && it.extraPointsAttempted != 0)) {
                kickingList[stats.seasonId] = kickingList[stats.seasonId] ?: ArrayList()
                kickingList[stats.seasonId]?.add(StatRow(StatPlayerItem(player.playerId, player.firstName, player.lastName, PlayerStatsTableIds.SPECIAL_KICKING.tableId), FootballPlayerKicking(it, "${player.lastName} ${player.firstName}")))
                if(!kickingList[stats.seasonId].isNullOrEmpty()) {
                    checkAndAddSeason(stats, category)
                }
            }
        }
    }

    /**
     * Shares the kicking block with addKickingStats but filters only on field-goal attempts, so
     * the field-goal table can hold fewer players than the kicking table.
     */
    private fun addFieldGoalStats(player: PlayerModel, stats: PlayerStatsModel, fieldGoalList: HashMap<Int, ArrayList<StatRow<FootballPlayerFieldGoals>>>, category: PlayerStatsCategory) {
        stats.assets?.footballKicking?.let {
            if(it.fieldGoalsAttempted != null && it.fieldGoalsAttempted != 0) {
                fieldGoalList[stats.seasonId] = fieldGoalList[stats.seasonId] ?: ArrayList()
                fieldGoalList[stats.seasonId]?.add(StatRow(StatPlayerItem(player.playerId, player.firstName, player.lastName, PlayerStatsTableIds.SPECIAL_FIELD_GOALS.tableId), FootballPlayerFieldGoals(it, "${player.lastName} ${player.firstName}")))
                if(!fieldGoalList[stats.seasonId].isNullOrEmpty()) {
                    checkAndAddSeason(stats, category)
                }
            }
        }
    }

    /**
     * Punting rows are added whenever the punting block exists, even if it holds zero punts, since
     * no count is checked.
     */
    private fun addPuntingStats(player: PlayerModel, stats: PlayerStatsModel, puntingList: HashMap<Int, ArrayList<StatRow<FootballPlayerPunting>>>, category: PlayerStatsCategory) {
        stats.assets?.footballPunting?.let {
            puntingList[stats.seasonId] = puntingList[stats.seasonId] ?: ArrayList()
            puntingList[stats.seasonId]?.add(StatRow(StatPlayerItem(player.playerId, player.firstName, player.lastName, PlayerStatsTableIds.SPECIAL_PUNTING.tableId), FootballPlayerPunting(it, "${player.lastName} ${player.firstName}")))
            if(!puntingList[stats.seasonId].isNullOrEmpty()) {
                checkAndAddSeason(stats, category)
            }
        }
    }

    /**
     * Adds punt-return rows on the block's presence alone, with no minimum-returns check, and
     * registers the season under special teams.
     */
    private fun addPuntReturnStats(player: PlayerModel, stats: PlayerStatsModel, puntReturnList: HashMap<Int, ArrayList<StatRow<FootballPlayerPuntReturns>>>, category: PlayerStatsCategory) {
        stats.assets?.footballPuntReturning?.let {
            puntReturnList[stats.seasonId] = puntReturnList[stats.seasonId] ?: ArrayList()
            puntReturnList[stats.seasonId]?.add(StatRow(StatPlayerItem(player.playerId, player.firstName, player.lastName, PlayerStatsTableIds.SPECIAL_PUNT_RETURNS.tableId), FootballPlayerPuntReturns(it, "${player.lastName} ${player.firstName}")))
            if(!puntReturnList[stats.seasonId].isNullOrEmpty()) {
                checkAndAddSeason(stats, category)
            }
        }
    }

    /**
     * Adds kickoff-return rows the same way as punt returns: presence of the block is enough, and
     * the season is registered under special teams.
     */
    private fun addKickoffReturnStats(player: PlayerModel, stats: PlayerStatsModel, kickoffReturnList: HashMap<Int, ArrayList<StatRow<FootballPlayerKickoffReturns>>>, category: PlayerStatsCategory) {
        stats.assets?.footballKickoffReturning?.let {
            kickoffReturnList[stats.seasonId] = kickoffReturnList[stats.seasonId] ?: ArrayList()
            kickoffReturnList[stats.seasonId]?.add(StatRow(StatPlayerItem(player.playerId, player.firstName, player.lastName, PlayerStatsTableIds.SPECIAL_KICKOFF_RETURNS.tableId), FootballPlayerKickoffReturns(it, "${player.lastName} ${player.firstName}")))
            if(!kickoffReturnList[stats.seasonId].isNullOrEmpty()) {
                checkAndAddSeason(stats, category)
            }
        }
    }
}
