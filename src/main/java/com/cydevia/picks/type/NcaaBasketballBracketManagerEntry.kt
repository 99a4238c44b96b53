package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

/**
 * An entry in a bracket manager game.
 */
class NcaaBasketballBracketManagerEntry {
  companion object {
    /**
     * Declares CommonEntry as an implemented interface. The name must match the schema.
     */
    val type: ObjectType = ObjectType.Builder("NcaaBasketballBracketManagerEntry")
        .interfaces(listOf(CommonEntry.type)).build()
  }
}
