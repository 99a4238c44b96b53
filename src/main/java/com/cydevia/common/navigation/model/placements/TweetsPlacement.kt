/*
 * Tweets placement whose required list comes from the server placement's list field.
 */
package com.cydevia.common.navigation.model.placements

class TweetsPlacement(
    id: String,
    name: String,
    val list: String
) : BasePlacement(
    id = id,
    name = name
) {
    override val type = "tweets"
}
