/*
 * Row model for a shown, reorderable league: it picks a logo URL by the current theme and tells
 * list diffing whether two rows are the same league and look alike.
 */
package com.cydevia.ftue.leagues.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.Configuration
import com.cydevia.ftue.leagues.ui.adapter.LeaguePreferencesAdapter

class LeaguePreferencesDraggableItem(val id: String, val displayName: String, val nativeScores: Boolean, private val logoOnLight: String?, private val logoOnDark: String?) :
    LeaguePreferencesAdapter.ILeaguePreferencesItem {

    fun getLeagueLogoUrl() = if (Configuration.isDarkTheme()) logoOnDark else logoOnLight

    override fun areItemsSame(other: IDiffCompare?) = other is LeaguePreferencesDraggableItem && id == other.id

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The cast throws ClassCastException for another type or null; nativeScores is not part of
        // the content check.
        other as LeaguePreferencesDraggableItem

        return logoOnLight == other.logoOnLight && logoOnDark == other.logoOnDark && displayName == other.displayName
    }
}
