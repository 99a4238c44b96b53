/*
 * A BasePlacement subclass whose type is the server string "watch".
 */
package com.cydevia.common.navigation.model.placements

class WatchPlacement(
    id: String,
    name: String
) : BasePlacement(
    id = id,
    name = name
) {
    override val type = "watch"
}
