/*
 * Builds and holds the display state of one tiebreaker row in the make-picks list, and answers the
 * list's diff checks for that row. The companion build takes a pool event, a tiebreaker question
 * id and game info, finds the saved answer for the pool period, and formats either a status label
 * or a start time. Once built the model is immutable: each setter returns a copy. Some of those
 * copies set the force-bind flag, and areContentsSame returns false whenever the compared model
 * carries that flag, so the row is treated as changed.
 */
package com.cydevia.pickem.makepicks.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.events.PrimpyStatus
import com.cydevia.pickem.makepicks.ui.adapter.MakePicksListAdapter
import com.cydevia.picks.fragment.CommonPickingInfo
import com.cydevia.picks.fragment.CommonPoolEvent
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.SafeLet
import com.cydevia.utils.TeamLogoHelper
import com.cysario.sclib.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Two answers are kept side by side: unsavedTiebreaker is the local entry and serverTiebreaker the
 * saved one, and unlockedDisplayTiebreaker shows the unsaved value first. A non-null
 * debugForceLockState overrides isLocked in isLockedWithDebug.
 */
data class MakePicksTiebreakerModel(
    val unsavedTiebreaker: String?,
    val serverTiebreaker: String?,
    val picksEventId: String?,
    val cbsEventId: Int,
    val picksTiebreakerId: String,
    val homeTeamShortName: String?,
    val awayTeamShortName: String?,
    val homeTeamImageUrl: String?,
    val awayTeamImageUrl: String?,
    val startTime: String,
    val leagueInt: Int,
    val isLocked: Boolean,
    val isManagerModeActive: Boolean,
    val eventStatus: Int,
    val forceBindToReplaceEmptyUnsavedTiebreakerWithServerTiebreaker: Boolean = false,
    val debugForceLockState: Boolean? = null
) : MakePicksListAdapter.IMakePicksItem {

    companion object {
        /**
         * Inside the SafeLet block, questionId and gameInfo are used as non-null values:
         * questionId fills the non-null picksTiebreakerId, and leagueInt is read directly. The
         * result type is nullable.
         */
        fun build(
            tiebreakerQuestionId: String?,
            commonPickingInfo: CommonPickingInfo,
            isManagerModeActive: Boolean,
            unsavedTiebreaker: String?,
            tiebreakerEvent: CommonPoolEvent,
            tiebreakerGameInfo: MakePickGameInfo?,
            poolPeriodId: String?, isLocked: Boolean
        ): MakePicksTiebreakerModel? {

            // Status codes: 2 final, 3 delayed, 4 postponed, 5 canceled, 6 suspended; otherwise the start time.
            fun getStartTimeOrStatus(event: CommonPoolEvent): String {
                // Any code not listed below falls through to the formatted start time, so a
                // scheduled or live game shows its kickoff.
                return when (PrimpyStatus.fromGameStatusWithDebugSupport(event.gameStatus)) {
                    5 -> SportCaster.getInstance().getString(R.string.scoreboard_status_canceled)
                    3 -> SportCaster.getInstance().getString(R.string.scoreboard_status_delayed)
                    2 -> SportCaster.getInstance().getString(R.string.scoreboard_status_final)
                    4 -> SportCaster.getInstance().getString(R.string.scoreboard_status_postponed)
                    6 -> SportCaster.getInstance().getString(R.string.scoreboard_status_suspended)
                    else -> {
                        // Date(long) reads startsAt as epoch milliseconds.
                        val date = Date(event.startsAt.toLong())
                        // The pattern gives text such as "Sun @ 1:00PM". The weekday and AM/PM
                        // marker are fixed to US English, and the time uses the device's default
                        // time zone.
                        val formatter = SimpleDateFormat("EEE @ h:mma", Locale.US)
                        formatter.format(date)
                    }
                }
            }
            // serverTiebreaker comes from the first answer whose poolPeriodId equals poolPeriodId,
            // converted through toInt and then toString. It stays null when no answer matches or
            // there is no entry.
            return SafeLet.safeLet(tiebreakerEvent, tiebreakerQuestionId, tiebreakerGameInfo) { pickEvent, questionId, gameInfo ->

                val tiebreakerApiString: String? =
                    commonPickingInfo.onFootballPickemEntry?.entryTiebreakersAnswers?.firstOrNull { it?.poolPeriodId == poolPeriodId }?.let { tieBreaker ->
                        tieBreaker.value.toInt().toString()
                    }

                // The force-bind flag is left at its default of false and debugForceLockState at
                // null, so a freshly built row forces no rebind.
                MakePicksTiebreakerModel(
                    unsavedTiebreaker = unsavedTiebreaker,
                    serverTiebreaker = tiebreakerApiString,
                    picksEventId = pickEvent.id,
                    cbsEventId = pickEvent.cbsEventId,
                    picksTiebreakerId = questionId,
                    homeTeamShortName = pickEvent.homeTeam?.shortName,
                    awayTeamShortName = pickEvent.awayTeam?.shortName,
                    homeTeamImageUrl = pickEvent.homeTeam?.abbrev?.let {
                        // A logo URL is looked up only when the team has an abbrev, keyed on the
                        // event's sport type string. Otherwise the URL is null.
                        TeamLogoHelper.getTeamLogoUrlSync(
                            pickEvent.sportType.toString(), it
                        )
                    },
                    awayTeamImageUrl = pickEvent.awayTeam?.abbrev?.let {
                        // Same lookup as the home logo, for the away team.
                        TeamLogoHelper.getTeamLogoUrlSync(
                            pickEvent.sportType.toString(), it
                        )
                    },
                    startTime = getStartTimeOrStatus(tiebreakerEvent),
                    leagueInt = gameInfo.leagueInt,
                    isLocked = isLocked,
                    isManagerModeActive = isManagerModeActive,
                    eventStatus = PrimpyStatus.fromGameStatusWithDebugSupport(pickEvent.gameStatus)
                )
            }
        }
    }

    //tiebreaker method variables
    val unlockedDisplayTiebreaker: String?
        get() = unsavedTiebreaker ?: serverTiebreaker

    /**
     * Creates a new variant of [MakePicksTiebreakerModel] with a new server tiebreaker value.
     */
    fun setServerTiebreaker(serverTiebreaker: String?) =
        copy(
            serverTiebreaker = serverTiebreaker,
            forceBindToReplaceEmptyUnsavedTiebreakerWithServerTiebreaker =
                serverTiebreaker != null && unsavedTiebreaker == null
        )

    /**
     * Creates a new variant of [MakePicksTiebreakerModel] with a new unsaved tiebreaker value.
     */
    fun setUnsavedTiebreaker(unsavedTiebreaker: String?) =
        copy(
            unsavedTiebreaker = unsavedTiebreaker,
            forceBindToReplaceEmptyUnsavedTiebreakerWithServerTiebreaker = false
        )

    /**
     * Creates a new variant of [MakePicksTiebreakerModel] and clears the unsaved tiebreaker value
     * in order to force a bind of the server tiebreaker value.
     */
    fun clearUnsavedTiebreakerForRebind() =
        copy(
            unsavedTiebreaker = null,
            forceBindToReplaceEmptyUnsavedTiebreakerWithServerTiebreaker = true
        )

    /**
     * Creates a new variant of [MakePicksTiebreakerModel] with a new unsaved tiebreaker value.
     */
    fun setDebugUnsavedTiebreaker(unsavedTiebreaker: String?) =
        copy(
            unsavedTiebreaker = unsavedTiebreaker,
            forceBindToReplaceEmptyUnsavedTiebreakerWithServerTiebreaker = true
        )
    /**
     * Creates a new variant of [MakePicksTiebreakerModel] with a new manager mode value.
     */
    fun setIsManagerModeActive(isManagerModeActive: Boolean) =
        copy(isManagerModeActive = isManagerModeActive)

    /**
     * Creates a new variant of [MakePicksTiebreakerModel] with a new lock state value.
     */
    fun setDebugForceUnlocked(debugForceLockState: Boolean?) =
        copy(debugForceLockState = debugForceLockState)

    /**
     * Returns true if both models represent the same tiebreaker action, which is denoted by the picksTiebreakerId parameters
     */
    override fun areItemsSame(other: IDiffCompare) =
        other is MakePicksTiebreakerModel && picksTiebreakerId == other.picksTiebreakerId

    /**
     * Returns true if both models represent the same tiebreaker action and have all of the same field values
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        // The cast throws ClassCastException for any other item type, so this method must only
        // receive another tiebreaker model.
        val otherModel = other as MakePicksTiebreakerModel
        // unsavedTiebreaker and eventStatus are not compared, so local typing alone never marks
        // the row as changed. The last clause makes the result false whenever the other model has
        // the force-bind flag set. For example, after clearUnsavedTiebreakerForRebind the flag is
        // true, so the row differs even if every compared field matches.
        return otherModel.picksEventId == picksEventId
                && otherModel.serverTiebreaker == serverTiebreaker
                && otherModel.cbsEventId == cbsEventId
                && otherModel.homeTeamShortName == homeTeamShortName
                && otherModel.awayTeamShortName == awayTeamShortName
                && otherModel.homeTeamImageUrl == homeTeamImageUrl
                && otherModel.awayTeamImageUrl == awayTeamImageUrl
                && otherModel.startTime == startTime
                && otherModel.leagueInt == leagueInt
                && otherModel.isLocked == isLocked
                && otherModel.isManagerModeActive == isManagerModeActive
                && otherModel.debugForceLockState == debugForceLockState
                && !otherModel.forceBindToReplaceEmptyUnsavedTiebreakerWithServerTiebreaker
    }

    /**
     * A null debugForceLockState falls back to isLocked, while true or false replaces it.
     */
    fun isLockedWithDebug(): Boolean = debugForceLockState ?: isLocked
    // Status code 5 is canceled
    fun isGameCanceled(): Boolean = eventStatus == 5
}
