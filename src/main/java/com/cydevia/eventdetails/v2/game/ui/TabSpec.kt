/*
 * Holds tab titles and the position of the tab selected by default.
 */
package com.cydevia.eventdetails.v2.game.ui


class TabSpec(
    val tabNames: List<String>,
    val defaultTabPosition: Int
)
