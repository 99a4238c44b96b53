/*
 * Holds the Apollo object type named NcaaBasketballBracketManagerEntryEdge, built with no
 * interfaces.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class NcaaBasketballBracketManagerEntryEdge {
  companion object {
    val type: ObjectType = ObjectType.Builder("NcaaBasketballBracketManagerEntryEdge").build()
  }
}
