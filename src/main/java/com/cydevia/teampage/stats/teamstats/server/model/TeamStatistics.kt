/*
 * Pairs one season with the team's stat assets for that season.
 */
package com.cydevia.teampage.stats.teamstats.server.model

class TeamStatistics(val season: Season? = null, val assets: TeamAssets? = null)
