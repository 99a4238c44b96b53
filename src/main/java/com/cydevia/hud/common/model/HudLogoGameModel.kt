package com.cydevia.hud.common.model

/**
 * Custom model for a game that uses the HUD logos.
 */
abstract class HudLogoGameModel {
    /**
     * Both sides are required; a game here always has two teams.
     */
    abstract val leftTeam: HudLogoTeamModel
    abstract val rightTeam: HudLogoTeamModel
    abstract val leagueInt: Int
}
