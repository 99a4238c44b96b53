/*
 * Card carrying pick event info; isLocked is false unless overridden.
 */
package com.cydevia.leaguesections.picks.ui.model

interface IPickEdgeCard {
    val pickEventInfo: TopPicksEventInfo
    fun isLocked() : Boolean { return false }
}
