package com.cydevia.leaguesections.scores.ui.model

sealed interface GolfCupOutcome {
    /** The cup was won by one of the teams. */
    data class Won(val winnerIsHome: Boolean) : GolfCupOutcome

    /** The cup ends in a tie and is shared. */
    data object Shared : GolfCupOutcome

    /** Competition is in progress — no result yet. */
    data object InProgress : GolfCupOutcome

    /**
     * holderIsHome tells which side held the cup.
     */
    data class Retained(val holderIsHome: Boolean) : GolfCupOutcome
}
