package com.cydevia.eventdetails.v2.game.model.playerstats

/**
 * Interface denoting a sport defined player stats type.
 */
interface ISportPlayerStats
