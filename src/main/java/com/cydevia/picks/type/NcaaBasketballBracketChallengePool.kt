/*
 * Holds the Apollo object type NcaaBasketballBracketChallengePool. Building it reads
 * CommonPool.type and lists that as its interface.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

/**
 * A bracket challenge game.
 */
class NcaaBasketballBracketChallengePool {
  companion object {
    val type: ObjectType = ObjectType.Builder("NcaaBasketballBracketChallengePool")
        .interfaces(listOf(CommonPool.type)).build()
  }
}
