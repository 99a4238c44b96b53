/*
 * Holds an earnings amount as nullable text, not as a number.
 */
package com.cydevia.common.primpy.model.playerstats.assets.golf

data class Earnings(val amountDesc: String?)
