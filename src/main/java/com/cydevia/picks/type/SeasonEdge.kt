/*
 * Declares the GraphQL object type SeasonEdge, with no interfaces attached.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class SeasonEdge {
  companion object {
    val type: ObjectType = ObjectType.Builder("SeasonEdge").build()
  }
}
