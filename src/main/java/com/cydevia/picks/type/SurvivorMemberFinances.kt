/*
 * Exposes only the GraphQL object type descriptor; the class itself holds no data.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

/**
 * Member financial info.
 */
class SurvivorMemberFinances {
  companion object {
    val type: ObjectType = ObjectType.Builder("SurvivorMemberFinances").build()
  }
}
