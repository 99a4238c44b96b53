package com.cydevia.pickem.standings.pickem.ui.model

/**
 * Display state of a single pick in the weekly standings.
 */
enum class PicksStandingsStatusEnum {
    NO_PICK,   // No pick has been made
    LOCKED,
    UNLOCKED,
    TRENDING_CORRECT,
    TRENDING_INCORRECT,
    CORRECT, // The pick corresponds to matchup winner
    INCORRECT,
    MULLIGAN;
}
