/*
 * Describes the fields read for one media attachment of a post, including a list of playable
 * variants, as a selection that the tweet selection embeds.
 */
package com.cydevia.helios.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.type.GraphQLInt
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.Int64
import com.cydevia.helios.type.XTweetMediaType
import com.cydevia.helios.type.XTweetMediaVariant

/**
 * __variants must be declared before __root, which nests it.
 */
object XTweetMediaFragmentSelections {
  /**
   * Every variant has a bit rate, a content type and a URL, all non-null. bitRate uses the Int64
   * scalar rather than GraphQLInt.
   */
  private val __variants: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("bitRate", Int64.type.notNull()).build(),
    CompiledField.Builder("contentType", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("url", GraphQLString.type.notNull()).build()
  )

  /**
   * mediaKey and type are required. Duration, dimensions, url and previewImageURL are nullable, so
   * code must not assume any of them is present. variants may be null, but its items are not.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("mediaKey", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("type", XTweetMediaType.type.notNull()).build(),
    CompiledField.Builder("durationMs", GraphQLInt.type).build(),
    CompiledField.Builder("height", GraphQLInt.type).build(),
    CompiledField.Builder("width", GraphQLInt.type).build(),
    CompiledField.Builder("url", GraphQLString.type).build(),
    CompiledField.Builder("previewImageURL", GraphQLString.type).build(),
    CompiledField.Builder("variants", XTweetMediaVariant.type.notNull().list()).selections(__variants).build()
  )
}
