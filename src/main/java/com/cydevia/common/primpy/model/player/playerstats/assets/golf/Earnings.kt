/*
 * Holds an earnings amount as nullable text, with no parsing.
 */
package com.cydevia.common.primpy.model.player.playerstats.assets.golf

class Earnings(
        val amountDesc: String?
)
