/*
 * Converts the response of FootballSaveProgrammaticPicksMutation between JSON and its data
 * classes. Data reads the optional saveProgrammaticPicks list and hands each element to
 * SaveProgrammaticPick. SaveProgrammaticPick reads the required id. Both readers use the same
 * loop: selectName maps a key to its index in RESPONSE_NAMES, and any other result ends the loop.
 * The obj() wrapper supplies the braces around each element.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.picks.FootballSaveProgrammaticPicksMutation

object FootballSaveProgrammaticPicksMutation_ResponseAdapter {
  object Data : Adapter<FootballSaveProgrammaticPicksMutation.Data> {
    /**
     * Each index that selectName returns refers to a position in this list, so the when branches
     * must stay in step with its order.
     */
    val RESPONSE_NAMES: List<String> = listOf("saveProgrammaticPicks")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): FootballSaveProgrammaticPicksMutation.Data {
      // The list starts as null and stays null when the key never appears, so Data can hold a null
      // list without raising an error.
      var _SaveProgrammaticPicks: List<FootballSaveProgrammaticPicksMutation.SaveProgrammaticPick>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The chain reads a nullable JSON array, then each element as a braced object, then the
          // element's fields through SaveProgrammaticPick.
          0 -> _SaveProgrammaticPicks = FootballSaveProgrammaticPicksMutation_ResponseAdapter.SaveProgrammaticPick.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No missingField check is made here, so an absent saveProgrammaticPicks key yields
      // Data(saveProgrammaticPicks = null).
      return FootballSaveProgrammaticPicksMutation.Data(
        saveProgrammaticPicks = _SaveProgrammaticPicks)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FootballSaveProgrammaticPicksMutation.Data,
    ) {
      writer.name("saveProgrammaticPicks")
      // The same adapter chain as in fromJson writes the list back out, or a JSON null when the
      // list is null.
      FootballSaveProgrammaticPicksMutation_ResponseAdapter.SaveProgrammaticPick.obj().list().nullable().toJson(writer, customScalarAdapters, value.saveProgrammaticPicks)
    }
  }

  object SaveProgrammaticPick : Adapter<FootballSaveProgrammaticPicksMutation.SaveProgrammaticPick> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): FootballSaveProgrammaticPicksMutation.SaveProgrammaticPick {
      // If id appears twice, the later value overwrites the earlier one, because each match
      // reassigns this var.
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FootballSaveProgrammaticPicksMutation.SaveProgrammaticPick(
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FootballSaveProgrammaticPicksMutation.SaveProgrammaticPick,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
