/*
 * Converts the CommonPlayerSearchName fragment, an id and a name, between JSON and its Kotlin
 * class. Its one adapter fills both fields from an already open object and writes them back
 * without enclosing braces.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object CommonPlayerSearchNameImpl_ResponseAdapter {
  object CommonPlayerSearchName : Adapter<com.cydevia.picks.fragment.CommonPlayerSearchName> {
    /**
     * Indices 0 and 1 are the when branches below, so reordering this list means reordering them
     * too.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.CommonPlayerSearchName {
      var id: String? = null
      var name: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both strings are required, so if either name never appeared before the loop ended,
      // missingField throws and names that field.
      return com.cydevia.picks.fragment.CommonPlayerSearchName(
        id = id ?: missingField(reader, "id"),
        name = name ?: missingField(reader, "name")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.cydevia.picks.fragment.CommonPlayerSearchName) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
