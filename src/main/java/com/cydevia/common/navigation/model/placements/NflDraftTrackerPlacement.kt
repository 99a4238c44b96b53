/*
 * A BasePlacement subclass whose type is the server string "nfldrafttracker".
 */
package com.cydevia.common.navigation.model.placements

class NflDraftTrackerPlacement(
    id: String,
    name: String
) : BasePlacement(
    id = id,
    name = name
) {
    override val type = "nfldrafttracker"
}
