/*
 * Builds display strings for soccer list cells: a player label from a SoccerPlayer, and a subtitle
 * made from an optional prefix and an optional network name, formatted through
 * SportCaster.instance when both are present.
 */
package com.cydevia.eventdetails.v2.soccer.common.ui

import com.cydevia.eventdetails.v2.soccer.viewmodel.roster.SoccerPlayer
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class SoccerHelper {

    companion object {
        fun buildPlayerName(
            playerInfo: SoccerPlayer?,
            showPlayerInitial: Boolean
        ): String {
            // A null player also takes this branch, so it returns fullName or "". An empty last
            // name falls back to fullName the same way.
            if (playerInfo?.lastName.isNullOrEmpty()) {
                return playerInfo?.fullName ?: ""
            }
            val playerInitial = if (showPlayerInitial) playerInfo?.initial.orEmpty() else ""
            // The ". " suffix is added only when an initial exists. Initial "J" with last name
            // "Smith" gives "J. Smith"; with showPlayerInitial false it gives "Smith".
            val playerInitialStr = if (playerInitial.isNotEmpty()) "$playerInitial. " else ""
            return playerInitialStr + playerInfo?.lastName
        }

        fun buildSoccerPrefixTitleWithNetwork(prefixString: String?, networkName: String?): String? {
            // Empty strings count as missing. Neither present gives null, both present gives the
            // formatted resource with prefix then network, and one present is returned unchanged.
            if (prefixString.isNullOrEmpty() && networkName.isNullOrEmpty()) {
                    return null
            } else if (!prefixString.isNullOrEmpty() && !networkName.isNullOrEmpty()) {
                return SportCaster.instance.getString(
                    R.string.soccer_cell_player_description,
                    prefixString,
                    networkName
                )
            } else if (!prefixString.isNullOrEmpty()) {
                return prefixString
            } else {
                return networkName
            }
        }
    }
}
