/*
 * Describes the GraphQL object type MemberFinances, which declares no interfaces.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class MemberFinances {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "MemberFinances").build()
  }
}
