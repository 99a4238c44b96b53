/*
 * Top-level response wrapper; the game payload may be absent (null).
 */
package com.cydevia.eventdetails.v2.game.model

class GameResponse (
    val data: GameData?
)
