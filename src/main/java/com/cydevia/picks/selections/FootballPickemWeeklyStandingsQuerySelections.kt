/*
 * Builds the compiled selection tree Apollo uses for the weekly football pick'em standings query.
 * It has one root field, commonPool, looked up by the poolId variable, which nests down through
 * the pool's periods, settings and weekly ranked entries. Each private list is the selection set
 * of one object, and parents refer to their children by name, so the lists are declared
 * leaf-first. Kotlin initializes object properties in textual order, so a parent placed above its
 * child would capture a child value that is still null. Three variables feed arguments along the
 * way: poolId, poolPeriodId and weeklyStandingsInput.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.fragment.selections.CommonPoolEventSelections
import com.cydevia.picks.fragment.selections.CommonStandingsPoolPeriodSelections
import com.cydevia.picks.type.CommonPool
import com.cydevia.picks.type.FootballPickemEntry
import com.cydevia.picks.type.FootballPickemManagerPool
import com.cydevia.picks.type.FootballPickemManagerPoolStandings
import com.cydevia.picks.type.FootballPickemManagerWeeklyStandings
import com.cydevia.picks.type.FootballPickemStandingsRank
import com.cydevia.picks.type.FootballPickemTiebreakerAnswer
import com.cydevia.picks.type.FootballPickemWeeklyStandingsEntry
import com.cydevia.picks.type.FootballPickemWeeklyStandingsPick
import com.cydevia.picks.type.FootballPickemWeeklyStandingsPickInfo
import com.cydevia.picks.type.FootballPickemWeeklyTiebreakerAnswerInfo
import com.cydevia.picks.type.GameSportTypeEnumType
import com.cydevia.picks.type.GamesPerPeriodEnumType
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLFloat
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLInt
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.PoolEvent
import com.cydevia.picks.type.PoolPeriod
import com.cydevia.picks.type.PoolSettingsOPM
import com.cydevia.picks.type.PoolSettingsWeightsOPM
import com.cydevia.picks.type.Query
import com.cydevia.picks.type.StandingsDisplayStatus
import com.cydevia.picks.type.StandingsPickStatus
import com.cydevia.picks.type.StandingsTrendingStatus
import com.cydevia.picks.type.WeightingOptionOPMEnumType

/**
 * Holds only immutable lists, built once when the object is first accessed; __root is the one
 * member meant to be read from outside.
 */
object FootballPickemWeeklyStandingsQuerySelections {
    /**
     * __typename is selected next to the fragment so that each period's concrete type is known
     * when the PoolPeriod type condition is checked; the period fields themselves come from the
     * shared CommonStandingsPoolPeriodSelections set instead of being listed here.
     */
    private val __poolPeriods: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "PoolPeriod",
            possibleTypes = listOf("PoolPeriod")
        ).selections(CommonStandingsPoolPeriodSelections.__root).build()
    )

    /**
     * Same shape as __poolPeriods, but each event's fields come from the shared
     * CommonPoolEventSelections set.
     */
    private val __poolEvents: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "PoolEvent",
            possibleTypes = listOf("PoolEvent")
        ).selections(CommonPoolEventSelections.__root).build()
    )

    /**
     * Selection for the single period picked by the poolPeriodId argument; poolEvents reads as
     * [PoolEvent!]!, built inside out: notNull on the element, then list, then notNull on the list
     * itself.
     */
    private val __poolPeriod: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLID.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "poolEvents",
            type = PoolEvent.type.notNull().list().notNull()
        ).selections(__poolEvents).build()
    )

    /**
     * Only the id of the current period is requested, kept apart from the variable-selected
     * poolPeriod, so one response can carry both.
     */
    private val __currentPoolPeriod: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLID.type.notNull()
        ).build()
    )

    /**
     * Weights go one level deeper only to read the non-null weightingOption enum.
     */
    private val __weights: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "weightingOption",
            type = WeightingOptionOPMEnumType.type.notNull()
        ).build()
    )

    /**
     * sportTypes is a non-null list of non-null enum values, so it can be empty but holds no null
     * items; gamesPerPeriod is a single non-null enum.
     */
    private val __poolSettings: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLID.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "weights",
            type = PoolSettingsWeightsOPM.type.notNull()
        ).selections(__weights).build(),
        CompiledField.Builder(
            name = "sportTypes",
            type = GameSportTypeEnumType.type.notNull().list().notNull()
        ).build(),
        CompiledField.Builder(
            name = "gamesPerPeriod",
            type = GamesPerPeriodEnumType.type.notNull()
        ).build()
    )

    /**
     * Identifies the entry that a standings row belongs to, with isMine marking whether it belongs
     * to the current user.
     */
    private val __entry: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "name",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "isMine",
            type = GraphQLBoolean.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "id",
            type = GraphQLID.type.notNull()
        ).build()
    )

    /**
     * cbsItemId and weight have no notNull, so either can be null in a response, while both status
     * enums must be present.
     */
    private val __pickInfo: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "cbsItemId",
            type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
            name = "pickStatus",
            type = StandingsPickStatus.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "trendingStatus",
            type = StandingsTrendingStatus.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "weight",
            type = GraphQLInt.type
        ).build()
    )

    /**
     * pickInfo is itself nullable, so a pick can arrive with its id, slot and display status but
     * no pick details at all.
     */
    private val __picks: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLID.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "cbsSlotId",
            type = GraphQLInt.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "displayStatus",
            type = StandingsDisplayStatus.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "pickInfo",
            type = FootballPickemWeeklyStandingsPickInfo.type
        ).selections(__pickInfo).build()
    )

    /**
     * Rank comes as both a display string and an integer value, and both are required whenever
     * rank is present.
     */
    private val __rank: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "formattedValue",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "value",
            type = GraphQLInt.type.notNull()
        ).build()
    )

    /**
     * The answer value is nullable, separate from whether tiebreakerAnswerInfo itself is present.
     */
    private val __tiebreakerAnswerInfo: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "value",
            type = GraphQLInt.type
        ).build()
    )

    /**
     * Each answer is tied to a period by poolPeriodId and to a question by tiebreakerQuestionId;
     * tiebreakerAnswerInfo and the value inside it are both nullable.
     */
    private val __tiebreakerAnswers: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "displayStatus",
            type = StandingsDisplayStatus.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "poolPeriodId",
            type = GraphQLID.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "tiebreakerAnswerInfo",
            type = FootballPickemWeeklyTiebreakerAnswerInfo.type
        ).selections(__tiebreakerAnswerInfo).build(),
        CompiledField.Builder(
            name = "id",
            type = GraphQLID.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "tiebreakerQuestionId",
            type = GraphQLID.type.notNull()
        ).build()
    )

    /**
     * One row of the weekly table: three non-null Float scores, the entry, its picks and
     * tiebreaker answers as non-null lists that may still be empty, and a rank that may be null.
     */
    private val __rankedEntries: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "periodScore",
            type = GraphQLFloat.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "score",
            type = GraphQLFloat.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "trendingScore",
            type = GraphQLFloat.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "entry",
            type = FootballPickemEntry.type.notNull()
        ).selections(__entry).build(),
        CompiledField.Builder(
            name = "picks",
            type = FootballPickemWeeklyStandingsPick.type.notNull().list().notNull()
        ).selections(__picks).build(),
        CompiledField.Builder(
            name = "rank",
            type = FootballPickemStandingsRank.type
        ).selections(__rank).build(),
        CompiledField.Builder(
            name = "tiebreakerAnswers",
            type = FootballPickemTiebreakerAnswer.type.notNull().list().notNull()
        ).selections(__tiebreakerAnswers).build()
    )

    /**
     * The weekly standings expose only their ranked rows, as a non-null list of non-null entries.
     */
    private val __weekly: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "rankedEntries",
            type = FootballPickemWeeklyStandingsEntry.type.notNull().list().notNull()
        ).selections(__rankedEntries).build()
    )

    /**
     * The weekly field takes its argument definition from
     * FootballPickemManagerPoolStandings.__weekly_input and binds it to the weeklyStandingsInput
     * variable, which the operation supplies when it runs.
     */
    private val __standings: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "weekly",
            type = FootballPickemManagerWeeklyStandings.type.notNull()
        ).arguments(listOf(
            CompiledArgument.Builder(FootballPickemManagerPoolStandings.__weekly_input)
                .value(CompiledVariable("weeklyStandingsInput")).build()
        )).selections(__weekly).build()
    )

    /**
     * Fields applied only when commonPool resolves to a FootballPickemManagerPool. poolPeriod is
     * the one field here with an argument, bound to the poolPeriodId variable. poolPeriod and
     * currentPoolPeriod are nullable, while poolSettings and standings are not.
     */
    private val __onFootballPickemManagerPool: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLID.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "isUsingSpread",
            type = GraphQLBoolean.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "areGamesAvailable",
            type = GraphQLBoolean.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "poolPeriods",
            type = PoolPeriod.type.notNull().list().notNull()
        ).selections(__poolPeriods).build(),
        CompiledField.Builder(
            name = "poolPeriod",
            type = PoolPeriod.type
        ).arguments(listOf(
            CompiledArgument.Builder(FootballPickemManagerPool.__poolPeriod_poolPeriodId)
                .value(CompiledVariable("poolPeriodId")).build()
        )).selections(__poolPeriod).build(),
        CompiledField.Builder(
            name = "currentPoolPeriod",
            type = PoolPeriod.type
        ).selections(__currentPoolPeriod).build(),
        CompiledField.Builder(
            name = "poolSettings",
            type = PoolSettingsOPM.type.notNull()
        ).selections(__poolSettings).build(),
        CompiledField.Builder(
            name = "standings",
            type = FootballPickemManagerPoolStandings.type.notNull()
        ).selections(__standings).build()
    )

    /**
     * For any CommonPool the response carries __typename and id. The fragment's extra fields are
     * merged in only when __typename equals FootballPickemManagerPool, the single type named in
     * possibleTypes.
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
            typeCondition = "FootballPickemManagerPool",
            possibleTypes = listOf("FootballPickemManagerPool")
        ).selections(__onFootballPickemManagerPool).build()
    )

    /**
     * Entry point of the tree: one non-null commonPool field, whose Query.__commonPool_id argument
     * is bound to the poolId variable.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "commonPool",
            type = CommonPool.type.notNull()
        ).arguments(listOf(
            CompiledArgument.Builder(Query.__commonPool_id)
                .value(CompiledVariable("poolId")).build()
        )).selections(__commonPool).build()
    )
}
