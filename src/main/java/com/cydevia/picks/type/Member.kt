/*
 * Describes the GraphQL object type Member, which implements the Node interface.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType
import kotlin.collections.listOf

class Member {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Member").interfaces(listOf(Node.type)).build()
  }
}
