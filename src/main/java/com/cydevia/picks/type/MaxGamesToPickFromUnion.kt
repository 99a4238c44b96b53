/*
 * Declares the union MaxGamesToPickFromUnion, whose members are the OPMPickem and Unknown object
 * types.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.UnionType

class MaxGamesToPickFromUnion {
  companion object {
    val type: UnionType = UnionType(
      name = "MaxGamesToPickFromUnion",
      MaxGamesToPickFromOPMPickem.type,
      MaxGamesToPickFromUnknown.type
    )
  }
}
