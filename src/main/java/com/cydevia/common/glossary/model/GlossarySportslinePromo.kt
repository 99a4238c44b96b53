/*
 * Stateless promo marker that implements only the standings marker interface, not the rankings
 * one.
 */
package com.cydevia.common.glossary.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.standings.ui.adapters.StandingsRecyclerAdapter

class GlossarySportslinePromo : StandingsRecyclerAdapter.IStandingsMarkerItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // Any two instances match, because the class has no fields.
        return other is GlossarySportslinePromo
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }
}
