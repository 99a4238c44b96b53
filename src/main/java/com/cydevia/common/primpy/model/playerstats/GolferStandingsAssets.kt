/*
 * Golfer standings figures for a season: earnings, points, events played and ranking. Each is a
 * separate nullable object, so a missing JSON field leaves only that one null.
 */
package com.cydevia.common.primpy.model.playerstats

import com.cydevia.common.primpy.model.playerstats.assets.golf.Earnings
import com.cydevia.common.primpy.model.playerstats.assets.golf.EventsPlayed
import com.cydevia.common.primpy.model.playerstats.assets.golf.Points
import com.cydevia.common.primpy.model.playerstats.assets.golf.Ranking

class GolferStandingsAssets (
    val earnings: Earnings?,
    val points: Points?,
    val eventsPlayed: EventsPlayed?,
    val ranking: Ranking?
)
