/*
 * Holds a points value as nullable text, kept unparsed.
 */
package com.cydevia.common.primpy.model.player.playerstats.assets.golf

class Points(
        val points: String?
)
