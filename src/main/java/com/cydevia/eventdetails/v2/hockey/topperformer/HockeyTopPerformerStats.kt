/*
 * Holds one player's identity and stat values as preformatted strings for the top-performer
 * builders, with each stat defaulting to an empty string.
 */
package com.cydevia.eventdetails.v2.hockey.topperformer

/**
 * Only id and playerFullName may be null; initial and lastName are required because they form the
 * abbreviated name.
 */
class HockeyTopPerformerStats(val id: String?,
                              val initial: String, val lastName: String,
                              val jerseyNumber: String = "",
                              val points: String = "", val goals: String = "", val assists: String = "",
                              val goalsAgainst: String = "",
                              val savePercentage: String = "",
                              val wins: String = "",
                              val plusMinus: String = "",
                              val shutouts: String = "",
                              val playerFullName: String? = null)
