/*
 * Wraps a nullable list of per-team player stats under ps, the body shape of the soccer
 * player-stats update.
 */
package com.cydevia.eventdetails.v2.game.model.torq

import com.cydevia.eventdetails.v2.game.model.playerstats.PrimpyTeamPlayersStats

class PlayerStatsArray(val ps: List<PrimpyTeamPlayersStats>?)
