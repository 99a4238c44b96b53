/*
 * Callback for a game's details, given its id and event status.
 */
package com.cydevia.brackets.entry.ui.view

interface GameDetailsListener {
    fun gameDetailsClicked(gameId: Long, eventStatus: Int)
}
