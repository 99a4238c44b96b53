/*
 * One player's display name and id, built from pool entries.
 */
package com.cydevia.pickem.playersearch.model

data class PlayerSearchPlayer(
    val name: String?,
    val playerId: String?
)
