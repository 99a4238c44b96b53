package com.cydevia.leaguesections.scores.ui.model

/**
 * Team score thresholds for the two golf team competitions.
 * Each score can be fractional (half-points). When the combined score reaches [totalPoints], the match is over.
 */
sealed interface GolfCupFormat {
    val totalPoints: Float
    val pointsToWin: Float

    /**
     * @param homeScore points scored by the home team
     * @param awayScore points scored by the away team
     * @param holderIsHome true when the reigning cup holder is the home team
     */
    fun outcome(homeScore: Float, awayScore: Float, holderIsHome: Boolean): GolfCupOutcome

    data object PresidentsCup : GolfCupFormat {
        override val totalPoints = 30f
        /**
         * Half a point over half of 30, so only one team can reach it; 15-15 ends Shared.
         */
        override val pointsToWin = 15.5f

        // Shared when all points are played and neither team reached [pointsToWin].
        override fun outcome(homeScore: Float, awayScore: Float, holderIsHome: Boolean) = when {
            // Win checks run first, so a winning score is Won even after all points are played.
            homeScore >= pointsToWin -> GolfCupOutcome.Won(winnerIsHome = true)
            awayScore >= pointsToWin -> GolfCupOutcome.Won(winnerIsHome = false)
            homeScore + awayScore >= totalPoints -> GolfCupOutcome.Shared
            else -> GolfCupOutcome.InProgress
        }
    }

    data object RyderCup : GolfCupFormat {
        override val totalPoints = 28f
        /**
         * A 14-14 finish after all 28 points gives Retained.
         */
        override val pointsToWin = 14.5f

        // When all points are played without a winner, the holder retains the cup.
        override fun outcome(homeScore: Float, awayScore: Float, holderIsHome: Boolean) = when {
            homeScore >= pointsToWin -> GolfCupOutcome.Won(winnerIsHome = true)
            awayScore >= pointsToWin -> GolfCupOutcome.Won(winnerIsHome = false)
            // holderStands is true when the home team holds the cup.
            homeScore + awayScore >= totalPoints -> GolfCupOutcome.Retained(holderIsHome = holderIsHome)
            else -> GolfCupOutcome.InProgress
        }
    }
}
