/*
 * Exposes only the OddsBettingMarket object type descriptor, with no fields or interfaces.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

public class OddsBettingMarket {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("OddsBettingMarket").build()
  }
}
