/*
 * Holds one pickable week: its order, id, current flag, date bounds and playoff number.
 */
package com.cydevia.pickem.common.ui

public data class PicksWeekModel(
    val order: Int,
    val id: String,
    val isCurrent: Boolean,
    val startDate: Double,
    val endDate: Double,
    val isPlayoff: Boolean = false,
    val playoffWeekNumber: Int? = null
)
