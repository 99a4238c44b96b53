/*
 * Carries only a GraphQL object type descriptor named SurvivorPickedTeam and has no fields.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class SurvivorPickedTeam {
  companion object {
    val type: ObjectType = ObjectType.Builder("SurvivorPickedTeam").build()
  }
}
