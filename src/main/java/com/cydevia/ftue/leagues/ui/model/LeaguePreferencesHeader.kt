/*
 * Section title row whose text is both its identity and its content in diffing, so two headers
 * with the same text count as one unchanged row.
 */
package com.cydevia.ftue.leagues.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.ftue.leagues.ui.adapter.LeaguePreferencesAdapter

class LeaguePreferencesHeader(val headerText: String) : LeaguePreferencesAdapter.ILeaguePreferencesItem {

    override fun areItemsSame(other: IDiffCompare?) = other is LeaguePreferencesHeader && headerText == other.headerText

    override fun areContentsSame(other: IDiffCompare?) = other is LeaguePreferencesHeader && headerText == other.headerText
}
