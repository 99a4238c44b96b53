/*
 * BracketState object type, declared as implementing the Node interface type.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class BracketState {
  companion object {
    val type: ObjectType = ObjectType.Builder("BracketState")
      .interfaces(listOf(Node.type))
      .build()
  }
}
