package com.cydevia.pickem.matchupanalysis.ui.model

import com.cydevia.hud.common.model.HudLogoTeamModel

/**
 * Used for rendering Hud Team Logo for picks matchup analysis
 */
data class PicksMatchupAnalysisHudTeamModel(
    val abbrev: String,
    val displayName: String,
    val mediumName: String,
    override val teamId: Int?,
    override val primaryColor: Int,
    override val secondaryColor: Int,
    override val verticalTeamName: String,
    override val teamLogoUrl: String?,
    override val isAllStarTeam: Boolean = false,
    val rank: Int? = null,
    val record: String? = null,
    val conference: String? = null,
    val spread: String? = null,
) : HudLogoTeamModel()
