/*
 * Exposes the GameInstance object type, recorded as implementing the Node interface, for Apollo's
 * compiled selections.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

public class GameInstance {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("GameInstance").interfaces(listOf(
        Node.type)).build()
  }
}
