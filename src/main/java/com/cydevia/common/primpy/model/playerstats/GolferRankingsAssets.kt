/*
 * Golfer ranking data holding only an optional world ranking.
 */
package com.cydevia.common.primpy.model.playerstats

import com.cydevia.common.primpy.model.playerstats.assets.golf.WorldRanking

class GolferRankingsAssets (
    val worldRanking: WorldRanking?
)
