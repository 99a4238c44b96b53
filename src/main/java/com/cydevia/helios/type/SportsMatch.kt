/*
 * Exposes a single Apollo InterfaceType descriptor named SportsMatch.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.InterfaceType

public class SportsMatch {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder("SportsMatch").build()
  }
}
