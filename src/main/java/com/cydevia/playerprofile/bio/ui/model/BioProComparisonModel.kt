/*
 * Holds one compared pro player's display data for the bio list and diffs it by player id.
 * getPlayerNumberString builds the number and position caption from two optional fields.
 */
package com.cydevia.playerprofile.bio.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.playerprofile.bio.adapter.PlayerBioRecyclerAdapter
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class BioProComparisonModel(val playerId: String?, val leagueInt: Int, val leagueDesc: String, val playerNameDisplay: String?,
                            val playerFullName: String?, val headshotUrl: String?, private val playerNumber: String?, val teamLogoUrl: String?,
                            val playerPosition: String?): PlayerBioRecyclerAdapter.IPlayerBioItem {

    fun getPlayerNumberString(): String {
        val numString = StringBuilder()
        // Example: number "12" and position "QB" give "12" followed by the
        // player_profile_comparison_position string formatted with "QB". An empty number with "QB"
        // gives just "QB", and with both empty the result is "".
        if (playerNumber.isNullOrEmpty()) {
            if (!playerPosition.isNullOrEmpty()) {
                numString.append(playerPosition)
            }
        } else {
            numString.append(playerNumber)
            if (!playerPosition.isNullOrEmpty()) {
                numString.append(SportCaster.getInstance().getString(R.string.player_profile_comparison_position, playerPosition))
            }
        }
        return numString.toString()
    }

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is BioProComparisonModel && playerId == other.playerId
    }

    /**
     * Full name, position and league description are not compared, so a change to only those
     * fields is not seen as a content change.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        return if (other is BioProComparisonModel) {
            playerNameDisplay == other.playerNameDisplay &&
                    playerNumber == other.playerNumber &&
                    headshotUrl == other.headshotUrl &&
                    teamLogoUrl == other.teamLogoUrl &&
                    leagueInt == other.leagueInt
        } else false
    }
}
