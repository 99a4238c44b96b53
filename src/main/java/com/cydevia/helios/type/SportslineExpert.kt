/*
 * Describes the SportslineExpert object type, declared as implementing SportslineExpertInterface
 * for Apollo type checks.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

public class SportslineExpert {
  public companion object {
    public val type: ObjectType =
        ObjectType.Builder("SportslineExpert").interfaces(listOf(SportslineExpertInterface.type)).build()
  }
}
