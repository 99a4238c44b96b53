package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

/**
 * An edge used as an access point to a graphics card
 */
public class GraphicsCardEdge {
  public companion object {
    /**
     * A plain object type with no interfaces declared.
     */
    public val type: ObjectType = ObjectType.Builder(name = "GraphicsCardEdge").build()
  }
}
