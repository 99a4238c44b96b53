package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.PickemPoolSettingsQuery_ResponseAdapter
import com.cydevia.picks.adapter.PickemPoolSettingsQuery_VariablesAdapter
import com.cydevia.picks.selections.PickemPoolSettingsQuerySelections
import com.cydevia.picks.type.GameInstanceUidInputType

/**
 * Equality covers all eight variables, so queries differing in any flag are distinct.
 */
data class PickemPoolSettingsQuery(
  val poolId: String,
  val pickemGame: GameInstanceUidInputType,
  val survivorGame: GameInstanceUidInputType,
  val includeSimulatedSeasons: Boolean,
  val simulatedPickemGame: GameInstanceUidInputType,
  val simulatedSurvivorGame: GameInstanceUidInputType,
  val includeSurvivorSeason: Boolean,
  val includePickemSeason: Boolean,
) : Query<PickemPoolSettingsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    PickemPoolSettingsQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = PickemPoolSettingsQuery_ResponseAdapter.Data.obj()

  /**
   * The root selections are typed against the schema's Query type, so the response adapter and
   * cache read exactly the fields listed in __root.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.cydevia.picks.type.Query.type
  ).selections(PickemPoolSettingsQuerySelections.__root).build()

  /**
   * The four AllWeeksFor classes are separate because each selection gets its own type;
   * onAllWeeksForOPM is null when __typename does not match that inline fragment.
   */
  data class AllWeeksFor(
    val __typename: String,
    val onAllWeeksForOPM: OnAllWeeksForOPM?,
  )

  data class AllWeeksFor1(
    val __typename: String,
    val onAllWeeksForOPM: OnAllWeeksForOPM1?,
  )

  data class AllWeeksFor2(
    val __typename: String,
    val onAllWeeksForOPM: OnAllWeeksForOPM2?,
  )

  data class AllWeeksFor3(
    val __typename: String,
    val onAllWeeksForOPM: OnAllWeeksForOPM3?,
  )

  data class Cbs(
    val combo: Int,
    val ncaaf: Int,
    val nfl: Int,
  )
}
