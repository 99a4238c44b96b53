/*
 * Exposes a single Apollo ObjectType descriptor named TVNetwork.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

public class TVNetwork {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("TVNetwork").build()
  }
}
