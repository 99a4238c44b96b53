/*
 * Builds the scoreboard row for one MMA fight by turning an MMAEventFight into display strings and
 * flags. The init block works them all out once, from the fight's status, weight class, round,
 * live tracking action and fighter outcomes, and looks up localized text through SportCaster's
 * getString. After construction the row is read-only. getChangePayload compares two rows field by
 * field and returns an MMADiffPayload flagging what differs. isLiveUI combines the status with
 * whether both outcomes are known, plus a debug override.
 */
package com.cydevia.leaguesections.scores.ui.model.mma

import com.cydevia.common.events.EventStatus
import com.cydevia.common.events.ufc.FightOutcome
import com.cydevia.common.events.ufc.MMAEventFight
import com.cydevia.common.events.ufc.MMAEventFighter
import com.cydevia.common.events.ufc.MMAFightGender
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.mma.eventpage.ui.adapters.IMMAEventPageItem
import com.cydevia.helios.type.MMAFightNightTrackingActionType
import com.cydevia.helios.type.MMAResultMethod
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.FULL_WIDTH_SCOREBOARD_CONFIG
import com.cydevia.leaguesections.scores.ui.model.ScoreboardFormatConfig
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R

/**
 * The superclass receives fight.currentRound as its game period, read back below as gamePeriod,
 * and the fight id parsed as an Int. An id that does not parse, such as "abc", becomes 0, so
 * several such fights would share id 0.
 */
class MMAFightCard(
        leagueInt: Int,
        fight: MMAEventFight,
        eventName: String,
        scoreboardFormatConfig: ScoreboardFormatConfig = FULL_WIDTH_SCOREBOARD_CONFIG
) : BaseScoreboardEvent(leagueInt, null, eventName, false, fight.currentRound, fight.id.toIntOrNull()
        ?: 0, scoreboardFormatConfig), IMMAEventPageItem {
    /**
     * Only the first highlight video is kept, and a null or empty list gives null.
     * getChangePayload compares only this video's id.
     */
    val highlightsVideo: RelatableVideo? = fight.hightlightVods?.firstOrNull()

    /**
     * Holds fight.eventStatus, which the eventStatus override at the end returns.
     */
    val fightEventStatus: Int
    val weightClassText: String?
    val weightClassGender: MMAFightGender? = fight.weightClassGender
    val currentRound: String?
    val isMainEvent: Boolean
    val elapsedTime: String?
    val timeRemaining: String?
    val liveFightAction: String?
    val liveFightActionSecondRow: String?
    val firstRowText: String?
    val secondRowText: String?
    val redCornerFighter: MMAEventFighter?
    val blueCornerFighter: MMAEventFighter?
    val fightEndedTimeInfo: String?
    val resultText: String?
    val hasChampionshipBelt: Boolean
    val simpleOutcomeText: String?
    val hasResult: Boolean
    val finalStatusText: String?

    companion object {
        // A corner counts as missing when its fighter is null or both of its names are null, and
        // one name is enough. For example, red with only lastName and blue with only firstName
        // returns true.
        fun hasValidFighters(fight: MMAEventFight): Boolean {
            if (fight.redCornerFighter?.firstName == null &&
                    fight.redCornerFighter?.lastName == null) {
                return false
            }
            if (fight.blueCornerFighter?.firstName == null &&
                    fight.blueCornerFighter?.lastName == null) {
                return false
            }
            return true
        }
    }

    init {
        fightEventStatus = fight.eventStatus

        // For main-event fights the main card label is appended after one space; other fights show
        // the bare weight class.
        weightClassText = if (fight.isMainEvent) {
            "${fight.weightClass} ${SportCaster.getInstance().getString(R.string.scores_mma_main_card)}"
        } else {
            fight.weightClass
        }

        // The round label is made only for a period of 1 or more, so a null or 0 period gives
        // null. A period of 3 gives the round string followed by " 3".
        currentRound = if ((gamePeriod ?: 0) >= 1) {
            "${SportCaster.getInstance().getString(R.string.scores_mma_round)} $gamePeriod"
        } else {
            null
        }
        isMainEvent = fight.isMainEvent
        elapsedTime = fight.elapsedTime
        timeRemaining = fight.timeRemaining
        liveFightAction = getFightStatusTitle(fight)
        liveFightActionSecondRow = getFightStatusSubtitle(fight)
        // A live action title takes priority over the round label. The second row follows
        // whichever source the first row used: the action subtitle, which may be null, or else the
        // time remaining. For example, ROUND_PAUSE in round 2 shows the paused-round-2 text above
        // the action's round time display.
        firstRowText = liveFightAction ?: currentRound
        secondRowText = if (liveFightAction != null) liveFightActionSecondRow else timeRemaining
        redCornerFighter = fight.redCornerFighter
        blueCornerFighter = fight.blueCornerFighter
        // Formats the period and elapsed time into the fight-ended text, with the period as the
        // first argument and the time as the second.
        fightEndedTimeInfo = SafeLet.safeLet(gamePeriod, elapsedTime) { period, time ->
            SportCaster.getInstance().getString(R.string.scoreboard_mma_fight_ended_time_info, period, time)
        }
        resultText = buildResultText(fight.result)
        hasChampionshipBelt = fight.hasChampionshipBelt
        // Any WIN outranks a DRAW, which outranks NO_CONTEST, whichever corner holds it. Red is
        // checked before blue, but both branches of each kind give the same label. Red WIN with
        // blue LOSS gives the winner label.
        simpleOutcomeText = when {
            redCornerFighter?.outcome == FightOutcome.WIN -> SportCaster.getInstance().getString(R.string.scoreboard_mma_winner)
            blueCornerFighter?.outcome == FightOutcome.WIN -> SportCaster.getInstance().getString(R.string.scoreboard_mma_winner)
            redCornerFighter?.outcome == FightOutcome.DRAW -> SportCaster.getInstance().getString(R.string.scoreboard_mma_draw)
            blueCornerFighter?.outcome == FightOutcome.DRAW -> SportCaster.getInstance().getString(R.string.scoreboard_mma_draw)
            redCornerFighter?.outcome == FightOutcome.NO_CONTEST -> SportCaster.getInstance().getString(R.string.scoreboard_mma_no_contest)
            blueCornerFighter?.outcome == FightOutcome.NO_CONTEST -> SportCaster.getInstance().getString(R.string.scoreboard_mma_no_contest)
            else -> null
        }
        // Both corners need an outcome; one side's outcome alone leaves hasResult false.
        hasResult = redCornerFighter?.outcome != null && blueCornerFighter?.outcome != null
        // Event status 2 is final, 5 is canceled
        finalStatusText = when {
            // hasResult is checked before the cancelled status, so a fight with status 5 whose
            // fighters both have outcomes shows the final label.
            fight.eventStatus == 2 || hasResult -> SportCaster.getInstance().getString(R.string.schedule_status_final)
            fight.eventStatus == 5 -> SportCaster.getInstance().getString(R.string.schedule_status_canceled)
            else -> null
        }
    }

    /**
     * Maps the six listed result methods to labels; null or any other method gives null.
     */
    private fun buildResultText(result: MMAResultMethod?) = when (result) {
        MMAResultMethod.DECISION_MAJORITY -> SportCaster.getInstance().getString(R.string.scoreboard_mma_decision_majority)
        MMAResultMethod.DECISION_SPLIT -> SportCaster.getInstance().getString(R.string.scoreboard_mma_decision_split)
        MMAResultMethod.DECISION_UNANIMOUS -> SportCaster.getInstance().getString(R.string.scoreboard_mma_decision_unanimous)
        MMAResultMethod.SUBMISSION -> SportCaster.getInstance().getString(R.string.scoreboard_mma_result_submission)
        MMAResultMethod.KO_TKO -> SportCaster.getInstance().getString(R.string.scoreboard_mma_result_tko)
        MMAResultMethod.DQ -> SportCaster.getInstance().getString(R.string.scoreboard_mma_result_disqualification)
        else -> null
    }

    /**
     * When the debug force-live setting is on, the result is always true. Otherwise, a fight whose
     * fighters both have outcomes leaves the live UI even while its status is still in progress.
     */
    fun isLiveUI(): Boolean {
        return DebugSettingsRepository.isGameDetailsForceLive() || (EventStatus.hasStartedButNotFinished(fightEventStatus) && !hasResult)
    }

    /**
     * All pause types share one title that includes actionRoundNumber when present and falls back
     * to the generic paused text otherwise; ROUND_END works the same way. RESULTS and the
     * unofficial-winner types share the results label. No action or an unlisted type gives null,
     * which lets firstRowText fall back to the round label.
     */
    private fun getFightStatusTitle(fight: MMAEventFight): String? {
        val round = fight.fightAction?.actionRoundNumber
        return when (fight.fightAction?.type) {
            MMAFightNightTrackingActionType.FIGHT_OPEN -> SportCaster.getInstance().getString(R.string.mma_fight_action_pre_fight)
            MMAFightNightTrackingActionType.WALKOUT -> SportCaster.getInstance().getString(R.string.mma_fight_action_walkouts)
            MMAFightNightTrackingActionType.TALE_OF_THE_TAPE -> SportCaster.getInstance().getString(R.string.mma_fight_action_tale_of_the)
            MMAFightNightTrackingActionType.STAREDOWN -> SportCaster.getInstance().getString(R.string.mma_fight_action_staredown)
            MMAFightNightTrackingActionType.ROUND_PAUSE,
            MMAFightNightTrackingActionType.PAUSE_REASON_GENERIC,
            MMAFightNightTrackingActionType.PAUSE_REASON_DOCTOR,
            MMAFightNightTrackingActionType.PAUSE_REASON_EYE_POKE,
            MMAFightNightTrackingActionType.PAUSE_REASON_LOW_BLOW -> round?.let { SportCaster.getInstance().getString(R.string.mma_fight_action_r_paused, it) } ?: SportCaster.getInstance().getString(R.string.mma_fight_action_paused)
            MMAFightNightTrackingActionType.ROUND_END -> round?.let { SportCaster.getInstance().getString(R.string.mma_fight_action_r_end, it) } ?: SportCaster.getInstance().getString(R.string.mma_fight_action_round_end)
            MMAFightNightTrackingActionType.FIGHT_OVER -> SportCaster.getInstance().getString(R.string.mma_fight_action_fight_over)
            MMAFightNightTrackingActionType.RESULTS,
            MMAFightNightTrackingActionType.UNOFFICIAL_WINNER_KOTKO,
            MMAFightNightTrackingActionType.UNOFFICIAL_WINNER_DECISION,
            MMAFightNightTrackingActionType.UNOFFICIAL_WINNER_SUBMISSION -> SportCaster.getInstance().getString(R.string.mma_fight_action_results)
            MMAFightNightTrackingActionType.FIGHT_COMPLETE -> SportCaster.getInstance().getString(R.string.scoreboard_status_final)
            else -> null
        }
    }

    /**
     * Only tale of the tape and the pause types get a second line. Round, generic and doctor
     * pauses show the action's round time display, while eye poke and low blow show their reason
     * label.
     */
    private fun getFightStatusSubtitle(fight: MMAEventFight): String? {
        return when (fight.fightAction?.type) {
            MMAFightNightTrackingActionType.TALE_OF_THE_TAPE -> SportCaster.getInstance().getString(R.string.mma_fight_action_tape)
            MMAFightNightTrackingActionType.ROUND_PAUSE,
            MMAFightNightTrackingActionType.PAUSE_REASON_GENERIC,
            MMAFightNightTrackingActionType.PAUSE_REASON_DOCTOR -> fight.fightAction?.actionRoundTimeDisplay
            MMAFightNightTrackingActionType.PAUSE_REASON_EYE_POKE -> SportCaster.getInstance().getString(R.string.mma_fight_action_eye_poke)
            MMAFightNightTrackingActionType.PAUSE_REASON_LOW_BLOW -> SportCaster.getInstance().getString(R.string.mma_fight_action_low_blow)
            else -> null
        }
    }

    override fun getIsLiveCBSSNStream(): Boolean {
        return false
    }

    /**
     * When other is not an MMAFightCard, this throws if Diagnostics is enabled and returns null
     * otherwise. Each differing field sets its own flag, and the payload is returned even when no
     * flag is set.
     */
    override fun getChangePayload(other: BaseScoreboardEvent): Any? {
        if (other !is MMAFightCard) {
            if (Diagnostics.getInstance().isEnabled()) {
                throw IllegalStateException("ScoreboardMMAFight are items same broken")
            } else {
                return null
            }
        }
        val payload = MMADiffPayload()

        if (fightEventStatus != other.fightEventStatus) {
            payload.isEventStatusChanged = true
        }

        if (firstRowText != other.firstRowText) {
            payload.isFightFirstRowTextChanged = true
        }

        if (weightClassText != other.weightClassText) {
            payload.isWeightClassChanged = true
        }

        if (isFightCellInfoChanged(redCornerFighter, other.redCornerFighter)) {
            payload.isRedCornerFighterChanged = true
        }

        if (isFightCellInfoChanged(blueCornerFighter, other.blueCornerFighter)) {
            payload.isBlueCornerFighterChanged = true
        }

        if (isMainEvent != other.isMainEvent) {
            // The flag is set whenever the main-event state differs between the two rows, in
            // either direction.
            payload.isMainEvent = true
        }

        if (elapsedTime != other.elapsedTime) {
            payload.isElapsedTimeChanged = true
        }

        if (secondRowText != other.secondRowText) {
            payload.isFightSecondRowTextChanged = true
        }

        if (fightEndedTimeInfo != other.fightEndedTimeInfo) {
            payload.isFightEndedTimeChanged = true
        }

        if (resultText != other.resultText) {
            payload.isResultChanged = true
        }

        // Only video ids are compared, so two rows without a video count as unchanged.
        if (highlightsVideo?.id != other.highlightsVideo?.id) {
            payload.isHighlights = true
        }

        return payload
    }

    override fun getTvStations(maxTvStations: Boolean, showCbsAndParPlusIfBothAvailable: Boolean): String? {
        return null
    }

    /**
     * A null current fighter always returns false, even when the other row has a fighter. A null
     * other fighter with a non-null current fighter always returns true, either through a field
     * mismatch found via the safe calls or through the explicit null check. useImagePlaceholder
     * and id are compared only once other is known to be non-null.
     */
    private fun isFightCellInfoChanged(currentFighter: MMAEventFighter?, otherFighter: MMAEventFighter?): Boolean {
        return when {
            currentFighter == null -> false
            currentFighter.record != otherFighter?.record -> true
            currentFighter.weighIn != otherFighter?.weighIn -> true
            currentFighter.rank != otherFighter?.rank -> true
            currentFighter.flagUrl != otherFighter?.flagUrl -> true
            currentFighter.imageUrl != otherFighter?.imageUrl -> true
            currentFighter.outcome != otherFighter?.outcome -> true
            currentFighter.firstName != otherFighter?.firstName -> true
            currentFighter.lastName != otherFighter?.lastName -> true
            otherFighter == null -> true
            currentFighter.useImagePlaceholder != otherFighter.useImagePlaceholder -> true
            currentFighter.id != otherFighter.id -> true
            else -> false
        }
    }

    /**
     * Reports the fight's own status rather than a value kept by the superclass.
     */
    override val eventStatus: Int
        get() = fightEventStatus
}
