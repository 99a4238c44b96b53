/*
 * Holds the GraphQL object type descriptor named EventTeamOddsTotal, declaring no interfaces.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class EventTeamOddsTotal {
  companion object {
    val type: ObjectType = ObjectType.Builder("EventTeamOddsTotal").build()
  }
}
