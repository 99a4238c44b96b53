/*
 * Holds the Apollo object type named NcaaBasketballBracketManagerEntryConnection as a companion
 * constant, with no interfaces.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class NcaaBasketballBracketManagerEntryConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder("NcaaBasketballBracketManagerEntryConnection").build()
  }
}
