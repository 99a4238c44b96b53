package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

/**
 * Provides access to graphics cards via edges or nodes
 */
public class GraphicsCardConnection {
  public companion object {
    /**
     * A plain object type with no interfaces declared.
     */
    public val type: ObjectType = ObjectType.Builder(name = "GraphicsCardConnection").build()
  }
}
