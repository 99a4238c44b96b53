/*
 * Registers the GraphQL object type PlayoffsSettingsOPM by name, with no interfaces.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class PlayoffsSettingsOPM {
  companion object {
    val type: ObjectType = ObjectType.Builder("PlayoffsSettingsOPM").build()
  }
}
