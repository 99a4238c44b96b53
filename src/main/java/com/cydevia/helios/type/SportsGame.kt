/*
 * Exposes a single Apollo InterfaceType descriptor named SportsGame.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.InterfaceType

public class SportsGame {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder("SportsGame").build()
  }
}
