/*
 * Defines a GraphQL query that fetches one game by its ID, in the form Apollo's Query interface
 * expects. The id, document and name methods return the companion constants. serializeVariables
 * writes gameId out through the variables adapter. The response adapter parses the reply into Data
 * and the nested classes, whose fields and nullability mirror the selection set in
 * OPERATION_DOCUMENT. rootField gives the same selections as a tree rooted at the schema's Query
 * type.
 */
package com.cydevia.helios

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.helios.adapter.GameInfoQuery_ResponseAdapter
import com.cydevia.helios.adapter.GameInfoQuery_VariablesAdapter
import com.cydevia.helios.selections.GameInfoQuerySelections
import com.cydevia.helios.type.GameStatus
import com.cydevia.helios.type.SeasonType
import java.io.IOException

/**
 * gameId fills the non-null $gameId variable of type ID!, so it is always sent.
 */
data class GameInfoQuery(
    val gameId: String,
) : Query<GameInfoQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Writing is delegated entirely, and withDefaultValues is passed through unchanged to the
        // variables adapter.
        GameInfoQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    /**
     * obj() wraps the Data adapter so that it reads a JSON object into Data.
     */
    override fun adapter(): Adapter<Data> = GameInfoQuery_ResponseAdapter.Data.obj()

    /**
     * The tree is named "data" and typed as the schema's Query type, so it matches the JSON root
     * that adapter() reads.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = com.cydevia.helios.type.Query.type)
            .selections(selections = GameInfoQuerySelections.__root)
            .build()

    companion object {
        const val OPERATION_ID: String = "951b8bbc41993aa3b051b7e64a84502456e069dcd65ac2e0bd5856e1a61463b3"

        // ${'$'} puts a literal dollar sign into the text, so Kotlin does not treat $gameId as a
        // template. The getter builds the string on each access. Every object selects __typename,
        // and each selected field has a matching property below, so the text and the classes must
        // change together.
        val OPERATION_DOCUMENT: String
            get() =
                "query GameInfoQuery(${'$'}gameId: ID!) { game(id: ${'$'}gameId) { __typename id league { __typename id } awayTeam { __typename abbrev id shortName mediumName } homeTeam { __typename abbrev id shortName mediumName } season { __typename seasonType } scoreboard { __typename currentPeriod } status homeTeamScore awayTeamScore homeTeamShootoutGoals awayTeamShootoutGoals period scheduledTime scheduleMetaData { __typename home { __typename ranking rankingSeed playoffRanking conferenceSeed playoffSeed } away { __typename ranking rankingSeed playoffRanking conferenceSeed playoffSeed } } winningTeam { __typename id } } }"

        const val OPERATION_NAME: String = "GameInfoQuery"
    }

    /**
     * game is nullable, so callers must handle a reply with no game.
     */
    data class Data(
        val game: Game?,
    ) : Query.Data

    /**
     * Only __typename, id and league are non-null. scheduledTime is typed Any?, so callers must
     * cast it themselves.
     */
    data class Game(
        val __typename: String,
        val id: String,
        val league: League,
        val awayTeam: AwayTeam?,
        val homeTeam: HomeTeam?,
        val season: Season?,
        val scoreboard: Scoreboard?,
        val status: GameStatus?,
        val homeTeamScore: Int?,
        val awayTeamScore: Int?,
        val homeTeamShootoutGoals: Int?,
        val awayTeamShootoutGoals: Int?,
        val period: Int?,
        val scheduledTime: Any?,
        val scheduleMetaData: ScheduleMetaData?,
        val winningTeam: WinningTeam?,
    )

    data class League(
        val __typename: String,
        val id: String,
    )

    /**
     * AwayTeam and HomeTeam have the same fields but are separate types, so one cannot be passed
     * where the other is expected.
     */
    data class AwayTeam(
        val __typename: String,
        @Deprecated(message = "Use team.abbrev instead.")
        val abbrev: String?,
        val id: String,
        @Deprecated(message = "Use team.shortName instead.")
        val shortName: String?,
        /**
         * @deprecated Use team.mediumName instead.
         */
        @Deprecated(message = "Use team.mediumName instead.")
        val mediumName: String?,
    )

    data class HomeTeam(
        val __typename: String,
        @Deprecated(message = "Use team.abbrev instead.")
        val abbrev: String?,
        val id: String,
        @Deprecated(message = "Use team.shortName instead.")
        val shortName: String?,
        /**
         * @deprecated Use team.mediumName instead.
         */
        @Deprecated(message = "Use team.mediumName instead.")
        val mediumName: String?,
    )

    data class Season(
        val __typename: String,
        val seasonType: SeasonType,
    )

    /**
     * Both currentPeriod and Game.period are selected, and the deprecation message names
     * Game.period as the one to read.
     */
    data class Scoreboard(
        val __typename: String,
        @Deprecated(message = "Use `Game.period` — `Game` is the single source of truth for the current period.")
        val currentPeriod: Int?,
    )

    data class ScheduleMetaData(
        val __typename: String,
        val home: Home?,
        val away: Away?,
    )

    /**
     * Home and Away carry the same five optional ranking and seed fields.
     */
    data class Home(
        val __typename: String,
        val ranking: Int?,
        val rankingSeed: Int?,
        val playoffRanking: Int?,
        val conferenceSeed: Int?,
        val playoffSeed: Int?,
    )

    data class Away(
        val __typename: String,
        val ranking: Int?,
        val rankingSeed: Int?,
        val playoffRanking: Int?,
        val conferenceSeed: Int?,
        val playoffSeed: Int?,
    )

    /**
     * Only id is selected, so telling which side won means comparing it with homeTeam.id or
     * awayTeam.id.
     */
    data class WinningTeam(
        val __typename: String,
        val id: String,
    )
}
