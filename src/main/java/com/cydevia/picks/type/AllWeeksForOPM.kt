/*
 * Registers the AllWeeksForOPM object type, one member of AllWeeksForUnion.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class AllWeeksForOPM {
  companion object {
    val type: ObjectType = ObjectType.Builder("AllWeeksForOPM")
      .build()
  }
}
