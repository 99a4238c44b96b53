/*
 * Describes one URL entity in a post's text, as a flat selection that the tweet selection embeds.
 */
package com.cydevia.helios.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.type.GraphQLInt
import com.cydevia.helios.type.GraphQLString

object XUrlFragmentSelections {
  /**
   * start, end, url and displayUrl are non-null. Only mediaKey can be missing.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("start", GraphQLInt.type.notNull()).build(),
    CompiledField.Builder("end", GraphQLInt.type.notNull()).build(),
    CompiledField.Builder("url", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("displayUrl", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("mediaKey", GraphQLString.type).build()
  )
}
