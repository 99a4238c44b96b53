/*
 * Callback that reports a clicked standings pick's event id and game title.
 */
package com.cydevia.pickem.standings.survivor.ui.model

interface ISurvivorStandingsPickClickListener {
    fun onStandingPickClicked(cbsEventId: Int, gameTitle: String)
}
