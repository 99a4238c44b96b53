/*
 * A BasePlacement subclass whose type is the server string "scores".
 */
package com.cydevia.common.navigation.model.placements

class ScoresPlacement(
    id: String,
    name: String
) : BasePlacement(
    id = id,
    name = name
) {
    override val type = "scores"
}
