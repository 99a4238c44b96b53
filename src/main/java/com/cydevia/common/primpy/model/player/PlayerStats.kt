/*
 * Wraps an optional Assets value as a player's stats.
 */
package com.cydevia.common.primpy.model.player

class PlayerStats(val assets: Assets?)
