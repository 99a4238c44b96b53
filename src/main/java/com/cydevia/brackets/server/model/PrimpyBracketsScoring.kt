/*
 * Wraps a non-null scoreboard, the path to a game's status.
 */
package com.cydevia.brackets.server.model

class PrimpyBracketsScoring(
        val scoreboard: PrimpyBracketsScoreboard
)
