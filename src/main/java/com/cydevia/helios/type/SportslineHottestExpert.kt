/*
 * Describes the SportslineHottestExpert object type, which implements SportslineExpertInterface,
 * plus descriptors for two field arguments.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

public class SportslineHottestExpert {
  public companion object {
    public val type: ObjectType =
        ObjectType.Builder("SportslineHottestExpert").interfaces(listOf(SportslineExpertInterface.type)).build()

    /**
     * Names the short argument of streakLabel; the prefix reads field then argument.
     */
    public val __streakLabel_short: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("short").build()

    /**
     * Names the limit argument of experts, following the same field-then-argument pattern.
     */
    val __experts_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("limit").build()
  }
}
