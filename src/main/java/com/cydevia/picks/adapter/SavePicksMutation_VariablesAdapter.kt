/*
 * Writes the variables of SavePicksMutation as name/value pairs into a JsonWriter whose enclosing
 * object the caller has already opened. The required entryId, poolPeriodId and savePicks are
 * written every time, and deletePicks only when the caller set it.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.cydevia.picks.SavePicksMutation
import com.cydevia.picks.type.adapter.DeletePicksInput_InputAdapter
import com.cydevia.picks.type.adapter.SavePicksInput_InputAdapter

object SavePicksMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: SavePicksMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("entryId")
    StringAdapter.toJson(writer, customScalarAdapters, value.entryId)
    writer.name("poolPeriodId")
    StringAdapter.toJson(writer, customScalarAdapters, value.poolPeriodId)
    writer.name("savePicks")
    SavePicksInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters,
        value.savePicks)
    // An Absent deletePicks leaves the key out entirely. Present(null) writes "deletePicks": null,
    // and Present(emptyList()) writes an empty array.
    if (value.deletePicks is Optional.Present) {
      writer.name("deletePicks")
      DeletePicksInput_InputAdapter.obj().list().nullable().present().toJson(writer,
          customScalarAdapters, value.deletePicks)
    }
  }
}
