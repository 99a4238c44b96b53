/*
 * Schema object type BracketManagerEntryPick, registered by name with no interfaces.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class BracketManagerEntryPick {
  companion object {
    val type: ObjectType = ObjectType.Builder("BracketManagerEntryPick")
      .build()
  }
}
