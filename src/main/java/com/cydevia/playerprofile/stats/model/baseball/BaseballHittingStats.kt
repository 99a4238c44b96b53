/*
 * Turns a possibly null BaseballHitting record into display strings for a hitting stats view.
 * build reads each counting stat as text and falls back to the empty_data string when the record
 * or the field is null. Rate stats go through PlayerProfileStatsHelper with three decimal places.
 * Stolen bases are shown as a fraction of attempts. battingAverage, homeRuns and rbis get no
 * fallback and can stay null, so whoever reads them must handle null.
 */
package com.cydevia.playerprofile.stats.model.baseball

import com.cydevia.common.primpy.model.player.playerstats.assets.baseball.BaseballHitting
import com.cydevia.playerprofile.stats.PlayerProfileStatsHelper
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * Holds only preformatted text. The companion build is what fills every field.
 */
class BaseballHittingStats(
    val gamesPlayed: String,
    val gamesStarted: String,
    val battingAverage: String?,
    val atBats: String,
    val runsScored: String,
    val hits: String,
    val doubles: String,
    val triples: String,
    val homeRuns: String?,
    val rbis: String?,
    val ops: String,
    val onBasePercentage: String,
    val sluggingPercentage: String,
    val strikeouts: String,
    val walks: String,
    val intentionalWalks: String,
    val hitByPitch: String,
    val stolenBases: String
) {
    companion object {
        fun build(baseballHitting: BaseballHitting?): BaseballHittingStats {
            // Read once per build and shared by every fallback below.
            val emptyData = SportCaster.getInstance().getString(R.string.empty_data)

            val gamesPlayed =
                baseballHitting?.games?.toString() ?: emptyData
            val gamesStarted =
                baseballHitting?.gamesStarted?.toString()
                    ?: emptyData
            // Unlike ops and the two percentages, this has no emptyData fallback, so a null result
            // from the helper stays null.
            val battingAverage = PlayerProfileStatsHelper.formatBaseballDecimalStat(baseballHitting?.average, 3)
            val atBats =
                baseballHitting?.atBats?.toString() ?: emptyData
            val runsScored =
                baseballHitting?.runsScored?.toString()
                    ?: emptyData
            val hits = baseballHitting?.hits?.toString() ?: emptyData
            val doubles =
                baseballHitting?.doubles?.toString() ?: emptyData
            val triples =
                baseballHitting?.triples?.toString() ?: emptyData
            // homeRuns and rbis stay null when missing instead of showing emptyData, which matches
            // their nullable fields.
            val homeRuns =
                baseballHitting?.homeRuns?.toString()
            val rbis =
                baseballHitting?.rbis?.toString()
            val ops: String =
                PlayerProfileStatsHelper.formatBaseballDecimalStat(baseballHitting?.ops?.toString(), 3)
                    ?: emptyData
            val onBasePercentage: String =
                PlayerProfileStatsHelper.formatBaseballDecimalStat(baseballHitting?.onBasePercentage,3) ?: emptyData
            val sluggingPercentage: String =
                PlayerProfileStatsHelper.formatBaseballDecimalStat(baseballHitting?.sluggingPercentage,3) ?: emptyData
            val strikeouts =
                baseballHitting?.strikeouts?.toString() ?: emptyData
            val walks =
                baseballHitting?.walks?.toString() ?: emptyData
            val intentionalWalks =
                baseballHitting?.intentionalWalks?.toString() ?: emptyData
            val hitByPitch =
                baseballHitting?.hitByPitch?.toString() ?: emptyData
            val stolenBases = buildStolenBases(baseballHitting, emptyData)

            return BaseballHittingStats(
                gamesPlayed,
                gamesStarted,
                battingAverage,
                atBats,
                runsScored,
                hits,
                doubles,
                triples,
                homeRuns,
                rbis,
                ops,
                onBasePercentage,
                sluggingPercentage,
                strikeouts,
                walks,
                intentionalWalks,
                hitByPitch,
                stolenBases
            )
        }

        private fun buildStolenBases(
            baseballHitting: BaseballHitting?, emptyData: String
        ): String {
            // A null record, or null attempts, counts as zero attempts.
            val stolenBaseAttempts = baseballHitting?.stolenBaseAttempts ?: 0
            // Example: 12 steals in 15 attempts passes the strings "12" and "15" to the helper.
            // Zero attempts, or any negative count, shows emptyData rather than a fraction such as
            // 0/0.
            return if (stolenBaseAttempts > 0) {
                PlayerProfileStatsHelper.buildDisplayFraction(
                    baseballHitting?.stolenBases?.toString(),
                    baseballHitting?.stolenBaseAttempts?.toString())
            } else {
                emptyData
            }
        }
    }
}
