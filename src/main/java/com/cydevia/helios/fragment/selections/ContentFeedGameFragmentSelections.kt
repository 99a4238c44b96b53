/*
 * Lists the game fields used in content feeds: the game's id and the id of its league, both
 * required. The related-content Game branch nests this list, which makes the league a required
 * part of every game read there.
 */
package com.cydevia.helios.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.type.GraphQLID
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.League

object ContentFeedGameFragmentSelections {
  /**
   * Only the league's id is read, alongside __typename.
   */
  private val __league: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("league", League.type.notNull()).selections(__league).build()
  )
}
