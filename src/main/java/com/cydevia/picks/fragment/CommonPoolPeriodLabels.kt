package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Fragment

// • FRAGMENT: CommonPoolPeriodLabels — id, description.
data class CommonPoolPeriodLabels(
    val id: String,
    val description: String,
) : Fragment.Data
