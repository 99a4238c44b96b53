/*
 * Describes the Season object type, which is declared as implementing the Node interface.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class Season {
  companion object {
    val type: ObjectType = ObjectType.Builder("Season").interfaces(listOf(Node.type)).build()
  }
}
