/*
 * Exposes the TeamBase interface descriptor that Team lists as implemented.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.InterfaceType

public class TeamBase {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder("TeamBase").build()
  }
}
