/*
 * Converts the fighter-details data class to and from JSON field by field. fromJson collects
 * values into local variables until the reader stops matching known names, then builds the data
 * class. toJson writes every field back in the same fixed order. Neither method opens or closes a
 * JSON object, so the caller must have already positioned the reader or writer inside one.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object MMAFighterExtendedDetailsFragmentImpl_ResponseAdapter {
  object MMAFighterExtendedDetailsFragment :
      Adapter<com.cydevia.helios.fragment.MMAFighterExtendedDetailsFragment> {
    /**
     * Order matters, because selectName returns a position in this list and the when-branches in
     * fromJson are keyed by those positions.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "age", "height", "weight", "stance", "nickName", "reach", "birthDate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.MMAFighterExtendedDetailsFragment {
      // Each local stays null unless its key is read, so an absent optional field and an explicit
      // JSON null give the same result.
      var __typename: String? = null
      var age: Int? = null
      var height: String? = null
      var weight: Int? = null
      var stance: String? = null
      var nickName: String? = null
      var reach: Double? = null
      var birthDate: Any? = null
      while (true) {
        // A result of 3 means "weight" was read and is parsed as a nullable Int. Any result other
        // than 0 to 7 ends the loop. If a key repeats, its later value replaces the earlier one.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> age = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> height = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> weight = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> stance = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> nickName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> reach = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // birthDate has no fixed type here, so it is kept as whatever generic value the Any
          // adapter produces.
          7 -> birthDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.cydevia.helios.fragment.MMAFighterExtendedDetailsFragment(
        __typename = __typename ?: missingField(reader, "__typename"),
        age = age,
        height = height,
        weight = weight,
        stance = stance,
        nickName = nickName,
        reach = reach,
        birthDate = birthDate
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.MMAFighterExtendedDetailsFragment
    ) {
      // Every name is written even when its value is null, so the output always has all eight
      // keys, with nulls written explicitly.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("age")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.age)

      writer.name("height")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.height)

      writer.name("weight")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.weight)

      writer.name("stance")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.stance)

      writer.name("nickName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.nickName)

      writer.name("reach")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.reach)

      writer.name("birthDate")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.birthDate)
    }
  }
}
