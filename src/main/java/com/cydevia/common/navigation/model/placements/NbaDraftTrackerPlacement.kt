/*
 * A BasePlacement subclass whose type is the server string "nbadrafttracker".
 */
package com.cydevia.common.navigation.model.placements

class NbaDraftTrackerPlacement(
    id: String,
    name: String
) : BasePlacement(
    id = id,
    name = name
) {
    override val type = "nbadrafttracker"
}
