/*
 * Schema object type BracketChallengeTiebreakerAnswer, registered by name only, with no
 * interfaces.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class BracketChallengeTiebreakerAnswer {
  companion object {
    val type: ObjectType = ObjectType.Builder("BracketChallengeTiebreakerAnswer")
      .build()
  }
}
