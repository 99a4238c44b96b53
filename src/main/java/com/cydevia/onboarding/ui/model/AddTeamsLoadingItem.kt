package com.cydevia.onboarding.ui.model

import com.cydevia.common.callbacks.IDiffCompare

/**
 * A fake list item that can be added to the adapter; and then removed, after live data is
 * received and the last section child is fully loaded.  This to show a spinner to indicate
 * network loading is occuring.
 */
class AddTeamsLoadingItem(val sectionOrLeagueName: String) : IFavoriteTeamsItem {

    /**
     * One loading row per section, told apart by section name, so two sections can each show a
     * spinner.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is AddTeamsLoadingItem && sectionOrLeagueName == other.sectionOrLeagueName
    }

    /**
     * Nothing in a loading row changes, so the diff never rebinds it.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        // contents are always treated as the same
        return true
    }

}
