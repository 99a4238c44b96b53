package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

/**
 * Game level scores for different type of participants
 */
class GameScore {
  companion object {
    /**
     * Object type descriptor; the name must equal the schema's type name.
     */
    val type: ObjectType = ObjectType.Builder(
        name = "GameScore"
    ).build()
  }
}
