package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.PicksGetPoolCommonDataQuery_ResponseAdapter
import com.cydevia.picks.adapter.PicksGetPoolCommonDataQuery_VariablesAdapter
import com.cydevia.picks.selections.PicksGetPoolCommonDataQuerySelections
import com.cydevia.picks.type.GameSportTypeEnumType
import com.cydevia.picks.type.GamesPerPeriodEnumType

/**
 * poolId is sent as the non-null ID! variable $poolId.
 */
data class PicksGetPoolCommonDataQuery(
    val poolId: String,
) : Query<PicksGetPoolCommonDataQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        PicksGetPoolCommonDataQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun adapter(): Adapter<Data> = PicksGetPoolCommonDataQuery_ResponseAdapter.Data.obj()

    /**
     * Roots the selection tree at the operation's "data" object, typed as the schema's Query type.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.cydevia.picks.type.Query.type
    )
    .selections(PicksGetPoolCommonDataQuerySelections.`__root`)
    .build()

    data class Data(
        val commonPool: CommonPool,
    ) : Query.Data

    /**
     * Each On* property is filled from the matching "... on" fragment and is non-null only when
     * __typename is that type. At most one is set, and all three are null for any other pool type.
     */
    data class CommonPool(
        val __typename: String,
        val url: String,
        val name: String,
        val season: Season,
        val onFootballPickemManagerPool: OnFootballPickemManagerPool?,
        val onFootballSurvivorPool: OnFootballSurvivorPool?,
        val onFootballPickemChallengePool: OnFootballPickemChallengePool?,
    )

    data class Season(
        val year: Int,
        val maxGamesToPickFrom: MaxGamesToPickFrom?,
    )

    data class OnFootballPickemManagerPool(
        val password: String?,
        val inviteUrl: String,
        val usesMagicLink: Boolean,
        val parentPoolId: String?,
        val hasEnded: Boolean,
        val inviteAllEmailSent: Boolean,
        val myMembership: MyMembership?,
        val poolSettings: PoolSettings,
    )

    /**
     * onMaxGamesToPickFromOPMPickem is non-null only when __typename is
     * MaxGamesToPickFromOPMPickem.
     */
    data class MaxGamesToPickFrom(
        val __typename: String,
        val onMaxGamesToPickFromOPMPickem: OnMaxGamesToPickFromOPMPickem?,
    )

    data class OnMaxGamesToPickFromOPMPickem(
        val custom: Custom,
        val cbs: Cbs,
    )

    data class Custom(
        val combo: Int,
        val ncaaf: Int,
        val nfl: Int,
    )

    data class Cbs(
        val combo: Int,
        val ncaaf: Int,
        val nfl: Int,
    )

    data class MyMembership(
        val id: String,
        val name: String,
        val isManager: Boolean,
    )

    data class PoolSettings(
        val gamesPerPeriod: GamesPerPeriodEnumType,
        val openInvites: Boolean?,
    )

    data class OnFootballSurvivorPool(
        val winnerCount: Int,
        val password: String?,
        val inviteUrl: String,
        val usesMagicLink: Boolean,
        val parentPoolId: String?,
        val hasEnded: Boolean,
        val inviteAllEmailSent: Boolean,
        val poolSettings: PoolSettings1,
        val myMembership: MyMembership1?,
        val poolRounds: List<PoolRound>,
    )

    /**
     * The numbered suffixes keep same-named selections from different fragments apart, since each
     * fragment selects different fields.
     */
    data class PoolSettings1(
        val restartPoolIfWinner: Boolean,
        val openInvites: Boolean?,
    )

    data class MyMembership1(
        val id: String,
        val name: String,
        val isManager: Boolean,
    )

    data class PoolRound(
        val id: String,
        val isCurrent: Boolean,
    )

    data class OnFootballPickemChallengePool(
        val id: String,
        val hasEnded: Boolean,
        val poolSettings: PoolSettings2,
        val myMembership: MyMembership2?,
    )

    /**
     * onPoolSettingsFFBOPC is non-null only when __typename is PoolSettingsFFBOPC.
     */
    data class PoolSettings2(
        val __typename: String,
        val onPoolSettingsFFBOPC: OnPoolSettingsFFBOPC?,
    )

    data class OnPoolSettingsFFBOPC(
        val sportType: GameSportTypeEnumType,
    )

    data class MyMembership2(
        val id: String,
        val name: String,
    )

    companion object {
        // Identifies this exact document text, so it must be replaced whenever OPERATION_DOCUMENT
        // changes, or the id and the text will disagree.
        const val OPERATION_ID: String = "ee696211b97a155d86f3a4e1e2f5f1199f1c546cc2c531103ca5850e2388e651"

        // The literal "$" is written as ${'$'} because a bare $ would start a Kotlin string
        // template. This text must stay in step with the data classes below, the selections object
        // and both adapters.
        val OPERATION_DOCUMENT: String =
                "query PicksGetPoolCommonDataQuery(${'$'}poolId: ID!) { commonPool(id: ${'$'}poolId) { __typename url name season { year maxGamesToPickFrom { __typename ... on MaxGamesToPickFromOPMPickem { custom { combo ncaaf nfl } cbs { combo ncaaf nfl } } } } ... on FootballPickemManagerPool { password inviteUrl usesMagicLink parentPoolId hasEnded inviteAllEmailSent myMembership { id name isManager } poolSettings { gamesPerPeriod openInvites } } ... on FootballSurvivorPool { winnerCount password inviteUrl usesMagicLink parentPoolId hasEnded inviteAllEmailSent poolSettings { restartPoolIfWinner openInvites } myMembership { id name isManager } poolRounds { id isCurrent } } ... on FootballPickemChallengePool { id hasEnded poolSettings { __typename ... on PoolSettingsFFBOPC { sportType } } myMembership { id name } } } }"

        const val OPERATION_NAME: String = "PicksGetPoolCommonDataQuery"
    }
}
