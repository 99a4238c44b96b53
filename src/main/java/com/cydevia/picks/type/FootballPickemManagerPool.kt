/*
 * Describes the FootballPickemManagerPool GraphQL object type and the one argument of its
 * poolPeriod field, for Apollo's compiled selections.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

public class FootballPickemManagerPool {
  public companion object {
    /**
     * Records CommonPool as an interface this type implements, so CommonPool.type is read when
     * this companion first loads.
     */
    public val type: ObjectType = ObjectType.Builder("FootballPickemManagerPool").interfaces(listOf(
        CommonPool.type)).build()

    /**
     * The property name pairs the poolPeriod field with its argument, while the built definition
     * carries only the argument name poolPeriodId.
     */
    public val __poolPeriod_poolPeriodId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("poolPeriodId").build()
  }
}
