/*
 * A BasePlacement subclass whose type is the server string "schedule".
 */
package com.cydevia.common.navigation.model.placements

class SchedulePlacement(
    id: String,
    name: String
) : BasePlacement(
    id = id,
    name = name
) {
    override val type = "schedule"
}
