/*
 * Holds one player's display values for a top-performer row: identity and jersey plus points,
 * rebound split and assist and turnover figures, all as text.
 */
package com.cydevia.eventdetails.v2.basketball.topperformer

class BasketballTopPerformerStats(
    val id: String?,
    val initial: String,
    val lastName: String,
    val playerFullName: String?,
    val jerseyNumber: String = "",
    val points: String = "",
    val totalRebounds: String = "",
    val offensiveRebounds: String = "",
    val defensiveRebounds: String = "",
    val assists: String = "",
    val turnOvers: String = ""
)
