package com.cydevia.onboarding.ui.model

import com.brandongogetap.stickyheaders.exposed.StickyHeader
import com.cydevia.common.callbacks.IDiffCompare

/**
 * Model class representing a favorite teams section such as a league name.
 */
class LeaguesHeaderItem(
    var title: String,
    var leagueInt: Int,
    val logoOnLight: String?,
    val logoOnDark: String?
) : IFavoriteTeamsItem, IOnboardingAddTeamsHeader, StickyHeader {
    /**
     * for ui to manipulate and change this sections expanded/collapsed state
     */
    var expanded = false
    /**
     * The id is the title, so it must match both the expanded section value and the children map
     * key.
     */
    override val id: String
        get() = title

    /**
     * Rows are matched by leagueInt, so a header whose title changes is still the same row.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is LeaguesHeaderItem && leagueInt == other.leagueInt
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // The unchecked cast assumes areItemsSame already returned true for other.
        return title == (other as LeaguesHeaderItem).title && expanded == other.expanded && logoOnDark == other.logoOnDark && logoOnLight == other.logoOnLight
    }

}
