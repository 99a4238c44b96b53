/*
 * The punt-return section header row. It holds no fields, so two instances match by type and their
 * contents always count as equal.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter

class PuntReturnsHeaderModel : FootballBoxScoreAdapter.IFootballBoxScoreItem {
    override fun areItemsSame(other: IDiffCompare?) = other is PuntReturnsHeaderModel

    override fun areContentsSame(other: IDiffCompare?) = true
}
