/*
 * Header row for the fumbles section. Any two instances count as the same item with identical
 * content, so diffing never redraws it.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter

class FumblesHeaderModel: FootballBoxScoreAdapter.IFootballBoxScoreItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean = other is FumblesHeaderModel

    override fun areContentsSame(other: IDiffCompare?): Boolean = true
}
