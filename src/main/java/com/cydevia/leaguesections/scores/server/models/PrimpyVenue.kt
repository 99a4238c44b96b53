/*
 * Venue type wrapper whose isIndoor needs an exact, case-sensitive match with "Indoor".
 */
package com.cydevia.leaguesections.scores.server.models

private const val TYPE_INDOOR = "Indoor"

data class PrimpyVenue(val type: String?) {

    val isIndoor: Boolean
        get() = type == TYPE_INDOOR
}
