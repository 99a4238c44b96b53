/*
 * Minimal team identity carried inside a RecentGame; every field may be null.
 */
package com.cydevia.news.teamoverview.model

class Team (
    val abbrev: String?,
    val leagueId: String?,
    val shortName: String?,
    val teamId: String?
)
