/*
 * Holds the GraphQL schema object type named UpdatedEntry, built with no fields added.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class UpdatedEntry {
  companion object {
    val type: ObjectType = ObjectType.Builder("UpdatedEntry").build()
  }
}
