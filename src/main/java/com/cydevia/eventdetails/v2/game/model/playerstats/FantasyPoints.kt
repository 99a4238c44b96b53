/*
 * Wraps a player's fantasy points, kept as nullable text as parsed.
 */
package com.cydevia.eventdetails.v2.game.model.playerstats

class FantasyPoints(val points: String?)
