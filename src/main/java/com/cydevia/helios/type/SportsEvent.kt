/*
 * Exposes a single Apollo InterfaceType descriptor named SportsEvent.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.InterfaceType

public class SportsEvent {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder("SportsEvent").build()
  }
}
