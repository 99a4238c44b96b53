/*
 * Holds a ranking value as nullable text, kept unparsed.
 */
package com.cydevia.common.primpy.model.player.playerstats.assets.golf

class Ranking(
        val ranking: String?
)
