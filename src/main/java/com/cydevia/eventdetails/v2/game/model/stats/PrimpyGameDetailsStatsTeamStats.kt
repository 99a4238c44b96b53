/*
 * Wraps one team's stat assets, which may be missing.
 */
package com.cydevia.eventdetails.v2.game.model.stats

import com.cydevia.teampage.stats.teamstats.server.model.TeamAssets

class PrimpyGameDetailsStatsTeamStats(val assets: TeamAssets?)
