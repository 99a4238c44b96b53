package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

/**
 * Represents a leaderboard of a Ryder/Presidents Cup
 */
class GolfCupLeaderboard {
  companion object {
    /**
     * Object type descriptor; the name must equal the schema's type name.
     */
    val type: ObjectType = ObjectType.Builder(
        name = "GolfCupLeaderboard"
    ).build()
  }
}
