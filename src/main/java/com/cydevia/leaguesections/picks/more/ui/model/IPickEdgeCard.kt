/*
 * Exposes a pick card's event and section type; a card counts as unlocked unless it overrides
 * isLocked.
 */
package com.cydevia.leaguesections.picks.more.ui.model

import com.cydevia.leaguesections.picks.ui.model.PicksSectionTypeEnum

interface IPickEdgeCard {
    val pickEventInfo: PicksEventInfo
    val pickEdgeType: PicksSectionTypeEnum
    fun isLocked() = false
}
