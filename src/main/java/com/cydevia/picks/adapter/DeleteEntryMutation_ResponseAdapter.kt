/*
 * Converts the JSON response of the entry-deletion mutation to and from DeleteEntryMutation
 * models. Data holds one required removeEntry object, read through RemoveEntry.obj(), and
 * RemoveEntry holds two required strings, id and name. Both fromJson methods loop over selectName
 * against their RESPONSE_NAMES and fail through missingField for any absent required key.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.cydevia.picks.DeleteEntryMutation

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object DeleteEntryMutation_ResponseAdapter {
  /**
   * Adapter for [DeleteEntryMutation.RemoveEntry].
   */
  object RemoveEntry : Adapter<DeleteEntryMutation.RemoveEntry> {
    /**
     * Keys may come in either order. For {"name":"N","id":"e1"} the loop takes branch 1, then
     * branch 0, and returns RemoveEntry(id = "e1", name = "N").
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DeleteEntryMutation.RemoveEntry {
      var id: kotlin.String? = null
      var name: kotlin.String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DeleteEntryMutation.RemoveEntry(
        id = id ?: missingField(reader, "id"),
        name = name ?: missingField(reader, "name")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DeleteEntryMutation.RemoveEntry,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }

    /**
     * The plain name List means kotlin.collections.List here, because this file declares no object
     * with that name.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name")
  }

  /**
   * Adapter for [Data] objects.
   */
  object Data : Adapter<DeleteEntryMutation.Data> {
    /**
     * removeEntry has no nullable() wrapper, so a response without this key fails through
     * missingField instead of yielding an empty Data.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DeleteEntryMutation.Data {
      var removeEntry: DeleteEntryMutation.RemoveEntry? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> removeEntry = RemoveEntry.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DeleteEntryMutation.Data(
        removeEntry = removeEntry ?: missingField(reader, "removeEntry")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DeleteEntryMutation.Data,
    ) {
      writer.name("removeEntry")
      RemoveEntry.obj().toJson(writer, customScalarAdapters, value.removeEntry)
    }

    val RESPONSE_NAMES: List<String> = listOf("removeEntry")
  }
}
