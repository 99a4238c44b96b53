/*
 * List item carrying footer text. Any two footers count as the same item, and their contents match
 * only when the text is equal.
 */
package com.cydevia.leaguesections.standings.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.standings.ui.adapters.StandingsRecyclerAdapter

class FooterModel(val footerText: String) : StandingsRecyclerAdapter.IStandingsMarkerItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is FooterModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val otherModel = other as FooterModel
        return footerText == otherModel.footerText
    }
}
