/*
 * A BasePlacement subclass whose type is the server string "picks".
 */
package com.cydevia.common.navigation.model.placements

class PicksPlacement(
    id: String,
    name: String
) : BasePlacement(
    id = id,
    name = name
) {
    override val type = "picks"
}
