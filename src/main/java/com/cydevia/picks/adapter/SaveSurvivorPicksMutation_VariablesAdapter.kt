/*
 * Writes the variables of SaveSurvivorPicksMutation into an object the caller has already opened.
 * The fixed order is entryId, poolPeriodId, savePicks, and then deletePicks when it is set.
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
import com.cydevia.picks.SaveSurvivorPicksMutation
import com.cydevia.picks.type.adapter.DeleteSurvivorPickInput_InputAdapter
import com.cydevia.picks.type.adapter.SaveSurvivorPickInput_InputAdapter

object SaveSurvivorPicksMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: SaveSurvivorPicksMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("entryId")
    StringAdapter.toJson(writer, customScalarAdapters, value.entryId)
    writer.name("poolPeriodId")
    StringAdapter.toJson(writer, customScalarAdapters, value.poolPeriodId)
    writer.name("savePicks")
    // There is no nullable() wrapper here, so savePicks is always written as a plain array, with
    // each element as its own object.
    SaveSurvivorPickInput_InputAdapter.obj().list().toJson(writer,
        customScalarAdapters, value.savePicks)
    // An Absent deletePicks omits the key. A Present value is unwrapped by present() and may be
    // null, which is written as JSON null.
    if (value.deletePicks is Optional.Present) {
      writer.name("deletePicks")
      DeleteSurvivorPickInput_InputAdapter.obj().list().nullable().present().toJson(writer,
          customScalarAdapters, value.deletePicks)
    }
  }
}
