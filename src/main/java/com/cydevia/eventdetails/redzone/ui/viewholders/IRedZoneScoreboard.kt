/*
 * Exposes whether a scoreboard cell's bound game has finished.
 */
package com.cydevia.eventdetails.redzone.ui.viewholders

interface IRedZoneScoreboard {
    val isGameFinal: Boolean
}
