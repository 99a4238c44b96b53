package com.cydevia.hud.common.model

/**
 * Custom model for a team that uses the HUD logos.
 */
abstract class HudLogoTeamModel {
    abstract val primaryColor: Int
    abstract val secondaryColor: Int
    abstract val teamLogoUrl: String?
    abstract val verticalTeamName: String
    abstract val isAllStarTeam: Boolean
    /**
     * Unlike the other fields, the team id may be null, so callers must handle it.
     */
    abstract val teamId: Int?
}
