/*
 * Videos placement whose required playlist comes from the server placement's playlist field.
 */
package com.cydevia.common.navigation.model.placements

class VideosPlacement(
    id: String,
    name: String,
    val playlist: String
) : BasePlacement(
    id = id,
    name = name
) {
    override val type = "videos"
}
