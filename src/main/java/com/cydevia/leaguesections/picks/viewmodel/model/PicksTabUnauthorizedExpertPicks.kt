/*
 * Holds the expert picks for an unauthorized user, split into promoted and locked lists.
 */
package com.cydevia.leaguesections.picks.viewmodel.model

import com.cydevia.common.expertpicks.data.ExpertPick

data class PicksTabUnauthorizedExpertPicks(
    val promotedExpertPicks: List<ExpertPick>,
    val lockedExpertPicks: List<ExpertPick>
) {

    /**
     * True when at least one list is non-empty.
     */
    fun hasPicks(): Boolean {
        return promotedExpertPicks.isNotEmpty() || lockedExpertPicks.isNotEmpty()
    }
}
