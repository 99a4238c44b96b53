/*
 * One stat entry for a player, wrapping its optional assets.
 */
package com.cydevia.eventdetails.v2.baseball.lineup.server

class PlayerStat (
    val assets: Assets?
)
