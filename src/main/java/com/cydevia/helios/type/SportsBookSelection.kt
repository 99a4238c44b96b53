/*
 * Holds the Apollo interface type descriptor named SportsBookSelection, with no other members.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.InterfaceType

public class SportsBookSelection {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder("SportsBookSelection").build()
  }
}
