/*
 * Serializes an ExpertPickFilterInput into JSON, writing each field only when it is
 * Optional.Present so that unset filters are left out. Every field but state is a list whose
 * elements may not be null but whose list may be. Integer lists use IntAdapter and text lists use
 * StringAdapter. state, resultStatus and marketType go through their own _ResponseAdapter types
 * without obj(). Decoding always throws.
 */
@file:Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")

package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.cydevia.helios.type.ExpertPickFilterInput

object ExpertPickFilterInput_InputAdapter : Adapter<ExpertPickFilterInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ExpertPickFilterInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ExpertPickFilterInput,
  ) {
    if (value.gameIds is Optional.Present) {
      writer.name("gameIds")
      // IntAdapter writes each element as a JSON number. For example, gameIds = Present(listOf(1,
      // 2)) yields "gameIds":[1,2], and Present(null) yields "gameIds":null.
      IntAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.gameIds)
    }
    if (value.gameAbbreviations is Optional.Present) {
      writer.name("gameAbbreviations")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.gameAbbreviations)
    }
    if (value.leagues is Optional.Present) {
      writer.name("leagues")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.leagues)
    }
    if (value.ids is Optional.Present) {
      writer.name("ids")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.ids)
    }
    if (value.state is Optional.Present) {
      writer.name("state")
      // state is the only field here not wrapped in list(), so a single value or null is written
      // rather than an array.
      ExpertPickState_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.state)
    }
    if (value.resultStatus is Optional.Present) {
      writer.name("resultStatus")
      ExpertPickResultStatus_ResponseAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.resultStatus)
    }
    if (value.marketType is Optional.Present) {
      writer.name("marketType")
      ExpertPickMarketType_ResponseAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.marketType)
    }
    if (value.expertId is Optional.Present) {
      writer.name("expertId")
      // expertId takes strings while cbsExpertId below takes integers, so the two are written as
      // different JSON types.
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.expertId)
    }
    if (value.cbsExpertId is Optional.Present) {
      writer.name("cbsExpertId")
      IntAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.cbsExpertId)
    }
  }
}
