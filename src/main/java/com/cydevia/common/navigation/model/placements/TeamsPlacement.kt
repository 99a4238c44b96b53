/*
 * A BasePlacement subclass whose type is the server string "teams".
 */
package com.cydevia.common.navigation.model.placements

class TeamsPlacement(
    id: String,
    name: String
) : BasePlacement(
    id = id,
    name = name
) {
    override val type = "teams"
}
