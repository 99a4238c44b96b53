/*
 * Converts the CommonStat fragment to and from Apollo JSON: fromJson walks the fields of an
 * already opened object, putting each known name into its own local slot, then rejects the result
 * if a required field is absent, while toJson writes all eight fields back in a fixed order.
 * Neither method opens or closes the object, so the caller must place the reader inside it and
 * wrap the writer's output in begin and end object calls.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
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
public object CommonStatImpl_ResponseAdapter {
  public object CommonStat : Adapter<com.cydevia.picks.fragment.CommonStat> {
    /**
     * A name's position in this list is its case number in fromJson's when, so reordering or
     * inserting a name here changes which local each field lands in.
     */
    public val RESPONSE_NAMES: List<String> = listOf("formattedValue", "id", "key", "label", "normalizedValue", "rank", "value", "isInverted")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.CommonStat {
      var formattedValue: String? = null
      var id: String? = null
      var key: String? = null
      var label: String? = null
      var normalizedValue: Double? = null
      var rank: Int? = null
      var value: Double? = null
      var isInverted: Boolean? = null
      // Fields may arrive in any order, and a name repeated in the input is read twice, so the
      // later value wins.
      while (true) {
        // Any result other than 0 to 7 ends the loop, and that is how the end of the object is
        // detected.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> formattedValue = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> normalizedValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> rank = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> value = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> isInverted = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The checks run in field order, so if both id and isInverted are absent the error names id;
      // rank and value have no check and stay null when missing.
      if (formattedValue == null) {
        throw missingField(reader, "formattedValue")
      }
      if (id == null) {
        throw missingField(reader, "id")
      }
      if (key == null) {
        throw missingField(reader, "key")
      }
      if (label == null) {
        throw missingField(reader, "label")
      }
      if (normalizedValue == null) {
        throw missingField(reader, "normalizedValue")
      }
      if (isInverted == null) {
        throw missingField(reader, "isInverted")
      }
      return com.cydevia.picks.fragment.CommonStat(
        formattedValue = formattedValue,
        id = id,
        key = key,
        label = label,
        normalizedValue = normalizedValue,
        rank = rank,
        value = value,
        isInverted = isInverted
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.picks.fragment.CommonStat
    ) {
      writer.name("formattedValue")
      StringAdapter.toJson(writer, customScalarAdapters, value.formattedValue)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("key")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)
      writer.name("label")
      StringAdapter.toJson(writer, customScalarAdapters, value.label)
      writer.name("normalizedValue")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.normalizedValue)
      // rank and value are written even when null, so the output always carries all eight names.
      writer.name("rank")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.rank)
      writer.name("value")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("isInverted")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isInverted)
    }
  }
}
