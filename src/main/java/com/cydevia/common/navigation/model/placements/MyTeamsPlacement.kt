/*
 * A BasePlacement subclass whose type is the server string "myteams".
 */
package com.cydevia.common.navigation.model.placements

class MyTeamsPlacement(
    id: String,
    name: String
) : BasePlacement(
    id = id,
    name = name
) {
    override val type = "myteams"
}
