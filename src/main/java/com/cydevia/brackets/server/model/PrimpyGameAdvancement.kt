/*
 * Carries only a nullable winnerSlotId for a game's advancement.
 */
package com.cydevia.brackets.server.model

class PrimpyGameAdvancement(
        val winnerSlotId: Int?
)
