/*
 * Registers the AllWeeksForUnknown object type, AllWeeksForUnion's other member.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class AllWeeksForUnknown {
  companion object {
    val type: ObjectType = ObjectType.Builder("AllWeeksForUnknown")
      .build()
  }
}
