/*
 * Holds the field-less GraphQL object type named CMSSportsObjectCoach in a companion.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

class CMSSportsObjectCoach {
  companion object {
    val type: ObjectType = ObjectType.Builder("CMSSportsObjectCoach").build()
  }
}
