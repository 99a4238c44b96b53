/*
 * Describes one GraphQL query that reads the current season's week lists for a pick'em game and a
 * survivor game, plus simulated copies of both that the server includes only when a flag is set.
 * The constructor values become the query variables, which
 * PicksCreatePoolDataQuery_VariablesAdapter writes out. The server's JSON reply is read by the
 * response adapter into the nested Data classes below. Classes that differ only by a number suffix
 * have the same shape but belong to different aliases of gameInstance, so each alias has its own
 * result type.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.PicksCreatePoolDataQuery_ResponseAdapter
import com.cydevia.picks.adapter.PicksCreatePoolDataQuery_VariablesAdapter
import com.cydevia.picks.selections.PicksCreatePoolDataQuerySelections
import com.cydevia.picks.type.GameInstanceUidInputType

/**
 * All five values are required variables, so simulatedPickemGame and simulatedSurvivorGame must be
 * supplied even when includeSimulatedSeasons is false. In that case the server skips those two
 * selections, but the variables are still sent.
 */
data class PicksCreatePoolDataQuery(
	val pickemGame: GameInstanceUidInputType,
	val survivorGame: GameInstanceUidInputType,
	val includeSimulatedSeasons: Boolean,
	val simulatedPickemGame: GameInstanceUidInputType,
	val simulatedSurvivorGame: GameInstanceUidInputType
) : Query<PicksCreatePoolDataQuery.Data> {
	override fun id(): String = OPERATION_ID

	override fun document(): String = OPERATION_DOCUMENT

	override fun name(): String = OPERATION_NAME

	/**
	 * Hands this whole object to the variables adapter, which writes each constructor value under
	 * its variable name.
	 */
	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
			withDefaultValues: Boolean) {
		PicksCreatePoolDataQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
	}

	/**
	 * obj() wraps the Data adapter so it reads the reply's JSON object into a Data instance.
	 */
	override fun adapter(): Adapter<Data> = PicksCreatePoolDataQuery_ResponseAdapter.Data.obj()

	/**
	 * Builds a root field named "data" of the schema's Query type and attaches the prebuilt
	 * selection tree, so Apollo can walk the reply field by field.
	 */
	override fun rootField(): CompiledField = CompiledField.Builder(
		name = "data",
		type = com.cydevia.picks.type.Query.Companion.type
	).selections(PicksCreatePoolDataQuerySelections.__root).build()

	data class Data(
		val pickemGameInstance: PickemGameInstance,
		val survivorGameInstance: SurvivorGameInstance,
		val simPickemGameInstance: SimPickemGameInstance?,
		val simSurvivorGameInstance: SimSurvivorGameInstance?
	) : Query.Data

	data class PickemGameInstance(
		val currentSeason: CurrentSeason?
	)

	data class CurrentSeason(
		val id: String,
		val allWeeksFor: AllWeeksFor?
	)

	/**
	 * onAllWeeksForOPM holds the inline fragment "... on AllWeeksForOPM". It is null whenever
	 * __typename names a different type, so callers should check it before reading the week lists.
	 */
	data class AllWeeksFor(
		val __typename: String,
		val onAllWeeksForOPM: OnAllWeeksForOPM?
	)

	/**
	 * The three lists themselves are non-null, but any of them can be empty.
	 */
	data class OnAllWeeksForOPM(
		val nfl: List<Nfl>,
		val combo: List<Combo>,
		val ncaaf: List<Ncaaf>
	)

	/**
	 * playoffWeekNumber is nullable while isPlayOff is not, so the number can be missing for a
	 * week that still reports its playoff flag.
	 */
	data class Nfl(
		val id: String,
		val isCurrent: Boolean,
		val order: Int,
		val startsAt: Double,
		val endsAt: Double,
		val isPlayOff: Boolean,
		val playoffWeekNumber: Int?
	)

	data class Combo(
		val id: String,
		val isCurrent: Boolean,
		val order: Int,
		val startsAt: Double,
		val endsAt: Double,
		val isPlayOff: Boolean,
		val playoffWeekNumber: Int?
	)

	data class Ncaaf(
		val id: String,
		val isCurrent: Boolean,
		val order: Int,
		val startsAt: Double,
		val endsAt: Double,
		val isPlayOff: Boolean,
		val playoffWeekNumber: Int?
	)

	/**
	 * The survivor selection asks only for nfl weeks, so its fragment has no combo or ncaaf lists.
	 */
	data class SurvivorGameInstance(
		val currentSeason: CurrentSeason1?
	)

	data class CurrentSeason1(
		val id: String,
		val allWeeksFor: AllWeeksFor1?
	)

	data class AllWeeksFor1(
		val __typename: String,
		val onAllWeeksForOPM: OnAllWeeksForOPM1?
	)

	data class OnAllWeeksForOPM1(
		val nfl: List<Nfl1>
	)

	/**
	 * Has no isPlayOff or playoffWeekNumber because the survivor selection does not request those
	 * fields.
	 */
	data class Nfl1(
		val id: String,
		val isCurrent: Boolean,
		val order: Int,
		val startsAt: Double,
		val endsAt: Double
	)

	/**
	 * Has the same shape as the pick'em branch but is read from the alias that uses
	 * simulatedPickemGame.
	 */
	data class SimPickemGameInstance(
		val currentSeason: CurrentSeason2?
	)

	data class CurrentSeason2(
		val id: String,
		val allWeeksFor: AllWeeksFor2?
	)

	data class AllWeeksFor2(
		val __typename: String,
		val onAllWeeksForOPM: OnAllWeeksForOPM2?
	)

	data class OnAllWeeksForOPM2(
		val nfl: List<Nfl2>,
		val combo: List<Combo1>,
		val ncaaf: List<Ncaaf1>
	)

	data class Nfl2(
		val id: String,
		val isCurrent: Boolean,
		val order: Int,
		val startsAt: Double,
		val endsAt: Double,
		val isPlayOff: Boolean,
		val playoffWeekNumber: Int?
	)

	data class Combo1(
		val id: String,
		val isCurrent: Boolean,
		val order: Int,
		val startsAt: Double,
		val endsAt: Double,
		val isPlayOff: Boolean,
		val playoffWeekNumber: Int?
	)

	data class Ncaaf1(
		val id: String,
		val isCurrent: Boolean,
		val order: Int,
		val startsAt: Double,
		val endsAt: Double,
		val isPlayOff: Boolean,
		val playoffWeekNumber: Int?
	)

	/**
	 * Has the same shape as the survivor branch but is read from the alias that uses
	 * simulatedSurvivorGame.
	 */
	data class SimSurvivorGameInstance(
		val currentSeason: CurrentSeason3?
	)

	data class CurrentSeason3(
		val id: String,
		val allWeeksFor: AllWeeksFor3?
	)

	data class AllWeeksFor3(
		val __typename: String,
		val onAllWeeksForOPM: OnAllWeeksForOPM3?
	)

	data class OnAllWeeksForOPM3(
		val nfl: List<Nfl3>
	)

	data class Nfl3(
		val id: String,
		val isCurrent: Boolean,
		val order: Int,
		val startsAt: Double,
		val endsAt: Double
	)

	companion object {
		// Returned by id() as this operation's identifier.
		const val OPERATION_ID: String = "569fb25d9f1c4a25c960fa354dc109ae0fc36fe07ae7d1d7562f94160ef0a19e"

		// The backslash before each dollar sign stops Kotlin string templating, so the variable
		// names reach the server unchanged.
		val OPERATION_DOCUMENT: String
			get() = "query PicksCreatePoolData(\$pickemGame: GameInstanceUidInputType!, \$survivorGame: GameInstanceUidInputType!, \$includeSimulatedSeasons: Boolean!, \$simulatedPickemGame: GameInstanceUidInputType!, \$simulatedSurvivorGame: GameInstanceUidInputType!) { pickemGameInstance: gameInstance(game: \$pickemGame) { currentSeason { id allWeeksFor { __typename ... on AllWeeksForOPM { nfl { id isCurrent order startsAt endsAt isPlayOff playoffWeekNumber } combo { id isCurrent order startsAt endsAt isPlayOff playoffWeekNumber } ncaaf { id isCurrent order startsAt endsAt isPlayOff playoffWeekNumber } } } } } survivorGameInstance: gameInstance(game: \$survivorGame) { currentSeason { id allWeeksFor { __typename ... on AllWeeksForOPM { nfl { id isCurrent order startsAt endsAt } } } } } simPickemGameInstance: gameInstance(game: \$simulatedPickemGame) @include(if: \$includeSimulatedSeasons) { currentSeason { id allWeeksFor { __typename ... on AllWeeksForOPM { nfl { id isCurrent order startsAt endsAt isPlayOff playoffWeekNumber } combo { id isCurrent order startsAt endsAt isPlayOff playoffWeekNumber } ncaaf { id isCurrent order startsAt endsAt isPlayOff playoffWeekNumber } } } } } simSurvivorGameInstance: gameInstance(game: \$simulatedSurvivorGame) @include(if: \$includeSimulatedSeasons) { currentSeason { id allWeeksFor { __typename ... on AllWeeksForOPM { nfl { id isCurrent order startsAt endsAt } } } } } }"

		// Matches the operation name written inside OPERATION_DOCUMENT, and is returned by name().
		const val OPERATION_NAME: String = "PicksCreatePoolData"
	}
}
