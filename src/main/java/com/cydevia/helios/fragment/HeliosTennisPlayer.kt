/*
 * Fragment data for a tennis player: seed and the nested Player's name and country fields may be
 * null, the rest are required.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment

data class HeliosTennisPlayer(
    val __typename: String,
    val playerId: String,
    val seed: Int?,
    val player: Player
) : Fragment.Data {
    data class Player(
        val __typename: String,
        val id: String,
        val firstName: String?,
        val lastName: String?,
        val nationalityCountryCode: String?
    )
}
