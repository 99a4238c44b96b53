/*
 * Picks the three hockey key stats (left, middle, right) for a player's current season, using
 * goalie stats for position "G" and skater stats for "C", "D", "LW" and "RW". Each method returns
 * null when the season is missing or the position is not one of these codes. Otherwise it pairs a
 * label read through SportCaster with a value string, substituting a default when the stat is
 * null.
 */
package com.cydevia.playerprofile.bio.builders

import com.cydevia.playerprofile.stats.model.PlayerProfileStats
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

object HockeyKeyStatsBuilder {
    /**
     * The left slot shows the goalie record, which falls back to a string resource instead of "0",
     * or skater goals, which fall back to "0".
     */
    fun buildHockeyStatLeft(
        currentSeason: PlayerProfileStats.PlayerProfileStatSeason?,
        position: String
    ): KeyStatPayload? {
        // A null season returns null before the position is checked, so no payload with default
        // values is ever built for it.
        if (currentSeason == null) return null

        // The position must match exactly, so any other code, such as "F" or a lowercase "g",
        // reaches else and yields null.
        return when (position) {
            "G" -> KeyStatPayload(
                SportCaster.getInstance().getString(R.string.player_bio_hockey_goalie_header_record),
                currentSeason.hockeyGoalieStats?.record
                    ?: SportCaster.getInstance().getString(R.string.player_bio_baseball_header_field_wl_empty)
            )

            "C",
            "D",
            "LW",
            "RW"
                -> KeyStatPayload(
                SportCaster.getInstance().getString(R.string.player_bio_hockey_header_goals),
                currentSeason.hockeySkaterStats?.goals ?: "0"
            )

            else -> null
        }
    }

    fun buildHockeyStatMiddle(
        currentSeason: PlayerProfileStats.PlayerProfileStatSeason?,
        position: String
    ): KeyStatPayload? {
        if (currentSeason == null) return null

        // Goalie save percentage is the only value in these builders that sets decimalPlace,
        // passing 3 to whatever formats the payload; a null percentage becomes "0".
        return when (position) {
            "G" -> KeyStatPayload(
                SportCaster.getInstance().getString(R.string.player_bio_hockey_goalie_header_save),
                currentSeason.hockeyGoalieStats?.savePercentage ?: "0",
                decimalPlace = 3
            )

            "C",
            "D",
            "LW",
            "RW"
                -> KeyStatPayload(
                SportCaster.getInstance().getString(R.string.player_bio_hockey_header_assists),
                currentSeason.hockeySkaterStats?.assists ?: "0"
            )

            else -> null
        }
    }

    fun buildHockeyStatRight(
        currentSeason: PlayerProfileStats.PlayerProfileStatSeason?,
        position: String
    ): KeyStatPayload? {
        if (currentSeason == null) return null

        // The right slot shows goals-against average for goalies and points for skaters, both
        // defaulting to "0" when the stat is null.
        return when (position) {
            "G" -> KeyStatPayload(
                SportCaster.getInstance().getString(R.string.player_bio_hockey_goalie_header_gaa),
                currentSeason.hockeyGoalieStats?.goalsAgainstAverage ?: "0"
            )

            "C",
            "D",
            "LW",
            "RW"
                -> KeyStatPayload(
                SportCaster.getInstance().getString(R.string.player_bio_hockey_header_points),
                currentSeason.hockeySkaterStats?.points ?: "0"
            )

            else -> null
        }
    }
}
