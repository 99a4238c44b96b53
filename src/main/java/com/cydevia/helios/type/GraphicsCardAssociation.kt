/*
 * Declares the GraphQL union GraphicsCardAssociation, whose value may be an Event, Game, League,
 * Player, Sport or Team object.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.UnionType

public class GraphicsCardAssociation {
  public companion object {
    public val type: UnionType = UnionType(
      name = "GraphicsCardAssociation",
      Event.type,
      Game.type,
      League.type,
      Player.type,
      Sport.type,
      Team.type
    )
  }
}
