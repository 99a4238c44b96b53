/*
 * Turns a roster of football players and their per-season stat records into a team object with up
 * to three categories: offense, defense and special teams. Each category holds seasons whose
 * display lists feed a stats table. build() first walks every player's records, putting each stat
 * block into a per-table map keyed by season id and registering the season in the matching
 * category through checkAndAddSeason. It then calls addPlayerStatToCategory once per table, which
 * appends a section title, a column header and the sorted player rows to each season's display
 * list. The categories' seasons maps are the shared state, so the second pass must run after the
 * first, and its call order sets the order of tables within a season.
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
import com.cydevia.teampage.stats.playerstats.ui.model.football.FootballPlayerTackles
import com.cydevia.teampage.stats.playerstats.ui.model.football.headers.FootballFieldGoalsHeader
import com.cydevia.teampage.stats.playerstats.ui.model.football.headers.FootballInterceptionsHeader
import com.cydevia.teampage.stats.playerstats.ui.model.football.headers.FootballKickingHeader
import com.cydevia.teampage.stats.playerstats.ui.model.football.headers.FootballKickoffReturnsHeader
import com.cydevia.teampage.stats.playerstats.ui.model.football.headers.FootballPassingHeader
import com.cydevia.teampage.stats.playerstats.ui.model.football.headers.FootballPuntReturnsHeader
import com.cydevia.teampage.stats.playerstats.ui.model.football.headers.FootballPuntingHeader
import com.cydevia.teampage.stats.playerstats.ui.model.football.headers.FootballReceivingHeader
import com.cydevia.teampage.stats.playerstats.ui.model.football.headers.FootballRushingHeader
import com.cydevia.teampage.stats.playerstats.ui.model.football.headers.FootballTacklesHeader
import com.cydevia.teampage.stats.playerstats.ui.model.sections.HeaderSectionTitle
import com.cysario.sclib.R

/**
 * Keeps the team id and roster for building; each build() call starts from fresh maps and category
 * objects, and the players list is only read, never changed.
 */
class PlayerStatsBuilderNFL(val cbsId: String, val players: List<PlayerModel>) : IPlayerStatsBuilder {

    companion object {
        /**
         * The three category titles below are looked up through the SportCaster singleton once,
         * when the companion object is first initialized, so that instance must already serve
         * strings by then, and the titles stay fixed afterwards.
         */
        private fun getString(id: Int) = SportCaster.getInstance().getString(id)
        val OFFENSE = getString(R.string.player_stats_nfl_offense)
        val DEFENSE = getString(R.string.player_stats_nfl_defense)
        val SPECIAL = getString(R.string.player_stats_nfl_special)
    }

    /**
     * Returns a team carrying zero to three categories; when no record qualifies for any table,
     * the team comes back with no categories at all.
     */
    override fun build(): PlayerStatsTeam {
        val team = PlayerStatsTeam(cbsId)

        // Offense
        val passingList = HashMap<Int, ArrayList<StatRow<FootballPlayerPassing>>>()
        val rushingList = HashMap<Int, ArrayList<StatRow<FootballPlayerRushing>>>()
        val receivingList = HashMap<Int, ArrayList<StatRow<FootballPlayerReceiving>>>()

        // Defense
        val tackleList = HashMap<Int, ArrayList<StatRow<FootballPlayerTackles>>>()
        val interceptionList = HashMap<Int, ArrayList<StatRow<FootballPlayerInterceptions>>>()

        // Special
        val kickingList = HashMap<Int, ArrayList<StatRow<FootballPlayerKicking>>>()
        val fieldGoalList = HashMap<Int, ArrayList<StatRow<FootballPlayerFieldGoals>>>()
        val puntingList = HashMap<Int, ArrayList<StatRow<FootballPlayerPunting>>>()
        val puntReturnList = HashMap<Int, ArrayList<StatRow<FootballPlayerPuntReturns>>>()
        val kickoffReturnList = HashMap<Int, ArrayList<StatRow<FootballPlayerKickoffReturns>>>()

        // The categories are filled even if they end up with no seasons; whether each one is
        // attached to the team is decided only at the end of build().
        val offenseCategory = PlayerStatsCategory(OFFENSE)
        val defenseCategory = PlayerStatsCategory(DEFENSE)
        val specialCategory = PlayerStatsCategory(SPECIAL)

        // A player whose playerStats is null adds nothing; every other season record is offered to
        // all ten tables, and each add method decides alone whether the record qualifies.
        for (player in players) {
            player.playerStats?.let { seasons ->
                for (stats in seasons) {
                    // A record without assets is skipped before any add method runs, so it neither
                    // adds rows nor registers its season in any category.
                    if (stats.assets == null) continue

                    addPassingStats(player, stats, passingList, offenseCategory)
                    addRushingStats(player, stats, rushingList, offenseCategory)
                    addReceivingStats(player, stats, receivingList, offenseCategory)

                    // Tackles and interceptions both read the defense block, so one record can
                    // land in both tables.
                    addTackleStats(player, stats, tackleList, defenseCategory)
                    addInterceptionStats(player, stats, interceptionList, defenseCategory)

                    addKickingStats(player, stats, kickingList, specialCategory)
                    addFieldGoalStats(player, stats, fieldGoalList, specialCategory)
                    addPuntingStats(player, stats, puntingList, specialCategory)
                    addPuntReturnStats(player, stats, puntReturnList, specialCategory)
                    addKickoffReturnStats(player, stats, kickoffReturnList, specialCategory)
                }
            }
        }

        // ADD STATS NOW

        // Offense
        addPlayerStatToCategory(
            HeaderSectionTitle(
                R.string.player_stats_football_header_passing,
                PlayerStatsTableIds.OFFENSE_PASSING.tableId
            ),
            FootballPassingHeader(),
            passingList,
            offenseCategory
        )
        // These calls must follow the loop above because they only visit seasons it registered;
        // each call appends after the items of the previous one, so this order is the on-screen
        // table order within a season.
        addPlayerStatToCategory(
            HeaderSectionTitle(
                R.string.player_stats_football_header_rushing,
                PlayerStatsTableIds.OFFENSE_RUSHING.tableId
            ),
            FootballRushingHeader(),
            rushingList,
            offenseCategory
        )
        addPlayerStatToCategory(
            HeaderSectionTitle(
                R.string.player_stats_football_header_receiving,
                PlayerStatsTableIds.OFFENSE_RECEIVING.tableId
            ),
            FootballReceivingHeader(),
            receivingList,
            offenseCategory
        )

        // Defense
        addPlayerStatToCategory(
            HeaderSectionTitle(R.string.player_stats_football_header_tackles, PlayerStatsTableIds.DEFENSE_TACKLES.tableId),
            FootballTacklesHeader(),
            tackleList,
            defenseCategory
        )
        addPlayerStatToCategory(
            HeaderSectionTitle(
                R.string.player_stats_football_header_interceptions,
                PlayerStatsTableIds.DEFENSE_INTERCEPTIONS.tableId
            ),
            FootballInterceptionsHeader(),
            interceptionList,
            defenseCategory
        )

        // Special
        addPlayerStatToCategory(
            HeaderSectionTitle(R.string.player_stats_football_header_kicking, PlayerStatsTableIds.SPECIAL_KICKING.tableId),
            FootballKickingHeader(),
            kickingList,
            specialCategory
        )
        // Field goals come right after kicking in each season's list; a kicker with no field goal
        // attempts shows only in the kicking table.
        addPlayerStatToCategory(
            HeaderSectionTitle(
                R.string.player_stats_football_header_fieldgoals,
                PlayerStatsTableIds.SPECIAL_FIELD_GOALS.tableId
            ),
            FootballFieldGoalsHeader(),
            fieldGoalList,
            specialCategory
        )
        addPlayerStatToCategory(
            HeaderSectionTitle(R.string.player_stats_football_header_punting, PlayerStatsTableIds.SPECIAL_PUNTING.tableId),
            FootballPuntingHeader(),
            puntingList,
            specialCategory
        )
        addPlayerStatToCategory(
            HeaderSectionTitle(
                R.string.player_stats_football_header_puntreturns,
                PlayerStatsTableIds.SPECIAL_PUNT_RETURNS.tableId
            ),
            FootballPuntReturnsHeader(),
            puntReturnList,
            specialCategory
        )
        addPlayerStatToCategory(
            HeaderSectionTitle(
                R.string.player_stats_football_header_kickoffreturns,
                PlayerStatsTableIds.SPECIAL_KICKOFF_RETURNS.tableId
            ),
            FootballKickoffReturnsHeader(),
            kickoffReturnList,
            specialCategory
        )

        // A category joins the team only if at least one season was registered in it, and they are
        // added offense, then defense, then special.
        if (offenseCategory.seasons.isNotEmpty()) team.categories.add(offenseCategory)
        if (defenseCategory.seasons.isNotEmpty()) team.categories.add(defenseCategory)
        if (specialCategory.seasons.isNotEmpty()) team.categories.add(specialCategory)

        return team
    }

    /**
     * For every season already registered in the category, appends this table's title and header,
     * then its rows, each row adding two items: the player cell followed by the stats cell. A
     * season whose key is missing here or whose list is empty gets nothing, so no empty table
     * appears. The same headerTitle and header instances are appended to every season that has
     * rows.
     */
    private fun <T : IComparablePlayerStats<T>> addPlayerStatToCategory(
        headerTitle: IPlayerStatsItem,
        header: IPlayerStatsItem,
        stats: HashMap<Int, ArrayList<StatRow<T>>>,
        category: PlayerStatsCategory
    ) {
        for (s: PlayerStatsSeason in category.seasons.values) {
            if (stats[s.id]?.isNotEmpty() == true) {
                category.seasons[s.id]?.displayItems?.add(headerTitle)
                category.seasons[s.id]?.displayItems?.add(header)
            }
            // Add the player and stats to the list of Season Items
            stats[s.id]?.sorted()?.forEach { row ->
                category.seasons[s.id]?.displayItems?.add(row.playerItem)
                category.seasons[s.id]?.displayItems?.add(row.stats)
            }
        }
    }

    /**
     * The first record seen for a season id creates its PlayerStatsSeason; later records with the
     * same id leave it untouched, even if their year or type differ. The type is passed twice, raw
     * and with its first letter title-cased, and the league string is fixed to "nfl".
     */
    private fun checkAndAddSeason(stats: PlayerStatsModel, category: PlayerStatsCategory) {
        if (!category.seasons.containsKey(stats.seasonId)) {
            val rawSeasonType = stats.season?.seasonType

            // A null or empty type is passed through unchanged, so both type arguments are then
            // identical.
            val seasonType = if (rawSeasonType.isNullOrEmpty()) {
                rawSeasonType
            } else {
                // Char.titlecase() returns a String, so "regular" becomes "R" + "egular" =
                // "Regular"; the rest of the text keeps its case.
                rawSeasonType[0].titlecase() + rawSeasonType.substring(1)
            }

            category.seasons[stats.seasonId] = PlayerStatsSeason(
                stats.seasonId,
                stats.season?.seasonYear,
                rawSeasonType,
                seasonType,
                "nfl"
            )
        }
    }

    /**
     * Adds one passing row whenever the record has a passing block, with no filter on its values;
     * a player with two records sharing a season id gets two rows.
     */
    private fun addPassingStats(
        player: PlayerModel,
        stats: PlayerStatsModel,
        passingList: HashMap<Int, ArrayList<StatRow<FootballPlayerPassing>>>,
        category: PlayerStatsCategory
    ) {
        stats.assets?.footballPassing?.let {
            // Gets or creates the season's list: the first row for a season starts a new list and
            // later rows append to it.
            passingList[stats.seasonId] = passingList[stats.seasonId] ?: ArrayList()
            // The row pairs the player cell, tagged with this table's id, with the stats model,
            // which is given the name last name first, e.g. lastName "Smith" and firstName "John"
            // give "Smith John".
            passingList[stats.seasonId]?.add(
                StatRow(
                    StatPlayerItem(
                        player.playerId,
                        player.firstName,
                        player.lastName,
                        PlayerStatsTableIds.OFFENSE_PASSING.tableId
                    ),
                    FootballPlayerPassing(it, "${player.lastName} ${player.firstName}")
                )
            )
            // Registering the season after adding the row means a season appears in a category
            // only if it has a row in at least one of that category's tables.
            if (passingList[stats.seasonId]?.isNotEmpty() == true) checkAndAddSeason(stats, category)
        }
    }

    /**
     * Same steps as passing, driven by the rushing block and tagged with the rushing table id; any
     * record with a rushing block qualifies.
     */
    private fun addRushingStats(
        player: PlayerModel,
        stats: PlayerStatsModel,
        rushingList: HashMap<Int, ArrayList<StatRow<FootballPlayerRushing>>>,
        category: PlayerStatsCategory
    ) {
        stats.assets?.footballRushing?.let {
            rushingList[stats.seasonId] = rushingList[stats.seasonId] ?: ArrayList()
            rushingList[stats.seasonId]?.add(
                StatRow(
                    StatPlayerItem(
                        player.playerId,
                        player.firstName,
                        player.lastName,
                        PlayerStatsTableIds.OFFENSE_RUSHING.tableId
                    ),
                    FootballPlayerRushing(it, "${player.lastName} ${player.firstName}")
                )
            )
            if (rushingList[stats.seasonId]?.isNotEmpty() == true) checkAndAddSeason(stats, category)
        }
    }

    /**
     * Same steps as passing, driven by the receiving block; any record that has one gets a row,
     * whatever its values.
     */
    private fun addReceivingStats(
        player: PlayerModel,
        stats: PlayerStatsModel,
        receivingList: HashMap<Int, ArrayList<StatRow<FootballPlayerReceiving>>>,
        category: PlayerStatsCategory
    ) {
        stats.assets?.footballReceiving?.let {
            receivingList[stats.seasonId] = receivingList[stats.seasonId] ?: ArrayList()
            receivingList[stats.seasonId]?.add(
                StatRow(
                    StatPlayerItem(
                        player.playerId,
                        player.firstName,
                        player.lastName,
                        PlayerStatsTableIds.OFFENSE_RECEIVING.tableId
                    ),
                    FootballPlayerReceiving(it, "${player.lastName} ${player.firstName}")
                )
            )
            if (receivingList[stats.seasonId]?.isNotEmpty() == true) checkAndAddSeason(stats, category)
        }
    }

    /**
     * Every record with a defense block gets a tackles row regardless of the numbers inside it, so
     * this table can list more players than interceptions does.
     */
    private fun addTackleStats(
        player: PlayerModel,
        stats: PlayerStatsModel,
        tackleList: HashMap<Int, ArrayList<StatRow<FootballPlayerTackles>>>,
        category: PlayerStatsCategory
    ) {
        stats.assets?.footballDefense?.let {
            tackleList[stats.seasonId] = tackleList[stats.seasonId] ?: ArrayList()
            tackleList[stats.seasonId]?.add(
                StatRow(
                    StatPlayerItem(
                        player.playerId,
                        player.firstName,
                        player.lastName,
                        PlayerStatsTableIds.DEFENSE_TACKLES.tableId
                    ),
                    FootballPlayerTackles(it, "${player.lastName} ${player.firstName}")
                )
            )
            if (tackleList[stats.seasonId]?.isNotEmpty() == true) checkAndAddSeason(stats, category)
        }
    }

    /**
     * Reads the same defense block as tackles but adds a row only when interceptions is set and
     * non-zero; a player with 0 interceptions appears under tackles but not here, and a season
     * where nobody has one shows no interceptions table.
     */
    private fun addInterceptionStats(
        player: PlayerModel,
        stats: PlayerStatsModel,
        interceptionList: HashMap<Int, ArrayList<StatRow<FootballPlayerInterceptions>>>,
        category: PlayerStatsCategory
    ) {
        stats.assets?.footballDefense?.let {
            // Null and zero are both treated as having nothing to show, so neither creates the
            // season's list.
            if (it.interceptions != null && it.interceptions != 0) {
                interceptionList[stats.seasonId] = interceptionList[stats.seasonId] ?: ArrayList()
                interceptionList[stats.seasonId]?.add(
                    StatRow(
                        StatPlayerItem(
                            player.playerId,
                            player.firstName,
                            player.lastName,
                            PlayerStatsTableIds.DEFENSE_INTERCEPTIONS.tableId
                        ),
                        FootballPlayerInterceptions(it, "${player.lastName} ${player.firstName}")
                    )
                )
                if (interceptionList[stats.seasonId]?.isNotEmpty() == true) checkAndAddSeason(stats, category)
            }
        }
    }

    /**
     * Skips a record only when both field goal and extra point attempts are missing or zero; 0
     * field goal attempts with 3 extra point attempts still yields a kicking row.
     */
    private fun addKickingStats(
        player: PlayerModel,
        stats: PlayerStatsModel,
        kickingList: HashMap<Int, ArrayList<StatRow<FootballPlayerKicking>>>,
        category: PlayerStatsCategory
    ) {
        stats.assets?.footballKicking?.let {
            // Because let is inline, this return leaves addKickingStats itself, so neither a row
            // nor the season is added for the record.
            if ((it.fieldGoalsAttempted == null || it.fieldGoalsAttempted == 0) &&
                (it.extraPointsAttempted == null || it.extraPointsAttempted == 0)
            ) return
            kickingList[stats.seasonId] = kickingList[stats.seasonId] ?: ArrayList()
            kickingList[stats.seasonId]?.add(
                StatRow(
                    StatPlayerItem(
                        player.playerId,
                        player.firstName,
                        player.lastName,
                        PlayerStatsTableIds.SPECIAL_KICKING.tableId
                    ),
                    FootballPlayerKicking(it, "${player.lastName} ${player.firstName}")
                )
            )
            if (kickingList[stats.seasonId]?.isNotEmpty() == true) checkAndAddSeason(stats, category)
        }
    }

    /**
     * Reads the same kicking block but adds a row only when fieldGoalsAttempted is non-null and
     * not zero, so the extra-point-only kicker from the kicking example is absent from this table.
     */
    private fun addFieldGoalStats(
        player: PlayerModel,
        stats: PlayerStatsModel,
        fieldGoalList: HashMap<Int, ArrayList<StatRow<FootballPlayerFieldGoals>>>,
        category: PlayerStatsCategory
    ) {
        stats.assets?.footballKicking?.let {
            if (it.fieldGoalsAttempted != null && (it.fieldGoalsAttempted == null || it.fieldGoalsAttempted != 0)) {
                fieldGoalList[stats.seasonId] = fieldGoalList[stats.seasonId] ?: ArrayList()
                fieldGoalList[stats.seasonId]?.add(
                    StatRow(
                        StatPlayerItem(
                            player.playerId,
                            player.firstName,
                            player.lastName,
                            PlayerStatsTableIds.SPECIAL_FIELD_GOALS.tableId
                        ),
                        FootballPlayerFieldGoals(it, "${player.lastName} ${player.firstName}")
                    )
                )
                if (fieldGoalList[stats.seasonId]?.isNotEmpty() == true) checkAndAddSeason(stats, category)
            }
        }
    }

    /**
     * Any record with a punting block gets a row, with no check on attempts, and registers its
     * season in the special category.
     */
    private fun addPuntingStats(
        player: PlayerModel,
        stats: PlayerStatsModel,
        puntingList: HashMap<Int, ArrayList<StatRow<FootballPlayerPunting>>>,
        category: PlayerStatsCategory
    ) {
        stats.assets?.footballPunting?.let {
            puntingList[stats.seasonId] = puntingList[stats.seasonId] ?: ArrayList()
            puntingList[stats.seasonId]?.add(
                StatRow(
                    StatPlayerItem(
                        player.playerId,
                        player.firstName,
                        player.lastName,
                        PlayerStatsTableIds.SPECIAL_PUNTING.tableId
                    ),
                    FootballPlayerPunting(it, "${player.lastName} ${player.firstName}")
                )
            )
            if (puntingList[stats.seasonId]?.isNotEmpty() == true) checkAndAddSeason(stats, category)
        }
    }

    /**
     * Any record with a punt return block gets a row, whatever its values, under the punt returns
     * table id.
     */
    private fun addPuntReturnStats(
        player: PlayerModel,
        stats: PlayerStatsModel,
        puntReturnList: HashMap<Int, ArrayList<StatRow<FootballPlayerPuntReturns>>>,
        category: PlayerStatsCategory
    ) {
        stats.assets?.footballPuntReturning?.let {
            puntReturnList[stats.seasonId] = puntReturnList[stats.seasonId] ?: ArrayList()
            puntReturnList[stats.seasonId]?.add(
                StatRow(
                    StatPlayerItem(
                        player.playerId,
                        player.firstName,
                        player.lastName,
                        PlayerStatsTableIds.SPECIAL_PUNT_RETURNS.tableId
                    ),
                    FootballPlayerPuntReturns(it, "${player.lastName} ${player.firstName}")
                )
            )
            if (puntReturnList[stats.seasonId]?.isNotEmpty() == true) checkAndAddSeason(stats, category)
        }
    }

    /**
     * Any record with a kickoff return block gets a row, whatever its values; being the last
     * table, its rows sit at the end of each season's special teams list.
     */
    private fun addKickoffReturnStats(
        player: PlayerModel,
        stats: PlayerStatsModel,
        kickoffReturnList: HashMap<Int, ArrayList<StatRow<FootballPlayerKickoffReturns>>>,
        category: PlayerStatsCategory
    ) {
        stats.assets?.footballKickoffReturning?.let {
            kickoffReturnList[stats.seasonId] = kickoffReturnList[stats.seasonId] ?: ArrayList()
            kickoffReturnList[stats.seasonId]?.add(
                StatRow(
                    StatPlayerItem(
                        player.playerId,
                        player.firstName,
                        player.lastName,
                        PlayerStatsTableIds.SPECIAL_KICKOFF_RETURNS.tableId
                    ),
                    FootballPlayerKickoffReturns(it, "${player.lastName} ${player.firstName}")
                )
            )
            if (kickoffReturnList[stats.seasonId]?.isNotEmpty() == true) checkAndAddSeason(stats, category)
        }
    }
}
