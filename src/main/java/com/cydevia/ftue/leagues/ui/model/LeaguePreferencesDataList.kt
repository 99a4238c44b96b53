/*
 * Turns the user's ordered league list into the flat row sequence the preferences list shows. That
 * sequence is an optional note, a header, one draggable row per shown league, then, only if some
 * league is hidden, a second header and one hidden row each. Input order is kept within each
 * section.
 */
package com.cydevia.ftue.leagues.ui.model

import com.cydevia.ftue.leagues.ui.adapter.LeaguePreferencesAdapter
import com.cydevia.ftue.leagues.viewmodel.LeaguePreferencesLeague
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import java.util.LinkedList

class LeaguePreferencesDataList (val items: LinkedList<LeaguePreferencesAdapter.ILeaguePreferencesItem>) {
    companion object {
        fun build(
            userOrderedLeagues: List<LeaguePreferencesLeague>,
            isFtue: Boolean,
            isSettings: Boolean
        ) : LeaguePreferencesDataList {
            val ordered = userOrderedLeagues.filter { it.isShown }
            // Built by checking membership in the shown list rather than by a second isShown test,
            // so it keeps the leagues left out above, in input order.
            val hidden = userOrderedLeagues.filter { !ordered.contains(it) }

            val list = LinkedList<LeaguePreferencesAdapter.ILeaguePreferencesItem>()

            // The note row is added only when both flags are false; outside first-run and settings
            // the list starts note, header.
            if (!isFtue && !isSettings) {
                list.add(LeaguePreferencesNote())
            }

            list.add(LeaguePreferencesHeader(SportCaster.getInstance().getString(R.string.ftue_league_preferences_subheader)))

            list.addAll(ordered.map {
                LeaguePreferencesDraggableItem(it.id, it.displayName, it.nativeScores, it.logoOnLight, it.logoOnDark)
            })

            // With no hidden leagues the second header is left out as well, so an empty hidden
            // section never appears.
            if (hidden.isNotEmpty()) {
                list.add(LeaguePreferencesHeader(SportCaster.getInstance().getString(R.string.ftue_hidden_leagues)))

                list.addAll(hidden.map {
                    LeaguePreferencesHiddenItem(it.id, it.displayName, it.nativeScores, it.logoOnLight, it.logoOnDark)
                })
            }

            return LeaguePreferencesDataList(list)
        }
    }
}
