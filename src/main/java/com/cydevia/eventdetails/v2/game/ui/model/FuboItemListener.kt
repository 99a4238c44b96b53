/*
 * Callbacks for a promo row: one call when the row is viewed, and one carrying the chosen stream
 * URL.
 */
package com.cydevia.eventdetails.v2.game.ui.model

interface FuboItemListener {
    fun fuboItemViewed()
    fun fuboStreamSelected(fuboUrl: String)
}
