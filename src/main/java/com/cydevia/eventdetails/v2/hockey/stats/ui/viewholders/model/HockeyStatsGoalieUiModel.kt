/*
 * Turns one player entry from the game-details stats payload into an immutable row model for a
 * hockey goalie stats table. The init block formats every stat into a display string once, at
 * construction. Afterwards, areItemsSame matches rows by type and playerId, and areContentsSame
 * compares the already-formatted strings to decide whether a row has changed.
 */
package com.cydevia.eventdetails.v2.hockey.stats.ui.viewholders.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.primpy.model.player.playerstats.assets.hockey.HockeyGoalie
import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsPlayer
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem
import com.cydevia.eventdetails.v2.hockey.stats.ui.adapter.IHockeyStatsItem
import com.cydevia.utils.PlayerUtils
import com.cydevia.utils.StringUtils

class HockeyStatsGoalieUiModel(player: PrimpyGameDetailsStatsPlayer, private val sportsTableLayoutMangerTableId: Int) : IHockeyStatsItem, ITableLayoutItem {

    val playerId: Int
    val playerDisplayName: CharSequence
    val playerFullName: String
    val games: String
    val gamesStarted: String
    val goalsAgainst: String
    val goalsAgainstAverage: String
    val losses: String
    val minutes: String
    val overtimeLosses: String
    val powerPlayGoalsAgainst: String
    val savePercentage: String
    val saves: String
    val seconds: String
    val shortHandedGoalsAgainst: String
    val shotsAgainst: String
    val shutouts: String
    val wins: String
    val timeOnIce: String

    init {
        // A missing playerId becomes 0, so any two goalies without ids count as the same item in
        // areItemsSame.
        playerId = player.playerId ?: 0
        // Only the first character of firstName is passed as the initial; a null or empty first
        // name passes null.
        playerDisplayName = PlayerUtils.getPlayerNameInitialLastPositionSpan(player.firstName?.firstOrNull()?.toString(), player.lastName, null)
        playerFullName = PlayerUtils.buildFullName(player.firstName, player.lastName)
        // The goalie is null when assets or assets.goalie is missing or is not a HockeyGoalie;
        // each goalie stat below then passes null to determineStatString.
        val goalie = player.assets?.goalie as? HockeyGoalie
        games = PlayerUtils.determineStatString(goalie?.games?.toString())
        gamesStarted = PlayerUtils.determineStatString(goalie?.gamesStarted?.toString())
        goalsAgainst = PlayerUtils.determineStatString(goalie?.goalsAgainst?.toString())
        // goalsAgainstAverage is passed without a toString call.
        goalsAgainstAverage = PlayerUtils.determineStatString(goalie?.goalsAgainstAverage)
        losses = PlayerUtils.determineStatString(goalie?.losses?.toString())
        minutes = PlayerUtils.determineStatString(goalie?.minutes?.toString())
        overtimeLosses = PlayerUtils.determineStatString(goalie?.overtimeLosses?.toString())
        powerPlayGoalsAgainst = PlayerUtils.determineStatString(goalie?.powerPlayGoalsAgainst?.toString())
        // Unlike the other stats, savePercentage first goes through
        // StringUtils.removeLeadingZerosFromNumber and is formatted only after that.
        savePercentage = PlayerUtils.determineStatString(StringUtils.removeLeadingZerosFromNumber(goalie?.savePercentage))
        saves = PlayerUtils.determineStatString(goalie?.saves?.toString())
        seconds = PlayerUtils.determineStatString(goalie?.seconds?.toString())
        shortHandedGoalsAgainst = PlayerUtils.determineStatString(goalie?.shortHandedGoalsAgainst?.toString())
        shotsAgainst = PlayerUtils.determineStatString(goalie?.shotsAgainst?.toString())
        shutouts = PlayerUtils.determineStatString(goalie?.shutouts?.toString())
        wins = PlayerUtils.determineStatString(goalie?.wins?.toString())
        // timeOnIce comes from the hockeySkater asset rather than the goalie asset, so it does not
        // depend on the cast above succeeding.
        timeOnIce = PlayerUtils.determineStatString(player.assets?.hockeySkater?.timeOnIce)
    }

    /**
     * Returns the table id given to the constructor, which links this row to its table layout.
     */
    override fun getSportsTableLayoutManagerTableId(): Int = sportsTableLayoutMangerTableId

    override fun areItemsSame(other: IDiffCompare): Boolean =
            other is HockeyStatsGoalieUiModel && playerId == other.playerId

    /**
     * The unchecked cast throws ClassCastException for any other IDiffCompare type, so this must
     * only be called after areItemsSame has returned true for the same pair.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        val otherGoalie = other as HockeyStatsGoalieUiModel
        return playerDisplayName == otherGoalie.playerDisplayName &&
                games == otherGoalie.games &&
                gamesStarted == otherGoalie.gamesStarted &&
                goalsAgainst == otherGoalie.goalsAgainst &&
                goalsAgainstAverage == otherGoalie.goalsAgainstAverage &&
                losses == otherGoalie.losses &&
                minutes == otherGoalie.minutes &&
                overtimeLosses == otherGoalie.overtimeLosses &&
                powerPlayGoalsAgainst == otherGoalie.powerPlayGoalsAgainst &&
                savePercentage == otherGoalie.savePercentage &&
                saves == otherGoalie.saves &&
                seconds == otherGoalie.seconds &&
                shortHandedGoalsAgainst == otherGoalie.shortHandedGoalsAgainst &&
                shotsAgainst == otherGoalie.shotsAgainst &&
                shutouts == otherGoalie.shutouts &&
                wins == otherGoalie.wins &&
                timeOnIce == otherGoalie.timeOnIce
    }
}
