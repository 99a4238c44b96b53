/*
 * Pairs a list of expert picks with a separately supplied total count; hasPicks checks only the
 * list, not the count.
 */
package com.cydevia.leaguesections.picks.viewmodel.model

import com.cydevia.common.expertpicks.data.ExpertPick

data class PicksTabFavoritePicksPayload(val expertPicks: List<ExpertPick>, val totalExpertPicksCount: Int) {
    fun hasPicks() = expertPicks.isNotEmpty()
}
