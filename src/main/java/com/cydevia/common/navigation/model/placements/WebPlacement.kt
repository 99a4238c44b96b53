/*
 * Web placement with a required url. hideBrowserBar is non-null because the factory turns a
 * missing server value into false.
 */
package com.cydevia.common.navigation.model.placements

class WebPlacement(
        id: String,
        name: String,
        val url: String,
        val tracking: String?,
        val hideBrowserBar: Boolean,
        val adUnitId: String?
) : BasePlacement(
        id = id,
        name = name
) {
    override val type = "web"
}
