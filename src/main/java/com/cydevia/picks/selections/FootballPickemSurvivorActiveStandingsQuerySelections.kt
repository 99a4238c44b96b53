/*
 * Describes, as a tree of Apollo compiled selections, which fields a survivor standings query
 * reads for one pool and its active entries. Each private list is one nested selection set built
 * from lists declared above it, and __root at the end joins them under commonPool. Three query
 * variables feed the tree: poolId picks the pool, poolRoundId scopes both poolPeriods and
 * mulliganStats, and input goes to standings.active. Keep the order leaves-first, because each
 * list reads its child lists when the object is initialized.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.fragment.selections.CommonPoolRoundSelections
import com.cydevia.picks.fragment.selections.CommonSurvivorEntrySelections
import com.cydevia.picks.fragment.selections.CommonSurvivorPickSelections
import com.cydevia.picks.fragment.selections.CommonSurvivorStandingsPoolPeriodSelections
import com.cydevia.picks.type.CommonPool
import com.cydevia.picks.type.FootballSurvivorEntry
import com.cydevia.picks.type.FootballSurvivorPool
import com.cydevia.picks.type.FootballSurvivorPoolMulliganStats
import com.cydevia.picks.type.FootballSurvivorPoolStandings
import com.cydevia.picks.type.FootballSurvivorStandingsActiveEntry
import com.cydevia.picks.type.FootballSurvivorStandingsPick
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLInt
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.PoolRound
import com.cydevia.picks.type.Query
import com.cydevia.picks.type.SurvivorPoolPeriod

/**
 * Holds only immutable lists and runs no request. The Apollo runtime walks these lists to match
 * response data against the query's shape.
 */
object FootballPickemSurvivorActiveStandingsQuerySelections {
    /**
     * Selection for each element of picks. __typename is requested next to the fragment so the
     * type condition can be checked. Because possibleTypes names only
     * FootballSurvivorStandingsPick, the shared pick fields from CommonSurvivorPickSelections
     * apply when the returned __typename is that name.
     */
    private val __picks: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "FootballSurvivorStandingsPick",
            possibleTypes = listOf("FootballSurvivorStandingsPick")
        ).selections(CommonSurvivorPickSelections.__root).build()
    )

    /**
     * Same pattern as __picks, for the entry object. The common entry fields come from
     * CommonSurvivorEntrySelections and apply only when __typename is FootballSurvivorEntry.
     */
    private val __entry: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "FootballSurvivorEntry",
            possibleTypes = listOf("FootballSurvivorEntry")
        ).selections(CommonSurvivorEntrySelections.__root).build()
    )

    /**
     * Fields of one active standings row. picks is a non-null list of non-null items, so a missing
     * list or a null element does not fit the declared type. entry is a single required object.
     */
    private val __active: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "picks",
            type = FootballSurvivorStandingsPick.type.notNull().list().notNull()
        ).selections(__picks)
        .build(),
        CompiledField.Builder(
            name = "entry",
            type = FootballSurvivorEntry.type.notNull()
        ).selections(__entry)
        .build()
    )

    /**
     * The only field asked of standings. active takes the query's input variable through the
     * argument definition on FootballSurvivorPoolStandings, so the variable name must match the
     * one the operation declares.
     */
    private val __standings: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "active",
            type = FootballSurvivorStandingsActiveEntry.type.notNull().list().notNull()
        ).arguments(listOf(
            CompiledArgument.Builder(FootballSurvivorPoolStandings.__active_input).value(
            CompiledVariable("input")
        ).build()
        )).selections(__active)
        .build()
    )

    /**
     * Each pool round is read through CommonPoolRoundSelections and gated on __typename being
     * PoolRound.
     */
    private val __poolRounds: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "PoolRound",
            possibleTypes = listOf("PoolRound")
        ).selections(CommonPoolRoundSelections.__root).build()
    )

    /**
     * Each period reuses CommonSurvivorStandingsPoolPeriodSelections and is gated on __typename
     * being SurvivorPoolPeriod.
     */
    private val __poolPeriods: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "SurvivorPoolPeriod",
            possibleTypes = listOf("SurvivorPoolPeriod")
        ).selections(CommonSurvivorStandingsPoolPeriodSelections.__root).build()
    )

    /**
     * Only the maximum mulligan count is read, as a required Int.
     */
    private val __mulliganStats: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "maxAllowed",
            type = GraphQLInt.type.notNull()
        ).build()
    )

    /**
     * Fields that apply when the pool is a FootballSurvivorPool. poolPeriods and mulliganStats
     * both bind poolRoundId, so one variable value scopes both to the same round. For example,
     * poolRoundId "r1" returns the periods and the mulligan limit for round "r1" alone.
     */
    private val __onFootballSurvivorPool: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLID.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "isUsingSpread",
            type = GraphQLBoolean.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "standings",
            type = FootballSurvivorPoolStandings.type.notNull()
        ).selections(__standings)
        .build(),
        CompiledField.Builder(
            name = "poolRounds",
            type = PoolRound.type.notNull().list().notNull()
        ).selections(__poolRounds)
        .build(),
        CompiledField.Builder(
            name = "poolPeriods",
            type = SurvivorPoolPeriod.type.notNull().list().notNull()
        ).arguments(listOf(
            CompiledArgument.Builder(FootballSurvivorPool.__poolPeriods_poolRoundId).value(
            CompiledVariable("poolRoundId")
        ).build()
        )).selections(__poolPeriods)
        .build(),
        CompiledField.Builder(
            name = "mulliganStats",
            type = FootballSurvivorPoolMulliganStats.type.notNull()
        ).arguments(listOf(
            CompiledArgument.Builder(FootballSurvivorPool.__mulliganStats_poolRoundId).value(
            CompiledVariable("poolRoundId")
        ).build()
        )).selections(__mulliganStats)
        .build()
    )

    /**
     * Selection on commonPool. __typename and id are always requested. The fragment adds the
     * survivor fields only when __typename is "FootballSurvivorPool", so a pool of any other type
     * comes back with just those two fields.
     */
    private val __commonPool: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "id",
            type = GraphQLID.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "FootballSurvivorPool",
            possibleTypes = listOf("FootballSurvivorPool")
        ).selections(__onFootballSurvivorPool).build()
    )

    /**
     * The only public member, so the private lists are reached only through it. It selects the
     * root field commonPool, keyed by the poolId variable through Query's argument definition.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "commonPool",
            type = CommonPool.type.notNull()
        ).arguments(listOf(
            CompiledArgument.Builder(Query.__commonPool_id).value(
            CompiledVariable("poolId")
        ).build()
        )).selections(__commonPool)
        .build()
    )
}
