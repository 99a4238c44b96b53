/*
 * Holds a player's throwing hand, batting hand and handedness as nullable strings.
 */
package com.cydevia.common.primpy.model.player.common

data class PlayerMetaData(val throwingHand:String?, val battingHand:String?, val handedness:String?)
