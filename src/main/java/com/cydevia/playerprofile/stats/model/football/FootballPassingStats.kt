/*
 * Converts a nullable FootballPassing record into a FootballPassingStats of display strings for
 * the passing widget. Single numbers go through toString, with the empty_data resource as the
 * fallback, while combined values are joined by PlayerProfileStatsHelper.
 */
package com.cydevia.playerprofile.stats.model.football

import com.cydevia.common.primpy.model.player.playerstats.assets.football.FootballPassing
import com.cydevia.playerprofile.stats.PlayerProfileStatsHelper
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * Model class for the football passing stats widget.
 */
class FootballPassingStats(
    val completionsAndAttempts: String,
    val yards: String,
    val longestCompletion: String,
    val touchdowns: String,
    val interceptions: String,
    val sacks: String,
    val yardsPerAttempt: String,
    val yardsPerGame: String,
    val quarterbackRating: String) {

    companion object {
        fun build(passing: FootballPassing?): FootballPassingStats? {
            // The safe call with let makes a null record return null; otherwise the lambda's last
            // expression, the new model, is the result.
            return passing?.let { statsPiece ->
                val noData = SportCaster.instance.getString(R.string.empty_data)

                // Completions over attempts form the fraction, and completionPercentage is
                // attached as the secondary value.
                val completionsAndAttempts = PlayerProfileStatsHelper.buildStatAndSecondaryPercentage(
                    PlayerProfileStatsHelper.buildDisplayFraction(statsPiece.completions?.toString(), statsPiece.attempts?.toString()),
                    statsPiece.completionPercentage?.toString())

                val yards = statsPiece.yards?.toString()?: noData

                val longestCompletion = statsPiece.longYards?.toString()?: noData

                val touchdowns = statsPiece.touchdowns?.toString()?: noData

                val interceptions = statsPiece.interceptions?.toString()?: noData

                // Times sacked is the main value and sackedYardsLost the secondary one. Both are
                // passed through as nullable strings, so the helper decides how a missing one is
                // shown.
                val sacks = PlayerProfileStatsHelper.buildStatAndSecondaryStat(statsPiece.sacked?.toString(), statsPiece.sackedYardsLost?.toString())

                val yardsPerAttempt = statsPiece.yardsPerAttempt?.toString()?: noData

                val yardsPerGame = statsPiece.yardsPerGame?.toString()?: noData

                val qbRating =  statsPiece.qbRating?.toString()?: noData

                FootballPassingStats(
                   completionsAndAttempts = completionsAndAttempts,
                    yards = yards,
                    longestCompletion = longestCompletion,
                    touchdowns = touchdowns,
                    interceptions = interceptions,
                    sacks = sacks,
                    yardsPerAttempt = yardsPerAttempt,
                    yardsPerGame = yardsPerGame,
                    quarterbackRating = qbRating)
            }
        }
    }
}
