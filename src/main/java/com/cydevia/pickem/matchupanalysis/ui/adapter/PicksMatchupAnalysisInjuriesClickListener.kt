/*
 * Callback for a tap that expands a team's injuries, keyed by team id.
 */
package com.cydevia.pickem.matchupanalysis.ui.adapter

interface PicksMatchupAnalysisInjuriesClickListener {
    fun onInjuriesExpandClick(teamId: Int)
}
