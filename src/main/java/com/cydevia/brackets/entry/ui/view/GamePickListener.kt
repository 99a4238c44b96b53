/*
 * Callback for a pick, given both slot ids and the chosen team id.
 */
package com.cydevia.brackets.entry.ui.view

interface GamePickListener {
    fun gamePicked(slotId1: Int, slotId2: Int, teamIdPicked: Int)
}
