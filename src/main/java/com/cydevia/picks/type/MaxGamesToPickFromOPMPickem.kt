/*
 * Describes the GraphQL object type MaxGamesToPickFromOPMPickem; it declares no interfaces.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class MaxGamesToPickFromOPMPickem {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "MaxGamesToPickFromOPMPickem").build()
  }
}
