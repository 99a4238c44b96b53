/*
 * A stateless header item for the rushing section. Every RushingHeaderModel matches any other by
 * identity, and content always compares equal because it carries nothing to compare.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter

class RushingHeaderModel : FootballBoxScoreAdapter.IFootballBoxScoreItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is RushingHeaderModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }
}
