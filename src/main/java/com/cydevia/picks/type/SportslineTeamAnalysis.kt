/*
 * Describes the GraphQL object type SportslineTeamAnalysis, which is declared to implement the
 * Node interface.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class SportslineTeamAnalysis {
  companion object {
    val type: ObjectType = ObjectType.Builder("SportslineTeamAnalysis")
        .interfaces(listOf(
          Node.type
        ))
        .build()
  }
}
