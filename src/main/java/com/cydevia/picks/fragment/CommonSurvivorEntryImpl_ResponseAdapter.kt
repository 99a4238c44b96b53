/*
 * Reads and writes the CommonSurvivorEntry fragment as JSON: fromJson matches each name of an
 * already opened object against id, isMine and name, then requires all three before building the
 * entry, and toJson emits the same three fields in that order. The caller opens and closes the
 * object around both calls.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "RedundantVisibilityModifier",
    "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "UNUSED_PARAMETER", "unused"
)
public object CommonSurvivorEntryImpl_ResponseAdapter {
  public object CommonSurvivorEntry : Adapter<com.cydevia.picks.fragment.CommonSurvivorEntry> {
    /**
     * The positions here must match the when cases below: id is 0, isMine is 1 and name is 2.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "isMine", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.CommonSurvivorEntry {
      var id: String? = null
      var isMine: Boolean? = null
      var name: String? = null
      while (true) {
        // A result outside 0 to 2 ends the loop, so an input with only id and name leaves isMine
        // null, and the check below then fails.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> isMine = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each field is required, and the first absent one in list order is the one reported.
      if (id == null) {
        throw missingField(reader, "id")
      }
      if (isMine == null) {
        throw missingField(reader, "isMine")
      }
      if (name == null) {
        throw missingField(reader, "name")
      }
      return com.cydevia.picks.fragment.CommonSurvivorEntry(
        id = id,
        isMine = isMine,
        name = name
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.picks.fragment.CommonSurvivorEntry
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("isMine")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isMine)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
