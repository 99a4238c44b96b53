/*
 * Four states a card can be in: collapsed, expanded, intermediate, unknown.
 */
package com.cydevia.eventdetails.v2.mma.fight.ui.fightview

enum class CollapsingFightCardState {
    COLLAPSED, EXPANDED, INTERMEDIATE, UNKNOWN
}
