/*
 * Groups a golfer's standings figures (earnings, points, events played and ranking), each held as
 * its own nullable asset type. As a plain class rather than a data class, it has no generated
 * equals or copy.
 */
package com.cydevia.common.primpy.model.player.playerstats

import com.cydevia.common.primpy.model.player.playerstats.assets.golf.Earnings
import com.cydevia.common.primpy.model.player.playerstats.assets.golf.EventsPlayed
import com.cydevia.common.primpy.model.player.playerstats.assets.golf.Points
import com.cydevia.common.primpy.model.player.playerstats.assets.golf.Ranking

class GolferStandingsAssets(
    val earnings: Earnings?,
    val points: Points?,
    val eventsPlayed: EventsPlayed?,
    val ranking: Ranking?
)
