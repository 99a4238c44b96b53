/*
 * Describes a GraphQL query that fetches, for a list of game IDs, each game's id and the total
 * count of its expert picks. The companion constants supply the operation's id, text and name.
 * Writing variables and parsing the response are handed to the generated adapters. rootField ties
 * the selection set to the schema's Query type. A parsed response becomes Data: one Game per
 * returned entry, each with optional ExpertPicks.
 */
package com.cydevia.helios

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.helios.adapter.ExpertPicksCountByGameIdsQuery_ResponseAdapter
import com.cydevia.helios.adapter.ExpertPicksCountByGameIdsQuery_VariablesAdapter
import com.cydevia.helios.selections.ExpertPicksCountByGameIdsQuerySelections

data class ExpertPicksCountByGameIdsQuery(
	val gameIds: List<String>
) : Query<ExpertPicksCountByGameIdsQuery.Data> {

	companion object {
		const val OPERATION_ID: String = "e53eb8c6df5d9b8b06f5ec57d9a88997a70ae46e18121dcf417a65e70f06e22d"

		@Suppress("MemberVisibilityCanBePrivate")
		const val OPERATION_NAME: String = "ExpertPicksCountByGameIds"

		/**
		 * A getter, not a const. Each ${'$'} emits a literal dollar sign, so $gameIds stays a
		 * GraphQL variable instead of becoming a Kotlin string template.
		 */
		val OPERATION_DOCUMENT: String
			get() = "query ExpertPicksCountByGameIds(${'$'}gameIds: [ID!]!) { games(ids: ${'$'}gameIds) { __typename id expertPicks { __typename totalCount } } }"
	}

	override fun id(): String = OPERATION_ID

	override fun document(): String = OPERATION_DOCUMENT

	override fun name(): String = OPERATION_NAME

	override fun serializeVariables(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
		withDefaultValues: Boolean
	) {
		// Writes gameIds into the JSON variables object; the adapter reads the values from this
		// instance.
		ExpertPicksCountByGameIdsQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
	}

	/**
	 * obj() wraps the Data adapter so it reads a whole JSON object into Data.
	 */
	override fun adapter(): Adapter<Data> = ExpertPicksCountByGameIdsQuery_ResponseAdapter.Data.obj()

	override fun rootField(): CompiledField = CompiledField.Builder(
		name = "data",
		type = com.cydevia.helios.type.Query.type
	)
		.selections(ExpertPicksCountByGameIdsQuerySelections.__root)
		.build()

	data class Data(
		val games: List<Game>
	) : Query.Data

	data class Game(
		val __typename: String,
		val id: String,
		val expertPicks: ExpertPicks?
	)

	data class ExpertPicks(
		val __typename: String,
		val totalCount: Int
	)
}
