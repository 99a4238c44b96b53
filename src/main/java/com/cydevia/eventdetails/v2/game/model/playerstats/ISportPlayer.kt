package com.cydevia.eventdetails.v2.game.model.playerstats

/**
 * Interface denoting a sport defined player type.
 */
interface ISportPlayer
