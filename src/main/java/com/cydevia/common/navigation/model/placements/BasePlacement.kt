package com.cydevia.common.navigation.model.placements

/**
 * A page of a league in the navigation, built from the server's placement by [PlacementFactory].
 * [type] is the server's type string that selects the subclass.
 */
abstract class BasePlacement(
    val id: String,
    val name: String
) {
    abstract val type: String
}
