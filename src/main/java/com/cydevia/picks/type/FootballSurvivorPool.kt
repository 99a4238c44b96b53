/*
 * Describes the FootballSurvivorPool object type, which implements CommonPool, and the arguments
 * of its poolPeriod, poolPeriods and mulliganStats fields.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

public class FootballSurvivorPool {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("FootballSurvivorPool").interfaces(listOf(
        CommonPool.type)).build()

    /**
     * Carries the argument name poolPeriodId for the poolPeriod field.
     */
    public val __poolPeriod_poolPeriodId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("poolPeriodId").build()

    /**
     * This definition and the mulliganStats one below both use the argument name poolRoundId, but
     * each belongs to a different field.
     */
    public val __poolPeriods_poolRoundId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("poolRoundId").build()

    public val __mulliganStats_poolRoundId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("poolRoundId").build()
  }
}
