package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

/**
 * An entry in a bracket challenge game.
 */
class NcaaBasketballBracketChallengeEntry {
  companion object {
    /**
     * Declares CommonEntry as an implemented interface. The name must match the schema.
     */
    val type: ObjectType = ObjectType.Builder("NcaaBasketballBracketChallengeEntry")
        .interfaces(listOf(CommonEntry.type)).build()
  }
}
