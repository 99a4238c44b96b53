/*
 * Union type whose members are AllWeeksForOPM and AllWeeksForUnknown, read from their companions.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.UnionType

class AllWeeksForUnion {
  companion object {
    val type: UnionType = UnionType("AllWeeksForUnion", AllWeeksForOPM.type,
	AllWeeksForUnknown.type
    )
  }
}
