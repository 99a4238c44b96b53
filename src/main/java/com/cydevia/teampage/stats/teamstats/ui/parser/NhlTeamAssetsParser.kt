/*
 * Builds two parallel lists of display strings from one team's hockey statistics: one for the team
 * itself and one for its opponents. Each method returns seventeen entries in the same row order,
 * so a caller can pair them by position. A null input gives an empty list. Any missing value
 * becomes a shared placeholder string read from app resources. The second entry in each list is a
 * goals-per-game average formatted to two decimals.
 */
package com.cydevia.teampage.stats.teamstats.ui.parser

import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.stats.teamstats.server.model.nhl.NhlTeamAssets
import com.cysario.sclib.R

import java.util.ArrayList
import java.util.Locale

class NhlTeamAssetsParser {

    /**
     * Resolved on first access, so SportCaster must be ready before either list is built; every
     * absent stat shows this same text.
     */
    private val emptyString by lazy {
        SportCaster.getInstance().getString(R.string.empty_data)
    }

    /**
     * Every stat is read through safe calls, so a null group or a null value becomes the
     * placeholder instead of throwing.
     */
    fun getOwnAssets(nhlTeamAssets: NhlTeamAssets?): ArrayList<String> {
        val assetsValues = ArrayList<String>()
        if (nhlTeamAssets == null) {
            return assetsValues
        }

        assetsValues.add(nhlTeamAssets.goals?.goals?.toString() ?: emptyString)

        // Missing games count as zero, and zero games yields 0.00 instead of a division by zero.
        // For example, 164 goals over 82 games gives 2.0, shown as "2.00". Missing goals with
        // games present also gives 0.00, not the placeholder.
        val gamesPlayed = nhlTeamAssets.gamesPlayed?.games ?: 0
        val goalsAverage = if (gamesPlayed == 0) {
            0.0.toFloat()
        } else {
            (nhlTeamAssets.goals?.goals?.toFloat() ?: 0.0.toFloat()) / gamesPlayed.toFloat()
        }
        // Uses the device locale, so the decimal separator may be a comma, as in "2,00".
        assetsValues.add(String.format(Locale.getDefault(), "%.2f", goalsAverage))

        assetsValues.add(nhlTeamAssets.emptyNetGoals?.goals?.toString() ?: emptyString)
        assetsValues.add(nhlTeamAssets.overtimeGoals?.goals?.toString() ?: emptyString)
        assetsValues.add(nhlTeamAssets.assists?.assists?.toString() ?: emptyString)
        assetsValues.add(nhlTeamAssets.shotsOnGoal?.shots?.toString() ?: emptyString)
        assetsValues.add(nhlTeamAssets.shutouts?.shutouts?.toString() ?: emptyString)
        assetsValues.add(nhlTeamAssets.powerPlayGoals?.goals?.toString() ?: emptyString)
        assetsValues.add(nhlTeamAssets.powerPlayAssists?.assists?.toString() ?: emptyString)
        assetsValues.add(nhlTeamAssets.powerPlayOpportunities?.opportunities?.toString() ?: emptyString)
        assetsValues.add(nhlTeamAssets.shortHandedGoals?.goals?.toString() ?: emptyString)
        assetsValues.add(nhlTeamAssets.shortHandedAssists?.assists?.toString() ?: emptyString)
        assetsValues.add(nhlTeamAssets.shortHandedOpportunities?.opportunities?.toString() ?: emptyString)
        assetsValues.add(nhlTeamAssets.penaltyMinutes?.minutes?.toString() ?: emptyString)
        // The last three rows all come from the same penalties group: total, then major, then
        // minor.
        assetsValues.add(nhlTeamAssets.penalties?.total?.toString() ?: emptyString)
        assetsValues.add(nhlTeamAssets.penalties?.major?.toString() ?: emptyString)
        assetsValues.add(nhlTeamAssets.penalties?.minor?.toString() ?: emptyString)

        return assetsValues
    }

    /**
     * Mirrors getOwnAssets row for row using the opponent fields, so index i in both lists
     * describes the same stat.
     */
    fun getOpponentAssets(nhlTeamAssets: NhlTeamAssets?): ArrayList<String> {
        val assetsValues = ArrayList<String>()
        if (nhlTeamAssets == null) {
            return assetsValues
        }

        assetsValues.add(nhlTeamAssets.opponentGoals?.goals?.toString() ?: emptyString)

        val gamesPlayed = nhlTeamAssets.gamesPlayed?.games ?: 0
        // Divides opponent goals by the team's own games played, with the same zero guard as the
        // own-team average.
        val goalsAverage = if (gamesPlayed == 0) {
            0.0.toFloat()
        } else {
            (nhlTeamAssets.opponentGoals?.goals?.toFloat() ?: 0.0.toFloat()) / gamesPlayed.toFloat()
        }
        assetsValues.add(String.format(Locale.getDefault(), "%.2f", goalsAverage))

        assetsValues.add(nhlTeamAssets.opponentEmptyNetGoals?.goals?.toString() ?: emptyString)
        // No opponent field is read here, so this row always holds the placeholder to keep
        // positions aligned.
        assetsValues.add(emptyString) // OT goals
        assetsValues.add(nhlTeamAssets.opponentAssists?.assists?.toString() ?: emptyString)
        assetsValues.add(nhlTeamAssets.opponentShotsOnGoal?.shots?.toString() ?: emptyString)
        assetsValues.add(nhlTeamAssets.opponentShutouts?.shutouts?.toString() ?: emptyString)
        assetsValues.add(nhlTeamAssets.opponentPowerPlayGoals?.goals?.toString() ?: emptyString)
        assetsValues.add(nhlTeamAssets.opponentPowerPlayAssists?.assists?.toString() ?: emptyString)
        assetsValues.add(nhlTeamAssets.opponentPowerPlayOpportunities?.opportunities?.toString() ?: emptyString)
        assetsValues.add(nhlTeamAssets.opponentShortHandedGoals?.goals?.toString() ?: emptyString)
        assetsValues.add(nhlTeamAssets.opponentShortHandedAssists?.assists?.toString() ?: emptyString)
        assetsValues.add(nhlTeamAssets.opponentShortHandedOpportunities?.opportunities?.toString() ?: emptyString)
        assetsValues.add(nhlTeamAssets.opponentPenaltyMinutes?.minutes?.toString() ?: emptyString)
        // These last three rows have no opponent source and always hold the placeholder.
        assetsValues.add(emptyString) // total penalties
        assetsValues.add(emptyString) // Major
        assetsValues.add(emptyString) // Minor

        return assetsValues
    }
}
