/*
 * Builds a team's baseball stats view from a list of player models, grouping rows into hitting,
 * pitching and fielding categories that are each split by season. build walks every per-season
 * stats entry that has assets. Three adders append rows to maps keyed by season id and register
 * that season in their category. Fielding data from several positions and catcher data for the
 * same player and season are folded into one row. After all players are read, each season that has
 * rows gets a title header, a column header and its sorted rows, and only categories holding at
 * least one season reach the team. The same sortState is passed to every header and stat row.
 */
package com.cydevia.teampage.stats.playerstats.ui.builder

import android.util.SparseArray
import androidx.annotation.StringRes
import com.cydevia.common.primpy.model.player.PlayerModel
import com.cydevia.common.primpy.model.player.playerstats.PlayerStatsModel
import com.cydevia.common.primpy.model.player.playerstats.assets.baseball.BaseballCatcher
import com.cydevia.common.primpy.model.player.playerstats.assets.baseball.BaseballFielding
import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.stats.playerstats.ui.model.IPlayerStatsItem
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsCategory
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsSeason
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTeam
import com.cydevia.teampage.stats.playerstats.ui.model.StatPlayerItem
import com.cydevia.teampage.stats.playerstats.ui.model.StatRow
import com.cydevia.teampage.stats.playerstats.ui.model.IComparablePlayerStats
import com.cydevia.teampage.stats.playerstats.ui.model.baseball.BaseballPlayerFielding
import com.cydevia.teampage.stats.playerstats.ui.model.baseball.BaseballPlayerHitting
import com.cydevia.teampage.stats.playerstats.ui.model.baseball.BaseballPlayerPitching
import com.cydevia.teampage.stats.playerstats.ui.model.baseball.headers.BaseballHeaderFielding
import com.cydevia.teampage.stats.playerstats.ui.model.baseball.headers.BaseballHeaderHitting
import com.cydevia.teampage.stats.playerstats.ui.model.baseball.headers.BaseballHeaderPitching
import com.cydevia.teampage.stats.playerstats.ui.model.baseball.headers.BaseballPlayerFieldingHeader
import com.cydevia.teampage.stats.playerstats.ui.model.baseball.headers.BaseballPlayerHittingHeader
import com.cydevia.teampage.stats.playerstats.ui.model.baseball.headers.BaseballPlayerPitchingHeader
import com.cydevia.teampage.stats.playerstats.ui.sort.SortState
import com.cysario.sclib.R

/**
 * cbsId is handed to the resulting PlayerStatsTeam. sortState is shared by reference with every
 * header and row this builder creates.
 */
class PlayerStatsBuilderMLB(
    val cbsId: String,
    val players: List<PlayerModel>,
    private val sortState: SparseArray<SortState>,
): IPlayerStatsBuilder {

    companion object {
        /**
         * Resolves text through the SportCaster singleton, so an instance must already exist when
         * these strings are read.
         */
        private inline fun getString(@StringRes resId: Int): String {
            return SportCaster.getInstance().getString(resId)
        }

        /**
         * Companion values are computed once, when the companion is first initialized, and keep
         * the text resolved at that moment.
         */
        val HITTING = getString(R.string.player_stats_baseball_hitting)
        val PITCHING = getString(R.string.player_stats_baseball_pitching)
        val FIELDING = getString(R.string.player_stats_baseball_fielding)
    }

    override fun build(): PlayerStatsTeam {
        val playerStatsTeam = PlayerStatsTeam(cbsId)
        // Each map goes from season id to that season's rows for one table. The adders create a
        // season's list only when they are about to add a row to it.
        val hittingList = HashMap<Int, ArrayList<StatRow<BaseballPlayerHitting>>>()
        val pitchingList = HashMap<Int, ArrayList<StatRow<BaseballPlayerPitching>>>()
        val fieldingList = HashMap<Int, ArrayList<StatRow<BaseballPlayerFielding>>>()

        // These categories gain a PlayerStatsSeason entry, through checkAndAddSeason, each time an
        // adder registers a season.
        val hittingCategory = PlayerStatsCategory(HITTING)
        val pitchingCategory = PlayerStatsCategory(PITCHING)
        val fieldingCategory = PlayerStatsCategory(FIELDING)

        // Players whose playerStats is null contribute nothing.
        players.forEach { player ->
            player.playerStats?.forEach { stats ->

                // We can't count the data without these
                if (stats.assets == null) {
                    // Skips only this season entry; the loop continues with the player's next
                    // stats entry.
                    return@forEach
                }

                // The three adders are independent, so one stats entry can feed any mix of
                // hitting, pitching and fielding.
                addHittingStats(player, stats, hittingList, hittingCategory)
                addPitchingStats(player, stats, pitchingList, pitchingCategory)
                addFieldingStats(player, stats, fieldingList, fieldingCategory)
            }
        }

        // Headers and rows are placed only after every player is collected, so each season's sort
        // sees its complete row list.
        addPlayerStatToCategory(
            BaseballPlayerHittingHeader(sortState),
            BaseballHeaderHitting(sortState),
            hittingList,
            hittingCategory
        )

        addPlayerStatToCategory(
            BaseballPlayerPitchingHeader(sortState),
            BaseballHeaderPitching(sortState),
            pitchingList,
            pitchingCategory
        )

        addPlayerStatToCategory(
            BaseballPlayerFieldingHeader(sortState),
            BaseballHeaderFielding(sortState),
            fieldingList,
            fieldingCategory
        )

        // A category has seasons only if some adder registered one. For example, when no entry
        // carries pitching assets, the team gets just hitting and fielding.
        if (hittingCategory.seasons.isNotEmpty()) {
            playerStatsTeam.categories.add(hittingCategory)
        }

        if (pitchingCategory.seasons.isNotEmpty()) {
            playerStatsTeam.categories.add(pitchingCategory)
        }

        if (fieldingCategory.seasons.isNotEmpty()) {
            playerStatsTeam.categories.add(fieldingCategory)
        }

        return playerStatsTeam
    }

    /**
     * For each season already registered in the category, this fills displayItems in a fixed
     * order: headerTitle, then header, then for every row its player item followed by its stats
     * item. The same two header instances are added to every season. A registered season with no
     * rows in this map gets nothing added.
     */
    private fun <T : IComparablePlayerStats<T>> addPlayerStatToCategory(
        headerTitle: IPlayerStatsItem,
        header: IPlayerStatsItem,
        stats: HashMap<Int, ArrayList<StatRow<T>>>,
        category: PlayerStatsCategory
    ) {
        category.seasons.values.forEach { season ->
            if (!stats[season.id].isNullOrEmpty()) {
                category.seasons[season.id]?.displayItems?.add(headerTitle)
                category.seasons[season.id]?.displayItems?.add(header)
            }

            // Rows are ordered by their own comparison. sortedWith returns a new list, so the
            // map's lists keep their insertion order.
            stats[season.id]?.sortedWith(compareBy { it })?.forEach {
                category.seasons[season.id]?.displayItems?.add(it.playerItem)
                category.seasons[season.id]?.displayItems?.add(it.stats)
            }
        }
    }

    /**
     * Only the first stats entry seen for a season id creates the season, so later entries with
     * the same id never overwrite its year or type. The label capitalizes the first character of
     * seasonType, so "regular" becomes "Regular". A null season gives null year, type and label.
     */
    private fun checkAndAddSeason(stats: PlayerStatsModel, category: PlayerStatsCategory) {
        if (!category.seasons.containsKey(stats.seasonId)) {
            category.seasons[stats.seasonId] =
                PlayerStatsSeason(stats.seasonId,
                    stats.season?.seasonYear,
                    stats.season?.seasonType,
                    stats.season?.seasonType?.replaceFirstChar { it.titlecase() },
                    "mlb")
        }
    }

    /**
     * Returns at once when the entry has no hitting asset, so no row is added and no season is
     * registered. Rows are not deduplicated: two entries for the same player and season give two
     * hitting rows.
     */
    private fun addHittingStats(
        player: PlayerModel,
        stats: PlayerStatsModel,
        hittingList: HashMap<Int, ArrayList<StatRow<BaseballPlayerHitting>>>,
        category: PlayerStatsCategory,
    ) {
        val hitting = stats.assets?.baseballHitting ?: return
        // Get-or-create for this season's list, so the add below always has a list to append to.
        hittingList[stats.seasonId] = hittingList[stats.seasonId] ?: ArrayList()
        hittingList[stats.seasonId]?.add(StatRow(
            StatPlayerItem(player.playerId, player.firstName, player.lastName, PlayerStatsTableIds.BASEBALL_PLAYER_HITTING.tableId),
            BaseballPlayerHitting(
                player.lastName,
                player.firstName,
                hitting,
                sortState
            )
        ))
        if (!hittingList[stats.seasonId].isNullOrEmpty()) {
            checkAndAddSeason(stats, category)
        }
    }

    private fun addPitchingStats(
        player: PlayerModel,
        stats: PlayerStatsModel,
        pitchingList: HashMap<Int, ArrayList<StatRow<BaseballPlayerPitching>>>,
        category: PlayerStatsCategory,
    ) {
        val pitching = stats.assets?.baseballPitching ?: return
        pitchingList[stats.seasonId] = pitchingList[stats.seasonId] ?: ArrayList()
        pitchingList[stats.seasonId]?.add(StatRow(
            StatPlayerItem(player.playerId, player.firstName, player.lastName, PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId),
            BaseballPlayerPitching(
                player.lastName,
                player.firstName,
                pitching,
                sortState
            )
        ))
        // Registers the season in the pitching category once this season holds rows.
        if (!pitchingList[stats.seasonId].isNullOrEmpty()) {
            checkAndAddSeason(stats, category)
        }
    }

    /**
     * The nine position fields and the catcher data all feed the same season list. The first
     * non-null one creates the player's row and the rest merge into it.
     */
    private fun addFieldingStats(
        player: PlayerModel,
        stats: PlayerStatsModel,
        fieldingList: HashMap<Int, ArrayList<StatRow<BaseballPlayerFielding>>>,
        category: PlayerStatsCategory,
    ) {
        // Safe-call access is kept even though build has already skipped entries whose assets are
        // null.
        val assets = stats.assets
        getFieldingStat(
            player,
            stats,
            assets?.fieldingCatcher,
            fieldingList,
        )
        getFieldingStat(
            player,
            stats,
            assets?.fieldingCenterField,
            fieldingList,
        )
        getFieldingStat(
            player,
            stats,
            assets?.fieldingFirstBase,
            fieldingList,
        )
        getFieldingStat(
            player,
            stats,
            assets?.fieldingLeftField,
            fieldingList,
        )
        getFieldingStat(
            player,
            stats,
            assets?.fieldingPitcher,
            fieldingList,
        )
        getFieldingStat(
            player,
            stats,
            assets?.fieldingRightField,
            fieldingList,
        )
        getFieldingStat(
            player,
            stats,
            assets?.fieldingSecondBase,
            fieldingList,
        )
        getFieldingStat(
            player,
            stats,
            assets?.fieldingThirdBase,
            fieldingList,
        )
        getFieldingStat(
            player,
            stats,
            assets?.fieldingShortstop,
            fieldingList,
        )
        getCatcherStat(
            player,
            stats,
            assets?.catcher,
            fieldingList,
        )
        // The check covers the whole season list, so rows added earlier by other players also lead
        // here to checkAndAddSeason, even when this entry had no fielding data.
        if (!fieldingList[stats.seasonId].isNullOrEmpty()) {
            checkAndAddSeason(stats, category)
        }
    }

    /**
     * Looks up the player's row in this season by playerId. If none exists, a new row is built
     * from this position. Otherwise this position's numbers are merged into the existing
     * BaseballPlayerFielding. For example, a season with first base and left field data first
     * creates a row from first base, then merges left field into it, leaving one row.
     */
    private fun getFieldingStat(
        player: PlayerModel,
        stats: PlayerStatsModel,
        fielding: BaseballFielding?,
        fieldingList: HashMap<Int, ArrayList<StatRow<BaseballPlayerFielding>>>,
    ) {
        if (fielding == null) {
            return
        }
        fieldingList[stats.seasonId] = fieldingList[stats.seasonId] ?: ArrayList()
        // find is a linear scan of the season's rows, done once per non-null position.
        val existing = fieldingList[stats.seasonId]?.find { it.playerItem.playerId == player.playerId } ?: run {
            fieldingList[stats.seasonId]?.add(
                StatRow(
                    StatPlayerItem(player.playerId, player.firstName, player.lastName, PlayerStatsTableIds.BASEBALL_PLAYER_FIELDING.tableId),
                    BaseballPlayerFielding(
                        player.lastName,
                        player.firstName,
                        fielding,
                        sortState
                    )
                )
            )
            // Returning here keeps the row that was just created from being merged with its own
            // data again.
            return
        }
        (existing.stats as BaseballPlayerFielding).mergeStats(
            BaseballPlayerFielding(
                player.lastName,
                player.firstName,
                fielding,
                sortState
            )
        )
    }

    /**
     * Mirrors getFieldingStat but takes BaseballCatcher data. It runs after all nine positions, so
     * it merges into any row they created, or creates the row for a player who only has catcher
     * data.
     */
    private fun getCatcherStat(
        player: PlayerModel,
        stats: PlayerStatsModel,
        catcherStats: BaseballCatcher?,
        fieldingList: HashMap<Int, ArrayList<StatRow<BaseballPlayerFielding>>>,
    ) {
        if (catcherStats == null) {
            return
        }
        fieldingList[stats.seasonId] = fieldingList[stats.seasonId] ?: ArrayList()
        // The match uses playerId only, so catcher data joins the same row as that player's
        // position fielding.
        val existing = fieldingList[stats.seasonId]?.find { it.playerItem.playerId == player.playerId } ?: run {
            fieldingList[stats.seasonId]?.add(
                StatRow(
                    StatPlayerItem(player.playerId, player.firstName, player.lastName, PlayerStatsTableIds.BASEBALL_PLAYER_FIELDING.tableId),
                    BaseballPlayerFielding(
                        player.lastName,
                        player.firstName,
                        catcherStats,
                        sortState
                    )
                )
            )
            // Returning here keeps the newly added catcher row from being merged with its own data
            // a second time.
            return
        }
        (existing.stats as BaseballPlayerFielding).mergeStats(
            BaseballPlayerFielding(
                player.lastName,
                player.firstName,
                catcherStats,
                sortState
            )
        )
    }

}
