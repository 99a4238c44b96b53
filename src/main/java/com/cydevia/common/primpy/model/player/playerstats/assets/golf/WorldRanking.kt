/*
 * Wraps a nullable Ranking, so the ranking text can be missing at either level.
 */
package com.cydevia.common.primpy.model.player.playerstats.assets.golf

class WorldRanking (
        val ranking: Ranking?
)
