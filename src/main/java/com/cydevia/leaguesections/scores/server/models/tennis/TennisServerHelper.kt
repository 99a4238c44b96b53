/*
 * Turns Helios tennis enums into player-facing strings looked up through SportCaster resources,
 * and maps a match status to an integer event-status code. The label functions fall back to an
 * empty string for values they don't list. getCompetitionTypeForDisplayName reverses the short
 * competition-type labels. getCompetitionLevelForTennisLeagueConference reads the league's default
 * home-scores conference from ConferenceRepository. toEventStatusWithDebugSupport calls
 * toEventStatus first, then swaps the result for a forced code only while debug settings are
 * enabled.
 */
package com.cydevia.leaguesections.scores.server.models.tennis

import com.cydevia.data.Constants
import com.cydevia.database.conferences.ConferenceRepository
import com.cydevia.helios.type.CompetitionLevel
import com.cydevia.helios.type.CompetitionType
import com.cydevia.helios.type.MatchRound
import com.cydevia.helios.type.MatchStatus
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * Returns the player-facing label for a [CompetitionLevel] value.
 */
fun CompetitionLevel.getLevelDisplayName(): String = when (this) {
    // Any level not listed here, including UNKNOWN__, falls to the else branch and gives an empty
    // string rather than null.
    CompetitionLevel.GRAND_SLAM ->
        SportCaster.getInstance().getString(R.string.tennis_level_grand_slam)
    CompetitionLevel.ATP_1000 ->
        SportCaster.getInstance().getString(R.string.tennis_level_atp_1000)
    CompetitionLevel.ATP_500 ->
        SportCaster.getInstance().getString(R.string.tennis_level_atp_500)
    CompetitionLevel.ATP_250 ->
        SportCaster.getInstance().getString(R.string.tennis_level_atp_250)
    CompetitionLevel.ATP_WORLD_TOUR_FINALS ->
        SportCaster.getInstance().getString(R.string.tennis_level_atp_world_tour_finals)
    CompetitionLevel.WTA_1000 ->
        SportCaster.getInstance().getString(R.string.tennis_level_wta_1000)
    CompetitionLevel.WTA_500 ->
        SportCaster.getInstance().getString(R.string.tennis_level_wta_500)
    CompetitionLevel.WTA_250 ->
        SportCaster.getInstance().getString(R.string.tennis_level_wta_250)
    CompetitionLevel.WTA_CHAMPIONSHIPS ->
        SportCaster.getInstance().getString(R.string.tennis_level_wta_championships)
    else -> ""
}

/**
 * Returns the [CompetitionLevel] that corresponds to the default home scores conference of the given
 * Tennis league ([Int]), or null if the id cannot be resolved to a supported level.
 */
fun getCompetitionLevelForTennisLeagueConference(leagueInt: Int): CompetitionLevel? {
    // The league id is first turned into a league descriptor; if the repository has no default
    // conference for it, the function returns null at once.
    val conference = ConferenceRepository.getHomeScoresDefaultConference(Constants.leagueDescFromId(leagueInt))
            ?: return null

    // The conference id is read as a CompetitionLevel name. A null id gives null, and so does an
    // id that safeValueOf turns into UNKNOWN__, so callers never receive the unknown level.
    return conference.conferenceId
            ?.let { CompetitionLevel.safeValueOf(it) }
            ?.takeUnless { it == CompetitionLevel.UNKNOWN__ }
}

/**
 * Returns the player-facing label for a [CompetitionType] value.
 */
fun CompetitionType.getDisplayName(): String = when (this) {
    // SINGLES and DOUBLES use the same strings as getLongDisplayName; only MIXED_DOUBLES differs
    // between the two functions.
    CompetitionType.SINGLES -> {
        SportCaster.getInstance().getString(R.string.tennis_segment_singles)
    }
    CompetitionType.DOUBLES -> {
        SportCaster.getInstance().getString(R.string.tennis_segment_doubles)
    }
    CompetitionType.MIXED_DOUBLES -> {
        SportCaster.getInstance().getString(R.string.tennis_segment_mixed)
    }
    else -> ""
}

/**
 * Returns a longer player-facing label for a [CompetitionType] value.
 */
fun CompetitionType.getLongDisplayName(): String = when (this) {
    CompetitionType.SINGLES -> {
        SportCaster.getInstance().getString(R.string.tennis_segment_singles)
    }
    CompetitionType.DOUBLES -> {
        SportCaster.getInstance().getString(R.string.tennis_segment_doubles)
    }
    CompetitionType.MIXED_DOUBLES -> {
        // This is the only branch that differs from getDisplayName, because it uses the long
        // mixed-doubles string.
        SportCaster.getInstance().getString(R.string.tennis_segment_mixed_long)
    }
    else -> ""
}

/**
 * Returns the [CompetitionType] that corresponds to the given player-facing display
 * name, or null if no supported competition type matches.
 */
fun getCompetitionTypeForDisplayName(displayName: String) = when {
    // The match is exact and tests only the short labels from getDisplayName. A long mixed-doubles
    // label from getLongDisplayName maps to MIXED_DOUBLES only if both resources hold the same
    // text; otherwise it gives null.
    displayName == SportCaster.getInstance().getString(R.string.tennis_segment_singles) -> CompetitionType.SINGLES
    displayName == SportCaster.getInstance().getString(R.string.tennis_segment_doubles) -> CompetitionType.DOUBLES
    displayName == SportCaster.getInstance().getString(R.string.tennis_segment_mixed) -> CompetitionType.MIXED_DOUBLES
    else -> null
}

/**
 * Returns the event status for this match status, with debug-only event status overrides applied when enabled.
 */
fun MatchStatus.toEventStatusWithDebugSupport() = toEventStatus().let {
    // With debug off, the code from toEventStatus is returned unchanged.
    if (!DebugSettingsRepository.isEnabled()) {
        it
    } else when {
        DebugSettingsRepository.isGameDetailsForceLive() -> 1
        DebugSettingsRepository.isGameDetailsForcePreEvent() -> 0
        DebugSettingsRepository.isGameDetailsForceCancelledEvent() -> 5
        DebugSettingsRepository.isGameDetailsForcePostEvent() -> 2
        DebugSettingsRepository.isGameDetailsForcePostponedEvent() -> 4
        DebugSettingsRepository.isGameDetailsForceDelayedEvent() -> 3
        DebugSettingsRepository.isGameDetailsForceSuspendedEvent() -> 6
        DebugSettingsRepository.isGameDetailsForceTbaEvent() -> 7
        else -> it
    }
}

/**
 * Converts a Helios tennis [MatchStatus] into an event status code
 * (0 pre, 1 live, 2 post, 3 delayed, 4 postponed, 5 cancelled, 6 suspended, 7 TBA, -1 unknown).
 */
fun MatchStatus.toEventStatus() = when (this) {
    // This when has no else, so every MatchStatus constant must be listed here. Some codes are
    // shared by more than one status, so a code can't be traced back to a single status.
    MatchStatus.TBA -> 7

    // FINAL and COMPLETED both give 2.
    MatchStatus.FINAL,
    MatchStatus.COMPLETED -> 2

    MatchStatus.CANCELED -> 5

    MatchStatus.DELAYED -> 3

    // POSTPONED and RESCHEDULED both give 4.
    MatchStatus.POSTPONED,
    MatchStatus.RESCHEDULED -> 4

    MatchStatus.SUSPENDED -> 6

    MatchStatus.SCHEDULED -> 0

    MatchStatus.IN_PROGRESS -> 1

    // -1 is the only code that no debug override in toEventStatusWithDebugSupport produces.
    MatchStatus.UNKNOWN__ -> -1
}

/**
 * Returns the player-facing round label for a tennis [MatchRound].
 */
fun MatchRound.getStageDisplayName(): String = when (this) {
    // This when has no else, so each MatchRound constant must have a branch.
    MatchRound.ROUND_1 -> {
        SportCaster.getInstance().getString(R.string.tennis_round_first_round)
    }
    MatchRound.ROUND_2 -> {
        SportCaster.getInstance().getString(R.string.tennis_round_second_round)
    }
    MatchRound.ROUND_3 -> {
        SportCaster.getInstance().getString(R.string.tennis_round_third_round)
    }
    MatchRound.ROUND_OF_16 -> {
        SportCaster.getInstance().getString(R.string.tennis_round_of_sixteen)
    }
    MatchRound.ROUND_OF_32 -> {
        SportCaster.getInstance().getString(R.string.tennis_round_of_thirty_two)
    }
    MatchRound.ROUND_OF_64 -> {
        SportCaster.getInstance().getString(R.string.tennis_round_of_sixty_four)
    }
    MatchRound.ROUND_OF_128 -> {
        SportCaster.getInstance().getString(R.string.tennis_round_of_one_twenty_eight)
    }
        MatchRound.ROUND_OF_256 -> {
        SportCaster.getInstance().getString(R.string.tennis_round_of_two_fifty_six)
    }
        // All four qualification variants share one label, so the returned text doesn't tell which
        // qualifying round it was.
        MatchRound.QUALIFICATION,
        MatchRound.QUALIFICATION_ROUND_1,
        MatchRound.QUALIFICATION_ROUND_2,
        MatchRound.QUALIFICATION_FINAL -> {
        SportCaster.getInstance().getString(R.string.tennis_round_qualifiers)
    }
        MatchRound.QUARTERFINAL -> {
        SportCaster.getInstance().getString(R.string.tennis_round_quarterfinal)
    }
        MatchRound.SEMIFINAL -> {
        SportCaster.getInstance().getString(R.string.tennis_round_semifinal)
    }
        MatchRound.FINAL -> {
        SportCaster.getInstance().getString(R.string.tennis_round_final)
    }
        // Both third-place variants give the same label.
        MatchRound.THIRD_PLACE_FINAL,
        MatchRound.THIRD_PLACE_PLAYOFF -> {
        SportCaster.getInstance().getString(R.string.tennis_round_third_place_match)
    }
        MatchRound.FIFTH_PLACE_FINAL -> {
        SportCaster.getInstance().getString(R.string.tennis_round_fifth_place_match)
    }
        MatchRound.SEVENTH_PLACE_FINAL -> {
        SportCaster.getInstance().getString(R.string.tennis_round_seventh_place_match)
    }
        // The unknown round gives an empty string, the same fallback the other label functions
        // use.
        MatchRound.UNKNOWN__ -> ""
    }
