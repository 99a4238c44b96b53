/*
 * Schema object type BracketManagerTiebreakerAnswer, registered by name only, with no interfaces.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class BracketManagerTiebreakerAnswer {
  companion object {
    val type: ObjectType = ObjectType.Builder("BracketManagerTiebreakerAnswer")
      .build()
  }
}
