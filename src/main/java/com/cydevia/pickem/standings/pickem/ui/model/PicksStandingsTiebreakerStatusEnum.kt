package com.cydevia.pickem.standings.pickem.ui.model

/**
 * Display state of a user's tiebreaker in the weekly standings.
 */
enum class PicksStandingsTiebreakerStatusEnum {
    NOT_SET,   // No tiebreaker has been set
    LOCKED,
    DISPLAYED;
}
