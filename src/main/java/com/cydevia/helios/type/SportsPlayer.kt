/*
 * Exposes a single Apollo InterfaceType descriptor named SportsPlayer.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.InterfaceType

public class SportsPlayer {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder("SportsPlayer").build()
  }
}
