/*
 * One pool period: its id, label text and a sort order.
 */
package com.cydevia.pickem.standings.common.ui.model

data class PicksStandingsPoolPeriodInfo(
    val id: String,
    val description: String,
    val order: Int
)
