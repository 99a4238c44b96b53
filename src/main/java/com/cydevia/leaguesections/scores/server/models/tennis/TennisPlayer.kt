/*
 * Reduces a player fragment to its id, seed, names and nationality code.
 */
package com.cydevia.leaguesections.scores.server.models.tennis

import com.cydevia.helios.fragment.HeliosTennisPlayer

data class TennisPlayer (
    val playerId: String,
    val seed: Int?,
    val firstName: String?,
    val lastName: String?,
    val countryCode: String?
) {
    companion object {
        /**
         * Names and country are read through the nested player object, which must be present. Only
         * the seed, the names and the code are allowed to be null.
         */
        fun build(homePlayer: HeliosTennisPlayer) : TennisPlayer {
            return TennisPlayer(
                playerId = homePlayer.playerId,
                seed = homePlayer.seed,
                firstName = homePlayer.player.firstName,
                lastName = homePlayer.player.lastName,
                countryCode = homePlayer.player.nationalityCountryCode
            )
        }
    }
}
