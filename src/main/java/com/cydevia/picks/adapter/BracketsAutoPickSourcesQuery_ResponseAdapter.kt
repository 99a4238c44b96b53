/*
 * Converts the JSON response of BracketsAutoPickSourcesQuery into Kotlin models and back. Data
 * holds a list of autofill sources, and each source holds a list of options. At every level,
 * fromJson reads fields in a loop keyed by selectName and builds the model only after the loop
 * ends. Every field here is required, so any field that is absent ends parsing through
 * missingField. The toJson methods write the same fields in the order of their RESPONSE_NAMES
 * list.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.cydevia.picks.BracketsAutoPickSourcesQuery

object BracketsAutoPickSourcesQuery_ResponseAdapter {
  object Data: Adapter<BracketsAutoPickSourcesQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("ncaaBasketballAutofillSources")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BracketsAutoPickSourcesQuery.Data {
      var ncaaBasketballAutofillSources: List<BracketsAutoPickSourcesQuery.NcaaBasketballAutofillSource>?
          = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() handles the braces of each element and list() handles the array, so the source
          // adapter itself only reads field names and values.
          0 -> ncaaBasketballAutofillSources =
              NcaaBasketballAutofillSource.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // A missing key fails here, while an empty array gives an empty list.
      return BracketsAutoPickSourcesQuery.Data(
        ncaaBasketballAutofillSources = ncaaBasketballAutofillSources ?:
            missingField(reader, "ncaaBasketballAutofillSources")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: BracketsAutoPickSourcesQuery.Data
    ) {
      writer.name("ncaaBasketballAutofillSources")
      // Uses the same obj().list() wrapping as fromJson, so the output has the same
      // array-of-objects shape that was read.
      NcaaBasketballAutofillSource.obj().list()
          .toJson(writer, customScalarAdapters, value.ncaaBasketballAutofillSources)
    }
  }

  object NcaaBasketballAutofillSource: Adapter<BracketsAutoPickSourcesQuery.NcaaBasketballAutofillSource>
      {
    /**
     * The position in this list is the index that selectName returns; for example, the key
     * "isExpert" yields 2 and is read with BooleanAdapter.
     */
    val RESPONSE_NAMES: List<String> = listOf("description", "id", "isExpert",
        "isSportsline", "options")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BracketsAutoPickSourcesQuery.NcaaBasketballAutofillSource {
      // Nullable holders let the loop accept the fields in any order, and a null after the loop
      // means that key was never read.
      var description: String? = null
      var id: String? = null
      var isExpert: Boolean? = null
      var isSportsline: Boolean? = null
      var options: List<BracketsAutoPickSourcesQuery.Option>? = null

      // The loop ends when selectName returns any value outside 0 to 4, after which the
      // constructor call checks that every holder was filled.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> isExpert = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> isSportsline = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // Options are nested objects, so they reuse the Option adapter with the same wrapping as
          // the list of sources.
          4 -> options = Option.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The first null among these holders throws from missingField with that field's name, so no
      // partial source is ever built.
      return BracketsAutoPickSourcesQuery.NcaaBasketballAutofillSource(
        description = description ?: missingField(reader, "description"),
        id = id ?: missingField(reader, "id"),
        isExpert = isExpert ?: missingField(reader, "isExpert"),
        isSportsline = isSportsline ?: missingField(reader,
            "isSportsline"),
        options = options ?: missingField(reader, "options")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: BracketsAutoPickSourcesQuery.NcaaBasketballAutofillSource
    ) {
      // Fields are written in the fixed order of RESPONSE_NAMES, whatever order they arrived in
      // when read.
      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("isExpert")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isExpert)
      writer.name("isSportsline")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isSportsline)
      writer.name("options")
      // Option.obj().list() puts each option in its own braces inside an array, matching how the
      // options were read.
      Option.obj().list().toJson(writer, customScalarAdapters, value.options)
    }
  }

  object Option: Adapter<BracketsAutoPickSourcesQuery.Option> {
    /**
     * Shares the names description and id with the source adapter, but the indices differ: here
     * "description" is 2, while in the source list it is 0.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "description", "disabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BracketsAutoPickSourcesQuery.Option {
      var id: String? = null
      var name: String? = null
      var description: String? = null
      var disabled: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
          // disabled is read as a JSON boolean; if the key is missing, the constructor call below
          // fails instead of defaulting to false.
          3 -> disabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Like the source adapter, this throws on the first missing field, so an option with any
      // absent field aborts the whole list.
      return BracketsAutoPickSourcesQuery.Option(
        id = id ?: missingField(reader, "id"),
        name = name ?: missingField(reader, "name"),
        description = description ?: missingField(reader,
            "description"),
        disabled = disabled ?: missingField(reader, "disabled")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: BracketsAutoPickSourcesQuery.Option
    ) {
      // Writes all four fields unconditionally, because none of the option properties can be null.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("disabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.disabled)
    }
  }
}
