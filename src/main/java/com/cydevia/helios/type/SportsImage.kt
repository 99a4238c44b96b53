/*
 * Exposes a single Apollo ObjectType descriptor named SportsImage.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

public class SportsImage {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("SportsImage").build()
  }
}
