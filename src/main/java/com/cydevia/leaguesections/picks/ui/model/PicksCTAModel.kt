/*
 * Describes a call-to-action row for one picks section, with a label and an optional default
 * league filter, and tells a list diff whether two such rows match.
 */
package com.cydevia.leaguesections.picks.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.picks.ui.adapter.IPicksItem

/**
 * Call-to-action item for a picks section.
 */
class PicksCTAModel(val type: PicksSectionTypeEnum, val label: String, val defaultFilterLeagueInt: Int?) : IPicksItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean =
        (other is PicksCTAModel) && (this.type == other.type)

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Assumes areItemsSame already matched the type, so only the label and the filter are
        // compared here.
        val model = other as PicksCTAModel
        return (this.label == model.label) && (this.defaultFilterLeagueInt == model.defaultFilterLeagueInt)
    }
}
