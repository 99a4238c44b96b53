/*
 * Builds the display values for one kicker's row in a football kicking table from the first entry
 * of the player's stat list. EMPTY_STATE stands in for any missing value. Made and attempted
 * counts are joined into "made/attempted" strings. Field goal attempts are also kept as an Int,
 * which serves as the sort key. Rows match by playerId in areItemsSame, and areContentsSame
 * compares the five stat strings.
 */
package com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.football.stats.ui.adapters.IFootballStatsItem
import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsPlayer
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.PlayerUtils
import com.cysario.sclib.R

class FootballPlayerKickingStats(
    private val sportsTableLayoutManagerTableId: Int,
    player: PrimpyGameDetailsStatsPlayer
) : IFootballStatsItem, ITableLayoutItem {
    override fun getSportsTableLayoutManagerTableId() = sportsTableLayoutManagerTableId


    /**
     * A missing id becomes 0, so all players without an id match one another in areItemsSame.
     */
    val playerId: Int = player.playerId ?: 0
    /**
     * Only the first character of the first name is passed, and null is given for the third
     * argument.
     */
    val playerDisplayName: CharSequence = PlayerUtils.getPlayerNameInitialLastPositionSpan(
        player.firstName?.firstOrNull()?.toString(),
        player.lastName,
        null
    )
    val playerNameForSorting: String = player.lastName ?: EMPTY_STATE
    val playerFullName: String = PlayerUtils.buildFullName(player.firstName, player.lastName)

    /**
     * A missing count becomes 0 rather than null, so KICKING_ATTEMPTS_COMPARATOR ranks such
     * players with those who attempted none.
     */
    val fieldGoalsAttempted: Int =
        player.playerStats?.firstOrNull()?.assets?.footballKicking?.fieldGoalsAttempted ?: 0

    private val fieldGoalsMade: String =
        player.playerStats?.firstOrNull()?.assets?.footballKicking?.fieldGoalsMade?.toString() ?: EMPTY_STATE
    private val fieldGoalsAttemptedString: String =
        player.playerStats?.firstOrNull()?.assets?.footballKicking?.fieldGoalsAttempted?.toString() ?: EMPTY_STATE
    /**
     * Each side falls back on its own. So 3 made of 4 attempted reads "3/4", and a missing made
     * count puts EMPTY_STATE before the slash.
     */
    val fieldGoalMadeAndAttempted: String = fieldGoalsMade + "/" + fieldGoalsAttemptedString

    val fieldGoalPercentage: String =
        player.playerStats?.firstOrNull()?.assets?.footballKicking?.fieldGoalPercentage?.toString() ?: EMPTY_STATE

    val fieldGoalLong: String =
        player.playerStats?.firstOrNull()?.assets?.footballKicking?.longFieldGoalYards?.toString() ?: EMPTY_STATE

    private val extraPointsMade: String =
        player.playerStats?.firstOrNull()?.assets?.footballKicking?.extraPointsMade?.toString() ?: EMPTY_STATE
    private val extraPointsAttempted: String =
        player.playerStats?.firstOrNull()?.assets?.footballKicking?.extraPointsAttempted?.toString() ?: EMPTY_STATE
    val extraPointsMadeAndAttempted: String = extraPointsMade + "/" + extraPointsAttempted

    val totalPointsScored: String =
        player.playerStats?.firstOrNull()?.assets?.footballKicking?.points?.toString() ?: EMPTY_STATE

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return (other is FootballPlayerKickingStats) && playerId == other.playerId
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        val footballPlayerKickingStats = other as FootballPlayerKickingStats
        return fieldGoalMadeAndAttempted == footballPlayerKickingStats.fieldGoalMadeAndAttempted
            && fieldGoalPercentage == footballPlayerKickingStats.fieldGoalPercentage
            && extraPointsMadeAndAttempted == footballPlayerKickingStats.extraPointsMadeAndAttempted
            && fieldGoalLong == footballPlayerKickingStats.fieldGoalLong
            && totalPointsScored == footballPlayerKickingStats.totalPointsScored
    }

    companion object {
        /**
         * Sort key: field goal attempts. A missing value sorts as null.
         */
        val KICKING_ATTEMPTS_COMPARATOR: (FootballPlayerKickingStats) -> Comparable<*>? = { it.fieldGoalsAttempted }
        /**
         * Resolved once from the string resource through SportCaster.instance. As a companion
         * property it is set before any instance property that uses it.
         */
        private val EMPTY_STATE: String = SportCaster.instance.getString(R.string.empty_data)
    }
}
