package com.cydevia.onboarding.ui.model

import com.brandongogetap.stickyheaders.exposed.StickyHeader
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * The very top header (section), the one that appears very first at the top of the
 * all leagues and teams listing. This is the section header title: "Near You"
 * This section expands/collapses
 */
class NearbyTeamsHeaderItem : IFavoriteTeamsItem, StickyHeader, IOnboardingAddTeamsHeader {
    /**
     * for ui to manipulate and change this sections expanded/collapsed state
     */
    var expanded = true
    /**
     * The id and title both equal headerId, the localized "near you" label. AddTeamsDataList
     * compares the expanded section against it.
     */
    override val id: String
        get() = title
    val title: String = headerId
    val sortedChildren: MutableList<IFavoriteTeamsItem> = ArrayList()

    /**
     * Only one nearby header exists, so any two are the same row.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is NearbyTeamsHeaderItem
    }

    /**
     * The unchecked cast assumes areItemsSame returned true.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        return title == (other as NearbyTeamsHeaderItem).title
    }

    companion object {
        /**
         * Read from resources on each access, so it follows the current locale.
         */
        val headerId: String
            get() = SportCaster.getInstance().getString(R.string.onboarding_lbl_near_you)
    }
}
