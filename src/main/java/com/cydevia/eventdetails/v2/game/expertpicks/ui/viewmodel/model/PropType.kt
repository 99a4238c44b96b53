/*
 * Names the three prop kinds a selection can be and finds the one that applies.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.viewmodel.model

import com.cydevia.helios.fragment.ExpertPickBaseFragment

enum class PropType(val type: String) {

    PROP_TYPE_PLAYER("PLAYER"),
    PROP_TYPE_GAME("GAME"),
    PROP_TYPE_TEAM("TEAM");

    companion object {
        /**
         * Checks run in the order player, game, team. The first non-null fragment wins, and if
         * none is present the result is null.
         */
        fun fromSelection(value: ExpertPickBaseFragment.Selection): PropType? = when {
            value.onExpertPickSelectionPlayerProps != null -> PROP_TYPE_PLAYER
            value.onExpertPickSelectionGameProps != null -> PROP_TYPE_GAME
            value.onExpertPickSelectionTeamProps != null -> PROP_TYPE_TEAM
            else -> null
        }
    }

}
