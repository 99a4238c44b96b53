/*
 * Callback interface that receives one selected FtueTeam per call.
 */
package com.cydevia.ftue.recommended.ui.adapter

import com.cydevia.ftue.teams.ui.model.FtueTeam

interface OnRecommendedTeamSelectedListener {
    fun onRecommendedTeamSelected(selectedTeam: FtueTeam)
}
