/*
 * Describes the GraphQL object type SportslineTeamRecord, which is declared to implement the Node
 * interface.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class SportslineTeamRecord {
  companion object {
    val type: ObjectType = ObjectType.Builder("SportslineTeamRecord")
        .interfaces(listOf(
          Node.type
        ))
        .build()
  }
}
