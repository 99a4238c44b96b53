/*
 * Carries a golfer's world ranking asset, which may be null.
 */
package com.cydevia.common.primpy.model.player.playerstats

import com.cydevia.common.primpy.model.player.playerstats.assets.golf.WorldRanking

class GolferRankingsAssets(
    val worldRanking: WorldRanking?
)
