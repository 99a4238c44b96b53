/*
 * Wraps a nullable list of PrimpyTeamStat entries under ts, which is null when that key is absent.
 */
package com.cydevia.eventdetails.v2.game.model.torq

import com.cydevia.common.events.PrimpyTeamStat

class TeamStatsArray(val ts: List<PrimpyTeamStat>?)
