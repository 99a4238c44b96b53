/*
 * Lays out, as nested Apollo compiled selections, the fields a survivor standings query reads for
 * one pool and its eliminated entries. Small lists for picks, entry, rounds, periods and mulligan
 * stats are declared first and then nested into larger ones until __root holds the single
 * commonPool field. The variable poolId selects the pool, poolRoundId is shared by poolPeriods and
 * mulliganStats, and input is handed to standings.eliminated. Each list must be declared below the
 * lists it contains, since object initialization runs top to bottom.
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
import com.cydevia.picks.type.FootballSurvivorStandingsEliminatedEntry
import com.cydevia.picks.type.FootballSurvivorStandingsPick
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLInt
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.PoolRound
import com.cydevia.picks.type.Query
import com.cydevia.picks.type.SurvivorPoolPeriod

/**
 * Only immutable selection lists live here and nothing issues a request. The Apollo runtime uses
 * the tree to match response data to the query's shape.
 */
object FootballPickemSurvivorStandingsEliminatedQuerySelections {
    /**
     * Selection for each eliminated pick. __typename is fetched so the single-type fragment can be
     * matched. When it equals FootballSurvivorStandingsPick, the fields shared through
     * CommonSurvivorPickSelections apply.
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
     * Entry fields come from CommonSurvivorEntrySelections and are gated on __typename being
     * FootballSurvivorEntry, the same way as picks.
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
     * One eliminated standings row. picks must be a non-null list with no null items, and entry is
     * required, so a null at either place does not fit the declared type.
     */
    private val __eliminated: List<CompiledSelection> = listOf(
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
     * standings reads only eliminated, passing the query's input variable through the argument
     * definition on FootballSurvivorPoolStandings. Renaming the variable here without changing the
     * operation would break the binding.
     */
    private val __standings: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "eliminated",
            type = FootballSurvivorStandingsEliminatedEntry.type.notNull().list().notNull()
        ).arguments(listOf(
            CompiledArgument.Builder(FootballSurvivorPoolStandings.__eliminated_input).value(
            CompiledVariable("input")
        ).build()
        )).selections(__eliminated)
        .build()
    )

    /**
     * Each pool round reuses CommonPoolRoundSelections behind a PoolRound type check on
     * __typename.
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
     * Each survivor period reuses CommonSurvivorStandingsPoolPeriodSelections behind a
     * SurvivorPoolPeriod type check.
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
     * Reads only maxAllowed, a required Int.
     */
    private val __mulliganStats: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "maxAllowed",
            type = GraphQLInt.type.notNull()
        ).build()
    )

    /**
     * Survivor-specific pool fields. Both poolPeriods and mulliganStats take poolRoundId, so a
     * single value such as "r2" returns periods and the mulligan limit for that same round.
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
     * id and __typename are read for any pool type. The survivor fields join only when __typename
     * is "FootballSurvivorPool", and otherwise the object holds just id and __typename.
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
     * Root of the tree and the only public list. It asks for commonPool with its id argument bound
     * to the poolId variable through Query's argument definition.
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
