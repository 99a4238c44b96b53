/*
 * Lists the seven draft states, from loading through error and between-days.
 */
package com.cydevia.leaguesections.scores.viewmodels

enum class ScoresDraftState {
    LOADING,
    PICK,
    PRE,
    ON_CLOCK,
    POST,
    ERROR,
    BETWEEN_DAYS
}
