/*
 * Turns one hockey skater's stats record into the display strings for one row of a stats table.
 * Every value is computed once during construction and never changes afterwards. Raw counts pass
 * through PlayerUtils.determineStatString, and three derived values are built from them: goals
 * over attempts in shootouts, plus-minus, and shifts per game. areItemsSame matches rows by player
 * id, and areContentsSame then compares the formatted strings, so a row counts as changed only
 * when its displayed text changes.
 */
package com.cydevia.eventdetails.v2.hockey.stats.ui.viewholders.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.utils.StatsUtils
import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsPlayer
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem
import com.cydevia.eventdetails.v2.hockey.stats.ui.adapter.IHockeyStatsItem
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.PlayerUtils
import com.cysario.sclib.R

/**
 * The table id is stored unchanged and handed back by getSportsTableLayoutManagerTableId.
 */
class HockeyStatsSkaterUiModel(player: PrimpyGameDetailsStatsPlayer, private val sportsTableLayoutMangerTableId: Int) :
        IHockeyStatsItem, ITableLayoutItem {

    /**
     * A missing id becomes 0, so two players that both lack an id count as the same item in
     * areItemsSame.
     */
    val playerId: Int = player.playerId ?: 0
    /**
     * Only the first character of the first name is passed, and the third argument is null.
     */
    val playerDisplayName: CharSequence = PlayerUtils.getPlayerNameInitialLastPositionSpan(player.firstName?.firstOrNull()?.toString(), player.lastName, null)
    val playerFullName: String = PlayerUtils.buildFullName(player.firstName, player.lastName)
    val assists: String = PlayerUtils.determineStatString(player.assets?.hockeySkater?.assists?.toString())
    val gameWinningGoals: String = PlayerUtils.determineStatString(player.assets?.hockeySkater?.gameWinningGoals?.toString())
    val games: String = PlayerUtils.determineStatString(player.assets?.hockeySkater?.games?.toString())
    val goals: String = PlayerUtils.determineStatString(player.assets?.hockeySkater?.goals?.toString())
    val overtimeGoals: String = PlayerUtils.determineStatString(player.assets?.hockeySkater?.overtimeGoals?.toString())
    val penalties: String = PlayerUtils.determineStatString(player.assets?.hockeySkater?.penalties?.toString())
    val penaltiesMajor: String = PlayerUtils.determineStatString(player.assets?.hockeySkater?.penaltiesMajor?.toString())
    val penaltiesMinor: String = PlayerUtils.determineStatString(player.assets?.hockeySkater?.penaltiesMinor?.toString())
    val faceOffsWonPercentage: String = PlayerUtils.determineStatString(player.assets?.hockeySkater?.faceoffsWonPercentage?.toString())
    val penaltyMinutes: String = PlayerUtils.determineStatString(player.assets?.hockeySkater?.penaltyMinutes?.toString())
    val points: String = PlayerUtils.determineStatString(player.assets?.hockeySkater?.points?.toString())
    val powerPlayAssists: String = PlayerUtils.determineStatString(player.assets?.hockeySkater?.powerPlayAssists?.toString())
    val powerPlayGoals: String = PlayerUtils.determineStatString(player.assets?.hockeySkater?.powerPlayGoals?.toString())
    val shootoutAttempts: String = PlayerUtils.determineStatString(player.assets?.hockeySkater?.shootoutAttempts?.toString())
    val shootoutGoals: String = PlayerUtils.determineStatString(player.assets?.hockeySkater?.shootoutGoals?.toString())
    val shortHandedAssists: String = PlayerUtils.determineStatString(player.assets?.hockeySkater?.shortHandedAssists?.toString())
    val shortHandedGoals: String = PlayerUtils.determineStatString(player.assets?.hockeySkater?.shortHandedGoals?.toString())
    val shotsOnGoal: String = PlayerUtils.determineStatString(player.assets?.hockeySkater?.shotsOnGoal?.toString())
    /**
     * timeOnIce is passed straight through, without the toString call used for the other stats.
     */
    val timeOnIce: String = PlayerUtils.determineStatString(player.assets?.hockeySkater?.timeOnIce)
    /**
     * This uses the already formatted shootoutGoals and shootoutAttempts strings. Kotlin
     * initialises properties in declaration order, so this line must stay below both of them or it
     * would read them before they are set.
     */
    val goalsAttemptsRatio: String = SportCaster.getInstance().getString(R.string.player_stats_hockey_shootout_goals_attempts_format, shootoutGoals, shootoutAttempts)
    /**
     * The value is rounded to zero decimal places, or becomes "-" when the skater record or the
     * ratio is absent.
     */
    val plusMinusRatio = player.assets?.hockeySkater?.plusMinusRatio?.let { StatsUtils.formatDecimalPlaces(it, 0) } ?: "-"
    /**
     * This property has no initialiser here because it is assigned in the init block below.
     */
    val shiftsGamesRatio: String

    init {
        // Average shifts per game, one decimal place
        val shiftsGamesRatio_Shifts = player.assets?.hockeySkater?.shifts
        val shiftsGamesRatio_Games = player.assets?.hockeySkater?.games
        // A value is produced only when both counts exist and games is not zero. Without the zero
        // check, dividing a double would give Infinity or NaN instead of "-". For example, 45
        // shifts over 2 games gives 22.5, which is formatted as "22.5".
        shiftsGamesRatio = if (shiftsGamesRatio_Shifts != null && shiftsGamesRatio_Games != null && shiftsGamesRatio_Games != 0) {
            StatsUtils.formatDecimalPlaces(shiftsGamesRatio_Shifts.toDouble() / shiftsGamesRatio_Games, 1)
        } else "-"
    }

    override fun getSportsTableLayoutManagerTableId(): Int {
        return sportsTableLayoutMangerTableId
    }

    override fun areItemsSame(other: IDiffCompare): Boolean {
        // The type check comes first, so any other kind of item is never the same item.
        return other is HockeyStatsSkaterUiModel && playerId == other.playerId
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // other must be a HockeyStatsSkaterUiModel, because this cast throws otherwise.
        val data = (other as HockeyStatsSkaterUiModel)
        // This compares the display name and every stat string, but not playerId or
        // playerFullName.
        return playerDisplayName == data.playerDisplayName
                && assists == data.assists
                && gameWinningGoals == data.gameWinningGoals
                && games == data.games
                && goals == data.goals
                && overtimeGoals == data.overtimeGoals
                && penalties == data.penalties
                && penaltiesMajor == data.penaltiesMajor
                && penaltiesMinor == data.penaltiesMinor
                && penaltyMinutes == data.penaltyMinutes
                && faceOffsWonPercentage == data.faceOffsWonPercentage
                && points == data.points
                && powerPlayAssists == data.powerPlayAssists
                && powerPlayGoals == data.powerPlayGoals
                && shootoutAttempts == data.shootoutAttempts
                && shootoutGoals == data.shootoutGoals
                && shortHandedAssists == data.shortHandedAssists
                && shortHandedGoals == data.shortHandedGoals
                && shotsOnGoal == data.shotsOnGoal
                && timeOnIce == data.timeOnIce
                && goalsAttemptsRatio == data.goalsAttemptsRatio
                && plusMinusRatio == data.plusMinusRatio
                && shiftsGamesRatio == data.shiftsGamesRatio

    }
}
