package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

/**
 * The game details specific to the perspective of a participating team
 */
class GameTeam {
  companion object {
    /**
     * Declaring TeamBase lets TeamBase fragments apply to GameTeam objects.
     */
    val type: ObjectType = ObjectType.Builder(
        name = "GameTeam"
    )
        .interfaces(listOf(TeamBase.type))
        .build()
  }
}
