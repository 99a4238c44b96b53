/*
 * Builds the three key-stat slots for a baseball player's bio header from the current season. The
 * position code chooses between pitching and hitting stats. Pitchers (CP, SP, RP, P) get W-L, ERA
 * and strikeouts. Listed fielders and DH get batting average, home runs and RBIs. A null season,
 * or a position code not listed, gives null. Matching is exact and case-sensitive, so "p" gives
 * null.
 */
package com.cydevia.playerprofile.bio.builders

import com.cydevia.playerprofile.stats.model.PlayerProfileStats
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

object BaseballKeyStatsBuilder {

    /**
     * The pitcher's record falls back to a dedicated empty-value string resource rather than "0".
     */
    fun buildBaseballStatLeft(currentSeason: PlayerProfileStats.PlayerProfileStatSeason?, position: String): KeyStatPayload? {
        currentSeason?.let {
            when (position) {
                "CP", "SP", "RP", "P" -> {
                    return KeyStatPayload(label = SportCaster.getInstance().getString(R.string.player_bio_baseball_header_field_wl),
                            value = currentSeason.baseballPitchingStats?.record ?: SportCaster.getInstance().getString(R.string.player_bio_baseball_header_field_wl_empty))
                }
                "1B", "2B", "3B", "SS", "C", "CF", "RF", "LF", "DH" -> {
                    // A missing average becomes "0". Any value that does not parse as a number
                    // counts as 0.0. So ".285" stays ".285", while "0.000" and "abc" both become
                    // ".000".
                    return KeyStatPayload(
                            label = SportCaster.getInstance().getString(R.string.player_bio_baseball_header_field_ba),
                            // A missing or zero average is shown as ".000"
                            value = (currentSeason.baseballHittingStats?.battingAverage ?: "0").let { if ((it.toDoubleOrNull() ?: 0.0) == 0.0) ".000" else it },
                            hideStatString = 3,
                            hideLabel = true)
                }
            }
        }

        return null
    }

    /**
     * The middle slot is ERA for pitchers and home runs for hitters.
     */
    fun buildBaseballStatMiddle(currentSeason: PlayerProfileStats.PlayerProfileStatSeason?, position: String): KeyStatPayload? {
        currentSeason?.let {
            when (position) {
                "CP", "SP", "RP", "P" -> {
                    // Like batting average, "0", "0.00" and unparseable ERA values all display as
                    // "0.00", while "3.45" is kept as is.
                    return KeyStatPayload(label = SportCaster.getInstance().getString(R.string.player_bio_baseball_header_field_era),
                            // A missing or zero ERA is shown as "0.00"
                            value = (currentSeason.baseballPitchingStats?.era ?: "0").let { if ((it.toDoubleOrNull() ?: 0.0) == 0.0) "0.00" else it },
                            hideStatString = 2,
                            hideLabel = false
                    )
                }
                "1B", "2B", "3B", "SS", "C", "CF", "RF", "LF", "DH" -> {
                    // Home runs are passed through unformatted, with "0" when the hitting stats or
                    // the field are missing.
                    return KeyStatPayload(label = SportCaster.getInstance().getString(R.string.player_bio_baseball_header_field_hr),
                            value = currentSeason.baseballHittingStats?.homeRuns ?: "0")
                }
            }
        }
        return null
    }

    /**
     * The right slot is strikeouts for pitchers and RBIs for hitters. Both are raw strings that
     * default to "0".
     */
    fun buildBaseballStatRight(currentSeason: PlayerProfileStats.PlayerProfileStatSeason?, position: String): KeyStatPayload? {
        currentSeason?.let {
            when (position) {
                "CP", "SP", "RP", "P" -> {
                    return KeyStatPayload(label = SportCaster.getInstance().getString(R.string.player_bio_baseball_header_field_so),
                            value = currentSeason.baseballPitchingStats?.strikeOuts ?: "0"
                    )
                }
                "1B", "2B", "3B", "SS", "C", "CF", "RF", "LF", "DH" -> {
                    return KeyStatPayload(label = SportCaster.getInstance().getString(R.string.player_bio_baseball_header_field_rbi),
                            value = currentSeason.baseballHittingStats?.rbis ?: "0")
                }
            }
        }
        return null
    }
}
