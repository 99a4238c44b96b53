/*
 * Describes the GraphQL object type MaxGamesToPickFromOPMPickemCustom, built with no interfaces.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class MaxGamesToPickFromOPMPickemCustom {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "MaxGamesToPickFromOPMPickemCustom").build()
  }
}
