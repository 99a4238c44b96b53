/*
 * Data-free note row: any other note is the same item, and contents always compare equal, so
 * diffing never treats it as changed.
 */
package com.cydevia.ftue.leagues.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.ftue.leagues.ui.adapter.LeaguePreferencesAdapter

class LeaguePreferencesNote() : LeaguePreferencesAdapter.ILeaguePreferencesItem {

    override fun areItemsSame(other: IDiffCompare?) = other is LeaguePreferencesNote

    override fun areContentsSame(other: IDiffCompare?) = true
}
