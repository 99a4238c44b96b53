/*
 * Descriptor for the ScoreboardStatus object type, identified only by its name.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

class ScoreboardStatus {
  companion object {
    val type: ObjectType = ObjectType.Builder("ScoreboardStatus")
      .build()
  }
}
