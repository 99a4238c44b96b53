/*
 * A list item with no properties: any two instances count as the same item with the same contents,
 * so the diff callbacks never see it change.
 */
package com.cydevia.leaguesections.scores.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.tennis.ui.adapter.ITennisTournamentMatchesItem

class TennisNoMatchesMessageModel(
):
        ITennisTournamentMatchesItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is TennisNoMatchesMessageModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }
}
