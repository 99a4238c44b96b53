/*
 * Schema object type BracketChallengeEntryPick, declared without fields or interfaces.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class BracketChallengeEntryPick {
  companion object {
    val type: ObjectType = ObjectType.Builder("BracketChallengeEntryPick")
      .build()
  }
}
