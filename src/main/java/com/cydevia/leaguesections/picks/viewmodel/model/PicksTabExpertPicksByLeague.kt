package com.cydevia.leaguesections.picks.viewmodel.model

import com.cydevia.common.expertpicks.data.ExpertPick

/**
 * One league section of expert picks; the list may be shorter than totalExpertPicksCount.
 */
data class PicksTabExpertPicksByLeague(

    val leagueId: String,
    val leagueName: String?,
    val logoUrlOnLight: String?,
    val logoUrlOnDark: String?,
    val expertPicks: List<ExpertPick>,
    /** Total count of expert picks, not just the number of [expertPicks] we are fetching */
    val totalExpertPicksCount: Int
)
