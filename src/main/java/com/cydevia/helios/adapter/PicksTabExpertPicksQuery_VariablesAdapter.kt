/*
 * Writes the variables of PicksTabExpertPicksQuery as JSON name/value pairs, in a fixed order,
 * into an object the caller has already opened. The first seven variables are plain values and are
 * written every time. The last three are Optional. Each is written when Present, even if it holds
 * null. When Absent, it is written only if withDefaultValues is true, and then it gets its
 * declared default: false for includeOdds and null for both id lists.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.cydevia.helios.PicksTabExpertPicksQuery
import com.cydevia.helios.type.adapter.ExpertPickFilterInput_InputAdapter
import com.cydevia.helios.type.adapter.ExpertPickSortByInput_InputAdapter

object PicksTabExpertPicksQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: PicksTabExpertPicksQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("includeExpertPicks")
    BooleanAdapter.toJson(writer, customScalarAdapters, `value`.includeExpertPicks)

    writer.name("leagueAbbrevs")
    // The list adapter has no nullable() wrapper, so leagueAbbrevs and each of its entries are
    // written as non-null strings.
    StringAdapter.list().toJson(writer, customScalarAdapters, `value`.leagueAbbrevs)

    writer.name("expertPicksFilter")
    // The input object is written through its own input adapter inside obj(), which opens and
    // closes the nested JSON object.
    ExpertPickFilterInput_InputAdapter.obj().toJson(writer, customScalarAdapters, `value`.expertPicksFilter)

    writer.name("includeFavoriteExpertsPicks")
    BooleanAdapter.toJson(writer, customScalarAdapters, `value`.includeFavoriteExpertsPicks)

    writer.name("favoriteExpertsFilter")
    ExpertPickFilterInput_InputAdapter.obj().toJson(writer, customScalarAdapters, `value`.favoriteExpertsFilter)

    writer.name("expertPicksLimit")
    IntAdapter.toJson(writer, customScalarAdapters, `value`.expertPicksLimit)

    writer.name("expertPicksSortBy")
    // The sort list is written as an array of input objects, one object per entry, in list order.
    ExpertPickSortByInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters, `value`.expertPicksSortBy)

    // Present(null) still takes this branch and sends an explicit null. Absent falls through, so
    // the field is omitted unless defaults were requested.
    if (`value`.includeOdds is Optional.Present) {
      writer.name("includeOdds")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, `value`.includeOdds)
    } else if (withDefaultValues) {
      writer.name("includeOdds")
      // With defaults requested, an absent includeOdds is written as false rather than left out.
      NullableAnyAdapter.toJson(writer, customScalarAdapters, false)
    }
    if (`value`.sportsBookIds is Optional.Present) {
      writer.name("sportsBookIds")
      // present() unwraps the Optional, nullable() allows a null list, and list() writes each Int;
      // Present(listOf(1, 2)) becomes [1,2].
      IntAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, `value`.sportsBookIds)
    } else if (withDefaultValues) {
      writer.name("sportsBookIds")
      // The default for sportsBookIds is null, so with defaults requested the name is written with
      // an explicit null value.
      NullableAnyAdapter.toJson(writer, customScalarAdapters, null)
    }
    if (`value`.cbsMarketIds is Optional.Present) {
      writer.name("cbsMarketIds")
      IntAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, `value`.cbsMarketIds)
    } else if (withDefaultValues) {
      writer.name("cbsMarketIds")
      // Same rule as sportsBookIds: with defaults requested, an absent cbsMarketIds is written as
      // an explicit null.
      NullableAnyAdapter.toJson(writer, customScalarAdapters, null)
    }
  }
}
