/*
 * A punt-return placeholder row with no data. Rows match by type alone and their contents always
 * count as equal, so two never differ.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter

class PuntReturnsEmptyModel : FootballBoxScoreAdapter.IFootballBoxScoreItem {
    override fun areItemsSame(other: IDiffCompare?) = other is PuntReturnsEmptyModel

    override fun areContentsSame(other: IDiffCompare?) = true
}
