/*
 * The top-level response, holding the list of teams, or null when no data key arrives.
 */
package com.cydevia.teampage.stats.teamstats.server.model

class TeamStatsBody(val data: List<TeamData>? = null)
