/*
 * Models an expandable league header in a picks section and tells list diffing when two headers
 * are the same row and when that row must be redrawn.
 */
package com.cydevia.leaguesections.picks.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.picks.ui.adapter.IPicksItem

class PicksLeagueHeaderModel(val type: PicksSectionTypeEnum, val leagueName: String, val leagueLogoUrl: String?, val leagueDesc: String?, val isExpanded: Boolean) : IPicksItem {

    /**
     * Identity rests on leagueDesc alone, so two headers that both have a null description count
     * as one row.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean =
        (other is PicksLeagueHeaderModel) && (other.leagueDesc == leagueDesc)

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return if (other is PicksLeagueHeaderModel)
            (other as? PicksLeagueHeaderModel)?.leagueLogoUrl == leagueLogoUrl &&
                (other as? PicksLeagueHeaderModel)?.isExpanded == isExpanded &&
                (other as? PicksLeagueHeaderModel)?.leagueName == leagueName &&
                (other as? PicksLeagueHeaderModel)?.type == type
        else false
    }
}
