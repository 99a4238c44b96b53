/*
 * Defines a GraphQL query that loads one pool's overall pick'em standings by pool id, together
 * with the typed classes its response is read into. The client takes the operation id, name and
 * text from the companion object. The variables adapter writes poolId, and the response adapter
 * parses the reply into Data, following the selections attached to the root field. The nested data
 * classes mirror the query's selection set level by level, from commonPool down to each entry's
 * rank.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.FootballPickemOverallStandingsQuery_ResponseAdapter
import com.cydevia.picks.adapter.FootballPickemOverallStandingsQuery_VariablesAdapter
import com.cydevia.picks.fragment.CommonStandingsPoolPeriod
import com.cydevia.picks.selections.FootballPickemOverallStandingsQuerySelections
import com.cydevia.picks.type.GameSportTypeEnumType
import com.cydevia.picks.type.GamesPerPeriodEnumType
import com.cydevia.picks.type.MissedPeriodsOPMEnumType

/**
 * Query to fetch the overall standings of a football pick'em pool.
 */
data class FootballPickemOverallStandingsQuery(val poolId: String) :
    Query<FootballPickemOverallStandingsQuery.Data> {
    /**
     * Returns the fixed identifier constant from the companion, which is sent along with or in
     * place of the document text.
     */
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * poolId is the only variable, and it binds to the non-null $poolId of type ID! in the
     * document.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        FootballPickemOverallStandingsQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun adapter(): Adapter<Data> = FootballPickemOverallStandingsQuery_ResponseAdapter.Data.obj()

    /**
     * The root field is named "data" and typed as the schema's Query type. Its selections tell the
     * parser which nested fields to expect.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.cydevia.picks.type.Query.type
    ).selections(FootballPickemOverallStandingsQuerySelections.__root).build()

    data class Data(
        val commonPool: CommonPool
    ) : Query.Data

    /**
     * onFootballPickemManagerPool is null whenever __typename names any type other than
     * FootballPickemManagerPool, because the inline fragment only matches that type.
     */
    data class CommonPool(
        val __typename: String,
        val onFootballPickemManagerPool: OnFootballPickemManagerPool?
    )

    /**
     * allPoolPeriods is an alias for poolPeriods in the document, and its list elements may be
     * null.
     */
    data class OnFootballPickemManagerPool(
        val poolSettings: PoolSettings,
        val allPoolPeriods: List<AllPoolPeriod?>,
        val standings: Standings
    )

    data class PoolSettings(
        val sportTypes: List<GameSportTypeEnumType>,
        val missedPeriods: MissedPeriodsOPMEnumType,
        val gamesPerPeriod: GamesPerPeriodEnumType
    )

    data class AllPoolPeriod(
        val __typename: String,
        val commonStandingsPoolPeriod: CommonStandingsPoolPeriod
    )

    data class Standings(
        val overall: Overall
    )

    data class Overall(
        val rankedEntries: List<RankedEntry>
    )

    /**
     * rank and each periodScores element are nullable, so callers must handle entries without
     * them.
     */
    data class RankedEntry(
        val id: String,
        val score: Double,
        val entry: Entry,
        val periodScores: List<PeriodScore?>,
        val rank: Rank?,
    )

    data class Entry(
        val id: String,
        val name: String,
        val isMine: Boolean
    )

    data class PeriodScore(
        val id: String,
        val weeklyLeader: Boolean,
        val poolPeriodId: String,
        val periodScore: PeriodScore1
    )

    /**
     * Holds the inner periodScore object. The suffix keeps this class apart from the outer
     * PeriodScore class.
     */
    data class PeriodScore1(
        val periodScore: Double,
        val isAdjusted: Boolean
    )

    data class Rank(
        val formattedValue: String
    )

    companion object {
        const val OPERATION_ID: String =
            "3971f9cac39e1927d6bec14dc763b05fae7224b7bf585cc90ba2812db1b1556d"

        /**
         * Writing ${'$'} puts a literal dollar sign in the text instead of starting a Kotlin
         * string template. The commonStandingsPoolPeriod fragment definition follows the query in
         * the same string.
         */
        val OPERATION_DOCUMENT: String
            get() = "query FootballPickemOverallStandings(${'$'}poolId: ID!) { commonPool(id: ${'$'}poolId) { __typename ... on FootballPickemManagerPool { poolSettings { sportTypes missedPeriods gamesPerPeriod } allPoolPeriods: poolPeriods { __typename ...commonStandingsPoolPeriod } standings { overall { rankedEntries { id score entry { id name isMine } periodScores { id weeklyLeader poolPeriodId periodScore { periodScore isAdjusted } } rank { formattedValue } } } } } } }  fragment commonStandingsPoolPeriod on PoolPeriod { id description isCurrent order isPlayOff playoffWeekNumber }"

        const val OPERATION_NAME: String = "FootballPickemOverallStandings"
    }
}
