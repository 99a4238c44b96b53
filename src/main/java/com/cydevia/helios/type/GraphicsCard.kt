package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

/**
 * A graphic card type asset
 */
public class GraphicsCard {
  public companion object {
    /**
     * A plain object type with no interfaces declared.
     */
    public val type: ObjectType = ObjectType.Builder(name = "GraphicsCard").build()
  }
}
