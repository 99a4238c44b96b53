/*
 * Models one bracket round game mapped from JSON by Gson, holding round-level values plus an
 * optional nested game detail. The score, shootout, period and status getters prefer the detail's
 * scoreboard status, then the detail's own fields, and some fall back to round-level values last.
 * Richer live data therefore overrides the round summary whenever it is present. Values are
 * recomputed on every read except the parsed start time, which is cached. eventStatus maps the
 * chosen status string through PrimpyStatus, and debug settings can override the result.
 */
package com.cydevia.brackets.server.model

import com.cydevia.common.events.PrimpyStatus
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.scores.ui.ScoresDataHelper
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.ChannelUtils
import com.google.gson.annotations.SerializedName
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

private const val TAG = "PrimpyRoundGame"

class PrimpyRoundGame(gameId: Long?,
                      period: Int?,
                      homeScore: Int?,
                      awayScore: Int?,
                      val advancement: PrimpyGameAdvancement?,
                      val timeRemaining: String?,
                      val location: String?,
                      val gameAbbrev: String?,
                      // round-level team ids; the game detail's ids take precedence
                      @SerializedName("homeTeamId")
                      private val serverHomeTeamId: Int?,
                      @SerializedName("awayTeamId")
                      private val serverAwayTeamId: Int?,
                      val gameParticipants: List<PrimpyGameParticipant>?,
                      private val game: PrimpyRoundGameDetail?,
                      private val status: String?) {
    val gameId: Long? = gameId
    val period: Int? = period
    private val homeScore: Int? = homeScore
    private val awayScore: Int? = awayScore

    /**
     * Uses the detail's winner whenever a detail exists, because that field is non-nullable.
     * Otherwise it compares scores with null read as 0: 2–1 gives homeTeamId, null against 1 gives
     * awayTeamId, and 1–1 gives null.
     */
    val winningTeamId: Int?
        get() = this.game?.winningTeamId
            ?: if ((homeTeamScore ?: 0) > (awayTeamScore ?: 0)) {
                homeTeamId
            } else if ((awayTeamScore ?: 0) > (homeTeamScore ?: 0)) {
                awayTeamId
            } else {
                null
            }

    /**
     * Holds the start time once parsed. A null result is not remembered, so a missing or
     * unparseable time is tried again on every read.
     */
    private var parsedStartDate: Date? = null
    val startTime: Date?
        get() {
            return if (parsedStartDate == null) {
                parsedStartDate = if (this.game?.scheduledTime != null) {
                    try {
                        // The string form wins over the epoch when both are set. Text that does
                        // not fit this pattern throws ParseException, which is logged and leaves
                        // the time null.
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(this.game.scheduledTime)
                    } catch (e: ParseException) {
                        Diagnostics.e(TAG, e)
                        null
                    }
                } else if (this.game?.scheduledTimeEpoch != null) {
                    try {
                        // The epoch is in seconds, so 90 becomes 90,000 ms.
                        Date(TimeUnit.SECONDS.toMillis(this.game.scheduledTimeEpoch))
                    } catch (e: ParseException) {
                        Diagnostics.e(TAG, e)
                        null
                    }
                } else {
                    null
                }
                parsedStartDate
            } else parsedStartDate
        }

    val tvNetwork: String?
        get() {
            // Yields the first station ChannelUtils derives from the TV info. It is null when
            // there is no detail, no TV info or no station.
            return this.game?.tvInfo?.let { tvInfo ->
                ChannelUtils.getTvStations(tvInfo, null).firstOrNull()
            }
        }

    val homeTeamId: Int?
        get() = this.game?.homeTeamId ?: this.serverHomeTeamId
    val awayTeamId: Int?
        get() = this.game?.awayTeamId ?: this.serverAwayTeamId

    /**
     * Only the first non-null status among scoreboard, detail and round is compared. A
     * non-halftime scoreboard status therefore hides a halftime detail status.
     */
    val isHalfTime: Boolean
        get() = (this.game?.scoring?.scoreboard?.status?.status
            ?: this.game?.status
            ?: this.status) == "HALFTIME"

    /**
     * The scoreboard total is a string. A non-numeric total falls through to the detail's integer
     * score and then to the round score.
     */
    val homeTeamScore: Int?
        get() = this.game?.scoring?.scoreboard?.status?.homeTeamScore?.total?.toIntOrNull() ?: this.game?.homeTeamScore ?: homeScore

    val awayTeamScore: Int?
        get() = this.game?.scoring?.scoreboard?.status?.awayTeamScore?.total?.toIntOrNull() ?: this.game?.awayTeamScore ?: awayScore

    /**
     * Shootout goals have no round-level fallback, so they are null without a detail.
     */
    val homeTeamShootoutGoals: Int?
        get() = this.game?.scoring?.scoreboard?.status?.homeTeamScore?.shootoutGoals ?: this.game?.homeTeamShootoutGoals

    val awayTeamShootoutGoals: Int?
        get() = this.game?.scoring?.scoreboard?.status?.awayTeamScore?.shootoutGoals ?: this.game?.awayTeamShootoutGoals

    val minute: Int?
        get() = this.game?.scoring?.scoreboard?.status?.minute

    val extendedTime: Int?
        get() = this.game?.scoring?.scoreboard?.status?.extendedTime

    // this will provide the "period" value from the scoring scoreboard if present,
    // otherwise the round's period

    val gamePeriod: Int?
        get() {
            return this.game?.scoring?.scoreboard?.status?.period?.toIntOrNull() ?: period
        }

    val isShootout: Boolean?
        get() = this.game?.scoring?.scoreboard?.status?.isShootout

    val eventStatus: Int
        get() {

            // Only a scoreboard status passes through ScoresDataHelper conversion; detail and
            // round statuses are used as they arrive.
            val gameStatus = (
                (this.game?.scoring?.scoreboard?.status?.status)?.let {
                    ScoresDataHelper.convertToPrimpyGameStatus(it)
                }
                    ?: this.game?.status
                    ?: this.status
                )

            @PrimpyStatus val status = PrimpyStatus.fromGameStatus(gameStatus)
            // With debug settings enabled, the first force flag that is set, checked in this
            // order, replaces the computed status. If none is set, the computed status is
            // returned.
            if (DebugSettingsRepository.isEnabled()) {
                return when {
                    DebugSettingsRepository.isGameDetailsForceLive() -> 1
                    DebugSettingsRepository.isGameDetailsForcePreEvent() -> 0
                    DebugSettingsRepository.isGameDetailsForceCancelledEvent() -> 5
                    DebugSettingsRepository.isGameDetailsForcePostEvent() -> 2
                    DebugSettingsRepository.isGameDetailsForcePostponedEvent() -> 4
                    DebugSettingsRepository.isGameDetailsForceDelayedEvent() -> 3
                    DebugSettingsRepository.isGameDetailsForceSuspendedEvent() -> 6
                    DebugSettingsRepository.isGameDetailsForceTbaEvent() -> 7
                    else -> status
                }
            }
            return status
        }
}
