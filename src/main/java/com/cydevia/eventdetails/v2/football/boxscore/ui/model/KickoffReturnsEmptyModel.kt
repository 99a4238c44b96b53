/*
 * Stateless kickoff returns placeholder row: any two instances are the same item with equal
 * contents, so updates leave it unchanged.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter

class KickoffReturnsEmptyModel : FootballBoxScoreAdapter.IFootballBoxScoreItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is KickoffReturnsEmptyModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }
}
