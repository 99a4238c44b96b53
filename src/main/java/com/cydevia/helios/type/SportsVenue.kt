/*
 * Exposes a single Apollo InterfaceType descriptor named SportsVenue.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.InterfaceType

public class SportsVenue {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder("SportsVenue").build()
  }
}
