/*
 * Classifies an expert pick selection as a player, game or team prop by which prop variant it
 * carries.
 */
package com.cydevia.common.expertpicks.data

import com.cydevia.helios.fragment.ExpertPickBaseFragment

/**
 * Type of prop. DO NOT ADD ANY HDS specific code in this file
 */
enum class PropType(val type: String) {
    PROP_TYPE_PLAYER("PLAYER"),
    PROP_TYPE_GAME("GAME"),
    PROP_TYPE_TEAM("TEAM");

    companion object {
        fun fromSelection(value: ExpertPickBaseFragment.Selection): PropType? {
            // Checked in order: player beats game and team if several are set; null if none is.
            return when {
                value.onExpertPickSelectionPlayerProps != null -> PROP_TYPE_PLAYER
                value.onExpertPickSelectionGameProps != null -> PROP_TYPE_GAME
                value.onExpertPickSelectionTeamProps != null -> PROP_TYPE_TEAM
                else -> null
            }
        }
    }
}
