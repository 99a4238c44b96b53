/*
 * Holds a ranking as nullable text; WorldRanking nests it as a field.
 */
package com.cydevia.common.primpy.model.playerstats.assets.golf

data class Ranking(val ranking: String?)
