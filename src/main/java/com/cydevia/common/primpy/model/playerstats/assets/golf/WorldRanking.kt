/*
 * Wraps a nullable Ranking, so reading the text takes two null checks.
 */
package com.cydevia.common.primpy.model.playerstats.assets.golf

data class WorldRanking(val ranking: Ranking?)
