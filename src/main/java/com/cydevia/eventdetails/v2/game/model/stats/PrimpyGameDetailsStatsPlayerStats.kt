/*
 * Wraps one player's stat assets, which may be absent.
 */
package com.cydevia.eventdetails.v2.game.model.stats

import com.cydevia.common.primpy.model.player.playerstats.PlayerStatsAssets

class PrimpyGameDetailsStatsPlayerStats(val assets: PlayerStatsAssets?)
