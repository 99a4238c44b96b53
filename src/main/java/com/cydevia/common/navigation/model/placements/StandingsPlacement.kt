/*
 * A BasePlacement subclass whose type is the server string "standings".
 */
package com.cydevia.common.navigation.model.placements

class StandingsPlacement(
    id: String,
    name: String
) : BasePlacement(
    id = id,
    name = name
) {
    override val type = "standings"
}
