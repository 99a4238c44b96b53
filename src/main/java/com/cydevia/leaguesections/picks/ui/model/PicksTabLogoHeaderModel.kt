/*
 * Picks tab header showing a league logo, with separate logos for light and dark backgrounds.
 */
package com.cydevia.leaguesections.picks.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.picks.ui.adapter.IPicksTabItem

/**
 * Representation of a picks header with a league logo
 */
class PicksTabLogoHeaderModel(
        val leagueId: String,
        val title: String,
        val subtitle: String?,
        val leagueLogoOnLight: String?,
        val leagueLogoOnDark: String?,
        val type: PicksHeaderType,
        val hasInfo: Boolean,
) : IPicksTabItem {
    override fun areItemsSame(item: IDiffCompare): Boolean {
        // A league keeps one item identity, so changes to the title, logos or info flag count as
        // content changes of the same item.
        return item is PicksTabLogoHeaderModel && item.leagueId == leagueId
    }

    override fun areContentsSame(item: IDiffCompare): Boolean {
        // Compares every field except leagueId, which areItemsSame already matched; this is not a
        // data class, so each field is checked by hand.
        return item is PicksTabLogoHeaderModel &&
                item.title == title &&
                item.subtitle == subtitle &&
                item.leagueLogoOnLight == leagueLogoOnLight &&
                item.leagueLogoOnDark == leagueLogoOnDark &&
                item.type == type &&
                item.hasInfo == hasInfo
    }
}
