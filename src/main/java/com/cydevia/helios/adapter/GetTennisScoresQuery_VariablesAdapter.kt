/*
 * Writes the variables of a GetTennisScoresQuery as JSON name and value pairs, in a fixed order.
 * Each variable has its own adapter: the date bounds go through AnyAdapter, and the filters go
 * through the Boolean, Int and enum list adapters. sort is the only variable that can be left out.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.cydevia.helios.GetTennisScoresQuery
import com.cydevia.helios.type.adapter.CompetitionLevel_ResponseAdapter
import com.cydevia.helios.type.adapter.CompetitionType_ResponseAdapter
import com.cydevia.helios.type.adapter.MatchSortInput_InputAdapter

public object GetTennisScoresQuery_VariablesAdapter {
  public
      fun serializeVariables(
    writer: JsonWriter,
    `value`: GetTennisScoresQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("activeSince")
    // AnyAdapter chooses how to write the value from its runtime type, so each bound is sent in
    // whatever form the query object holds it.
    AnyAdapter.toJson(writer, customScalarAdapters, value.activeSince)
    writer.name("activeUntil")
    AnyAdapter.toJson(writer, customScalarAdapters, value.activeUntil)
    writer.name("includeAtp")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeAtp)
    writer.name("includeWta")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeWta)
    writer.name("types")
    // The enum lists have no nullable wrapper, so each is always sent as an array, in list order.
    // An empty list gives an empty array.
    CompetitionType_ResponseAdapter.list().toJson(writer, customScalarAdapters, value.types)
    writer.name("atpLevels")
    CompetitionLevel_ResponseAdapter.list().toJson(writer, customScalarAdapters, value.atpLevels)
    writer.name("wtaLevels")
    CompetitionLevel_ResponseAdapter.list().toJson(writer, customScalarAdapters, value.wtaLevels)
    writer.name("scheduledSince")
    AnyAdapter.toJson(writer, customScalarAdapters, value.scheduledSince)
    writer.name("scheduledUntil")
    AnyAdapter.toJson(writer, customScalarAdapters, value.scheduledUntil)
    writer.name("first")
    IntAdapter.toJson(writer, customScalarAdapters, value.first)
    // sort is an Optional. When it is Absent, the key is left out of the JSON entirely. When it is
    // Present, present() unwraps the value and writes it as a list of sort objects.
    if (value.sort is Optional.Present) {
      writer.name("sort")
      MatchSortInput_InputAdapter.obj().list().present().toJson(writer, customScalarAdapters, value.sort)
    }
  }
}
