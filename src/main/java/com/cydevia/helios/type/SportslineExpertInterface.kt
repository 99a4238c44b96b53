/*
 * Holds the interface descriptor that SportslineExpert and SportslineHottestExpert both list as
 * implemented.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.InterfaceType

public class SportslineExpertInterface {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder("SportslineExpertInterface").build()
  }
}
