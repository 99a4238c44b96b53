/*
 * Holds the Apollo object type named NcaaBasketballBracketChallengeEntryConnection as a companion
 * constant, with no interfaces.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class NcaaBasketballBracketChallengeEntryConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder("NcaaBasketballBracketChallengeEntryConnection").build()
  }
}
