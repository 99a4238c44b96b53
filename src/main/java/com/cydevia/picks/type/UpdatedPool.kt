/*
 * Holds the GraphQL schema object type named UpdatedPool, built with no fields added.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class UpdatedPool {
  companion object {
    val type: ObjectType = ObjectType.Builder("UpdatedPool").build()
  }
}
