/*
 * Builds the three key-stat cells (left, middle, right) for a soccer player's season, choosing the
 * stat source by position code. Goalkeepers ("GK", "G") read soccerGoalieStats and field players
 * ("F", "M", "D") read soccerPlayerStats. Any other code, including lowercase, gives null. Missing
 * stats fall back to "0", except the goalie record, which falls back to a string resource. Headers
 * come from SportCaster.getInstance(), so that instance must be available.
 */
package com.cydevia.playerprofile.bio.builders

import com.cydevia.playerprofile.stats.model.PlayerProfileStats
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

object SoccerKeyStatsBuilder {

    fun buildSoccerPlayerStatLeft(currentSeason: PlayerProfileStats.PlayerProfileStatSeason?, position: String): KeyStatPayload? {
        // The return inside run exits the whole function, so the final return null is reached only
        // when currentSeason is null.
        currentSeason?.run {
            return when (position) {
                "GK", "G" ->
                    // G = games
                    KeyStatPayload(SportCaster.getInstance().getString(R.string.player_bio_soccer_header_games), soccerGoalieStats?.gamesPlayed
                            ?: "0", false, null)
                "F", "M", "D" ->
                    // G = games
                    KeyStatPayload(SportCaster.getInstance().getString(R.string.player_bio_soccer_header_games), soccerPlayerStats?.gamesPlayed
                            ?: "0", false, null)
                else -> null
            }
        }
        return null
    }

    /**
     * The middle cell is the win record for goalkeepers and the goal count for field players.
     */
    fun buildSoccerPlayerStatMiddle(currentSeason: PlayerProfileStats.PlayerProfileStatSeason?, position: String): KeyStatPayload? {
        currentSeason?.run {
            return when (position) {
                "GK", "G" ->
                    KeyStatPayload(SportCaster.getInstance().getString(R.string.player_bio_soccer_goalie_header_rec), soccerGoalieStats?.record
                            ?: SportCaster.getInstance().getString(R.string.player_bio_soccer_header_field_record_empty))
                "F", "M", "D" ->
                    KeyStatPayload(SportCaster.getInstance().getString(R.string.player_bio_soccer_header_goals), soccerPlayerStats?.goals
                            ?: "0")
                else -> null
            }
        }
        return null
    }

    /**
     * The right cell is clean sheets for goalkeepers and assists for field players.
     */
    fun buildSoccerPlayerStatRight(currentSeason: PlayerProfileStats.PlayerProfileStatSeason?, position: String): KeyStatPayload? {
        currentSeason?.run {
            return when (position) {
                "GK", "G" ->
                    KeyStatPayload(SportCaster.getInstance().getString(R.string.player_bio_soccer_goalie_header_so), soccerGoalieStats?.cleanSheets
                            ?: "0")
                "F", "M", "D" ->
                // A = assists
                    KeyStatPayload(SportCaster.getInstance().getString(R.string.player_bio_soccer_header_assists), soccerPlayerStats?.assists
                            ?: "0")
                else -> null
            }
        }
        return null
    }

}
