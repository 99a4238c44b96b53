/*
 * Exposes a single Apollo ObjectType descriptor named TennisSet.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

public class TennisSet {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("TennisSet").build()
  }
}
