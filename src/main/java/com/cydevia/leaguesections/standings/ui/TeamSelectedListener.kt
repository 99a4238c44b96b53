/*
 * Callback that receives the id string of a selected team.
 */
package com.cydevia.leaguesections.standings.ui

interface TeamSelectedListener {
    fun teamSelected(cbsId: String)
}
