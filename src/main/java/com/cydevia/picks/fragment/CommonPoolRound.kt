package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Fragment

// • FRAGMENT: CommonPoolRound — round number, current flag and its start/end pool period ids.
data class CommonPoolRound(
    val description: String,
    val id: String,
    val endPoolPeriodId: String?,
    val isCurrent: Boolean,
    val startPoolPeriodId: String,
    val round: Int,
) : Fragment.Data
