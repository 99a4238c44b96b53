package com.cydevia.pickem.common.ui

/**
 * A pool period (week or round) as offered in a dropdown: its id and the label shown for it.
 */
data class PicksPoolPeriodLabelOption(
    val id: String,
    val label: String
)
