/*
 * Describes the object type MaxGamesToPickFromUnknown, a member of MaxGamesToPickFromUnion.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class MaxGamesToPickFromUnknown {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "MaxGamesToPickFromUnknown").build()
  }
}
