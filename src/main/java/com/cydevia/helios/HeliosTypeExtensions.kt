package com.cydevia.helios

import com.cydevia.helios.type.GolfTournamentStatus
import com.cydevia.helios.type.SportsEventStatus
import com.cydevia.settings.debug.DebugSettingsRepository
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Extension functions for Helios-generated types.
 */

/**
 * Converts SportsEventStatus to the EventStatus constants.
 */
fun SportsEventStatus.toEventStatus(): Int {
    return when (this) {
        SportsEventStatus.IN_PROGRESS -> 1  // EventStatus.LIVE
        SportsEventStatus.SCHEDULED -> 0    // EventStatus.PREEVENT
        // COMPLETED counts as LIVE here; only FINAL yields POSTEVENT, so a completed-but-not-final
        // event still renders as live.
        SportsEventStatus.COMPLETED -> 1    // EventStatus.LIVE
        SportsEventStatus.FINAL -> 2        // EventStatus.POSTEVENT
        SportsEventStatus.CANCELED -> 5     // EventStatus.CANCELED
        SportsEventStatus.POSTPONED -> 4    // EventStatus.POSTPONED
        SportsEventStatus.DELAYED -> 3      // EventStatus.DELAYED
        SportsEventStatus.SUSPENDED -> 6    // EventStatus.SUSPENDED
        // -1 matches no EventStatus constant, so callers must handle it. The when has no else, so
        // a new enum value will not compile until it is mapped here.
        SportsEventStatus.UNKNOWN__ -> -1   // Unknown status
    }
}

/**
 * Converts SportsEventStatus to EventStatus with debug support.
 * Returns DebugSettingsRepository override if debug mode is enabled, otherwise maps Helios status.
 *
 * @return EventStatus constant with debug override applied if enabled
 */
fun SportsEventStatus.toEventStatusWithDebugSupport(): Int {
    // Check if debug mode is enabled
    if (DebugSettingsRepository.isEnabled()) {
        // Return appropriate debug override based on settings
        return when {
            // The first flag that is set wins, so this order decides the result when several force
            // flags are on. TBA (7) can only come from this override, since toEventStatus never
            // returns it.
            DebugSettingsRepository.isGameDetailsForceLive() -> 1  // EventStatus.LIVE
            DebugSettingsRepository.isGameDetailsForcePreEvent() -> 0  // EventStatus.PREEVENT
            DebugSettingsRepository.isGameDetailsForceCancelledEvent() -> 5  // EventStatus.CANCELED
            DebugSettingsRepository.isGameDetailsForcePostEvent() -> 2  // EventStatus.POSTEVENT
            DebugSettingsRepository.isGameDetailsForcePostponedEvent() -> 4  // EventStatus.POSTPONED
            DebugSettingsRepository.isGameDetailsForceDelayedEvent() -> 3  // EventStatus.DELAYED
            DebugSettingsRepository.isGameDetailsForceSuspendedEvent() -> 6  // EventStatus.SUSPENDED
            DebugSettingsRepository.isGameDetailsForceTbaEvent() -> 7  // EventStatus.TBA
            else -> toEventStatus()  // Fall back to Helios mapping
        }
    }

    // Debug mode disabled - use standard Helios mapping
    return toEventStatus()
}

/**
 * Converts Helios GolfCupLeaderboardQuery.GolfCupLeaderboard status to EventStatus constant.
 * Derives EventStatus from the tournament status and round number.
 */
fun GolfCupLeaderboardQuery.GolfCupLeaderboard.getEventStatus(): Int {
    // Check tournament_status from Helios API
    when (tournamentStatus) {
        GolfTournamentStatus.CANCELED -> return 5  // EventStatus.CANCELED
        GolfTournamentStatus.SUSPENDED -> return 6  // EventStatus.SUSPENDED
        GolfTournamentStatus.OFFICIAL, GolfTournamentStatus.PLAY_COMPLETE -> {
            // Check if tournament is complete by comparing currentRound with total rounds
            val totalRounds = rounds?.maxOfOrNull { it.number }
            // A null currentRound counts as round 1. For example, with rounds 1..4, a currentRound
            // of 4 gives POSTEVENT, while null gives 1 < 4 and so LIVE.
            val current = currentRound ?: 1
            // If rounds is null or empty, totalRounds is null, so an OFFICIAL or PLAY_COMPLETE
            // tournament stays LIVE.
            if (totalRounds != null && current >= totalRounds) {
                return 2  // EventStatus.POSTEVENT
            }
            // If not on final round, still live
            return 1  // EventStatus.LIVE
        }
        GolfTournamentStatus.IN_PROGRESS -> return 1  // EventStatus.LIVE
        // Anything else, including a null tournamentStatus, falls to the else branch and maps to
        // PREEVENT.
        GolfTournamentStatus.NOT_STARTED,
        GolfTournamentStatus.GROUPINGS_OFFICIAL -> return 0  // EventStatus.PREEVENT
        else -> {
            // Default to PREEVENT for unknown or missing statuses
            return 0
        }
    }
}

/**
 * Converts Helios GolfCupLeaderboardQuery.GolfCupLeaderboard status to EventStatus constant with debug override support.
 * Returns the same values as getEventStatus() but checks DebugSettingsRepository first if enabled.
 */
val GolfCupLeaderboardQuery.GolfCupLeaderboard.eventStatusWithDebugSupport: Int get() {
    // If debug not enabled, use regular event status
    if (!DebugSettingsRepository.isEnabled()) {
        return getEventStatus()
    }

    // Debug override: return the overridden status constant
    return when {
        // These flags use the same priority order and constants as toEventStatusWithDebugSupport;
        // keep the two lists in step.
        DebugSettingsRepository.isGameDetailsForceLive() -> 1  // EventStatus.LIVE
        DebugSettingsRepository.isGameDetailsForcePreEvent() -> 0  // EventStatus.PREEVENT
        DebugSettingsRepository.isGameDetailsForceCancelledEvent() -> 5  // EventStatus.CANCELED
        DebugSettingsRepository.isGameDetailsForcePostEvent() -> 2  // EventStatus.POSTEVENT
        DebugSettingsRepository.isGameDetailsForcePostponedEvent() -> 4  // EventStatus.POSTPONED
        DebugSettingsRepository.isGameDetailsForceDelayedEvent() -> 3  // EventStatus.DELAYED
        DebugSettingsRepository.isGameDetailsForceSuspendedEvent() -> 6  // EventStatus.SUSPENDED
        DebugSettingsRepository.isGameDetailsForceTbaEvent() -> 7  // EventStatus.TBA
        else -> getEventStatus()  // Default to regular mapping
    }
}

/**
 * Checks whether a golf tournament has started based on its [GolfTournamentStatus].
 *
 * A tournament is considered started when its status is anything other than
 * [GolfTournamentStatus.GROUPINGS_OFFICIAL] or [GolfTournamentStatus.NOT_STARTED].
 *
 * Returns true when status is null.
 */
fun GolfTournamentStatus?.isMatchStarted(): Boolean =
    this != GolfTournamentStatus.GROUPINGS_OFFICIAL && this != GolfTournamentStatus.NOT_STARTED

/**
 * Checks whether a golf tournament's status indicates it has officially
 * finished (no further rounds will be played).
 *
 * Returns true for OFFICIAL, PLAY_COMPLETE, and CANCELED statuses.
 *
 * Null-safe: returns false when status is null.
 */
fun GolfTournamentStatus?.isMatchComplete(): Boolean =
    this == GolfTournamentStatus.OFFICIAL ||
        this == GolfTournamentStatus.PLAY_COMPLETE ||
        this == GolfTournamentStatus.CANCELED

/**
 * Returns the effective [GolfTournamentStatus], honoring the debug force
 * overrides in [DebugSettingsRepository].
 *
 * When debug mode is enabled and a force mode is set, this returns the
 * mapped [GolfTournamentStatus] instead of the API value; otherwise the
 * API value is returned.
 *
 * Mapping:
 *  - Live       → [GolfTournamentStatus.IN_PROGRESS]
 *  - Pre        → [GolfTournamentStatus.GROUPINGS_OFFICIAL]
 *  - Cancelled  → [GolfTournamentStatus.CANCELED]
 *  - Post       → [GolfTournamentStatus.OFFICIAL]
 *  - Postponed  → [GolfTournamentStatus.NOT_STARTED]
 *  - Delayed    → [GolfTournamentStatus.NOT_STARTED]
 *  - Suspended  → [GolfTournamentStatus.SUSPENDED]
 *  - Tba        → [GolfTournamentStatus.NOT_STARTED]
 */
val GolfCupLeaderboardQuery.GolfCupLeaderboard.tournamentStatusWithDebugSupport: GolfTournamentStatus? get() {
    if (!DebugSettingsRepository.isEnabled()) {
        return tournamentStatus
    }
    return when {
        DebugSettingsRepository.isGameDetailsForceLive() -> GolfTournamentStatus.IN_PROGRESS
        DebugSettingsRepository.isGameDetailsForcePreEvent() -> GolfTournamentStatus.GROUPINGS_OFFICIAL
        DebugSettingsRepository.isGameDetailsForceCancelledEvent() -> GolfTournamentStatus.CANCELED
        DebugSettingsRepository.isGameDetailsForcePostEvent() -> GolfTournamentStatus.OFFICIAL
        // Postponed, delayed and TBA all collapse to NOT_STARTED, so isMatchStarted returns false
        // for each of them. They can't be told apart after this mapping.
        DebugSettingsRepository.isGameDetailsForcePostponedEvent() -> GolfTournamentStatus.NOT_STARTED
        DebugSettingsRepository.isGameDetailsForceDelayedEvent() -> GolfTournamentStatus.NOT_STARTED
        DebugSettingsRepository.isGameDetailsForceSuspendedEvent() -> GolfTournamentStatus.SUSPENDED
        // With debug on but no force flag set, the API value passes through, and it may be null.
        DebugSettingsRepository.isGameDetailsForceTbaEvent() -> GolfTournamentStatus.NOT_STARTED
        else -> tournamentStatus
    }
}

/**
 * Parses a date string in ISO 8601 format with timezone offset into a Date object.
 *
 * Expected format: "yyyy-MM-dd'T'HH:mm:ss.SSSXXX" (e.g., "2025-11-17T23:30:00.000-05:00")
 *
 * @return Date object if parsing succeeds, null if parsing fails
 */
fun String.parseDateTime(): Date? {
    // A new formatter is built on each call because SimpleDateFormat keeps mutable state between
    // parses. XXX accepts either "Z" or a ±HH:MM offset.
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.getDefault())
    return try {
        // The formatter is lenient by default, so out-of-range fields roll over instead of
        // failing. Parsing starts at index 0 and may stop before the end of the string.
        simpleDateFormat.parse(this)
    } catch (e: ParseException) {
        // Only ParseException is turned into null; any other exception still propagates.
        null
    }
}
