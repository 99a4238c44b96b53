/*
 * Exposes, through its companion object, an Apollo ObjectType descriptor named
 * FootballAutoPickOption.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class FootballAutoPickOption {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "FootballAutoPickOption")
        .build()
  }
}
