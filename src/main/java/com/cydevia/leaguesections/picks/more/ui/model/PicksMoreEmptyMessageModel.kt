/*
 * An empty-state row for the picks list whose message is fixed at construction. With a league, the
 * message names the league and the lowercased section type; without one, it uses the generic
 * no-filter text.
 */
package com.cydevia.leaguesections.picks.more.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.Constants
import com.cydevia.leaguesections.picks.more.ui.adapter.IPicksMoreItem
import com.cydevia.leaguesections.picks.ui.model.PicksSectionTypeEnum
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import java.util.Locale

class PicksMoreEmptyMessageModel(type: PicksSectionTypeEnum,
                                 val leagueInt: Int?): IPicksMoreItem {

    /**
     * The league name comes from NavigationManager's display name and falls back to
     * Constants.leagueDescFromId. The outer elvis falls back to the no-filter text.
     */
    val description = if (null != leagueInt) {
        SportCaster.getInstance()
                .getString(R.string.no_upcoming_picks_description,
                        NavigationManager.getLeagueBySportCode(leagueInt)?.displayName
                                ?: Constants.leagueDescFromId(leagueInt),
                        type.toString().lowercase(Locale.ROOT))
                ?: SportCaster.getInstance().getString(R.string.no_upcoming_picks_no_filter_description)
    } else {
        SportCaster.getInstance().getString(R.string.no_upcoming_picks_no_filter_description)
    }

    /**
     * Any two empty-message rows count as the same item. Only the description decides content
     * equality, so a change of league or type updates the text in place.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is PicksMoreEmptyMessageModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return this.description.equals((other as PicksMoreEmptyMessageModel).description)
    }
}
