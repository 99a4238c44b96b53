/*
 * Describes the GraphQL union XAssociation, whose members are Event, Game, League, Player, Sport
 * and Team.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.UnionType

class XAssociation {
  companion object {
    val type: UnionType = UnionType("XAssociation", Event.type, Game.type, League.type,
        Player.type, Sport.type, Team.type)
  }
}
