/*
 * A selectable filter item that diff-based lists compare by id for identity and by label plus
 * selection for contents, with a shared label string resolved from resources.
 */
package com.cydevia.ftue.teams.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * Initialized once, when this file's class first loads, so the app singleton's resources must be
 * ready by then.
 */
val FILTER_FOR_YOU: String = SportCaster.getInstance().getString(R.string.ftue_filter_for_you)
class FtueFilter(val id: String, val label: String, val isSelected: Boolean) : IDiffCompare {
    override fun areItemsSame(itemToCompare: IDiffCompare?): Boolean {
        return itemToCompare is FtueFilter && id == itemToCompare.id
    }

    override fun areContentsSame(contentToCompare: IDiffCompare?): Boolean {
        // Unchecked cast: this assumes areItemsSame already matched, and any other argument type
        // throws ClassCastException.
        val other: FtueFilter = contentToCompare as FtueFilter
        return label == other.label && isSelected == other.isSelected
    }
}
