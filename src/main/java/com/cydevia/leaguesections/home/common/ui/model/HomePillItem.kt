/*
 * Pill entry pairing a home segment with its selected state, compared for list diffing.
 */
package com.cydevia.leaguesections.home.common.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.home.viewmodel.HomeSegment

data class HomePillItem(val segment: HomeSegment, val isSelected: Boolean): IDiffCompare {
    /**
     * Same item only when both refer to the identical segment instance, not an equal copy.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean = other is HomePillItem && segment === other.segment
    override fun areContentsSame(other: IDiffCompare): Boolean = other is HomePillItem && this == other
}
