/*
 * Supplies a placeholder row with the localized no-content text, and treats every such row as the
 * same item with the same content.
 */
package com.cydevia.leaguesections.picks.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.picks.ui.adapter.IPicksItem
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class PicksEmptyMessageModel : IPicksItem {
    /**
     * Fetched once from the SportCaster instance when the row is created.
     */
    val description: String = SportCaster.getInstance().getString(R.string.picks_no_content)

    override fun areItemsSame(other: IDiffCompare?): Boolean =
        (other is PicksEmptyMessageModel)

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }
}
