/*
 * Converts between JSON and the PicksExpertFragment data classes in both directions, streaming
 * through Apollo's JsonReader and JsonWriter. The outer adapter handles the top-level fields and
 * hands the nested expert object to the Expert adapter. Each fromJson gathers values into local
 * nullable variables, keyed by their index in RESPONSE_NAMES. It then builds the data class,
 * calling missingField if a required field never arrived. Each toJson writes the same fields in a
 * fixed order.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

@Suppress(names = ["DEPRECATION", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RedundantVisibilityModifier", "RedundantVisibilityModifier", "RedundantExplicitType", "LocalVariableName",
    "CanBeVal", "PropertyName", "EnumEntryName", "ClassName", "FunctionName", "RemoveExplicitTypeArguments"])
public object PicksExpertFragmentImpl_ResponseAdapter {
  public object PicksExpertFragment : Adapter<com.cydevia.helios.fragment.PicksExpertFragment> {
    /**
     * selectName returns the position of the matched name in this list, so index 0 means
     * __typename and 1 means expert; the list order must match the when branches below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "expert")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): com.cydevia.helios.fragment.PicksExpertFragment {
      var __typename: String? = null
      var expert: com.cydevia.helios.fragment.PicksExpertFragment.Expert? = null
      // Any result other than 0 or 1 breaks the loop; if a key repeats, the later value overwrites
      // the earlier one.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj() reads Expert as a nested JSON object, and nullable() turns a JSON null into a
          // null expert instead of failing.
          1 -> expert = Expert.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only __typename is required here; an absent expert key leaves expert null, the same as an
      // explicit null.
      return com.cydevia.helios.fragment.PicksExpertFragment(
        __typename = __typename ?: missingField(reader, "__typename"),
        expert = expert
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.PicksExpertFragment
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    
      writer.name("expert")
      // The nullable wrapper writes a JSON null when value.expert is null, so the expert key is
      // always emitted.
      Expert.obj().nullable().toJson(writer, customScalarAdapters, value.expert)
    }
  }

  public object Expert : Adapter<com.cydevia.helios.fragment.PicksExpertFragment.Expert> {
    /**
     * Indices follow this order, for example "firstName" maps to 4 and "nickName" to 6.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "cbsExpertId",
        "headshotUrl", "firstName", "lastName", "nickName")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): com.cydevia.helios.fragment.PicksExpertFragment.Expert {
      var __typename: String? = null
      var id: String? = null
      var cbsExpertId: Int? = null
      var headshotUrl: String? = null
      var firstName: String? = null
      var lastName: String? = null
      var nickName: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableIntAdapter accepts a JSON null here, leaving cbsExpertId null.
          2 -> cbsExpertId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> headshotUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> nickName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only __typename and id are required. For example, {"__typename":"E","id":"7"} yields an
      // Expert with the other five fields null, while omitting id calls missingField.
      return com.cydevia.helios.fragment.PicksExpertFragment.Expert(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id"),
        cbsExpertId = cbsExpertId,
        headshotUrl = headshotUrl,
        firstName = firstName,
        lastName = lastName,
        nickName = nickName
      )
    }

    /**
     * All seven names are written, even for null values, which appear as JSON null rather than
     * being left out.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.PicksExpertFragment.Expert
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    
      writer.name("cbsExpertId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.cbsExpertId)
    
      writer.name("headshotUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.headshotUrl)
    
      writer.name("firstName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
    
      writer.name("lastName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    
      writer.name("nickName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.nickName)
    }
  }
}
