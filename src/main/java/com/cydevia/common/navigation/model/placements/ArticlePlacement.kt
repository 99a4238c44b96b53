/*
 * Navigation placement of type "article" holding an article uuid and an optional ad unit id.
 */
package com.cydevia.common.navigation.model.placements

class ArticlePlacement(
    id: String,
    name: String,
    val uuid: String,
    val adUnitId: String?
) : BasePlacement(
    id = id,
    name = name
) {
    override val type = "article"
}
