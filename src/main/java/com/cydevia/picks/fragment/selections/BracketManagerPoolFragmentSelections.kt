/*
 * Builds the selection set of a GraphQL fragment on a bracket-manager pool as a tree of Apollo
 * CompiledSelection values, giving each field its name, GraphQL type and nullability. The private
 * lists hold the sub-selections for object-typed fields, and rootSelections attaches them to their
 * parent fields; __root exposes the finished tree. The poolSettings branch nests the selection set
 * from BracketManagerPoolSettingsFragmentSelections through an inline fragment, so the two objects
 * form one tree.
 */
package com.cydevia.picks.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.NcaaBasketballBracketManagerEntry
import com.cydevia.picks.type.PoolSettingsNCAABasketballBracketManager
import com.cydevia.picks.type.Season

object BracketManagerPoolFragmentSelections {
  /**
   * The sub-selection lists are declared above rootSelections because object properties initialize
   * top to bottom; declared below it, they would be read by rootSelections before they were set.
   */
  private val season: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "isCurrent",
          type = GraphQLBoolean.type.notNull()
        ).build()
  )

  private val myEntries: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "id",
          type = GraphQLID.type.notNull()
        ).build()
  )

  /**
   * __typename is selected next to the inline fragment so the response's concrete type can be
   * compared with typeCondition. Because possibleTypes names only that one type, the nested
   * settings fields apply only when __typename equals it.
   */
  private val poolSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
    CompiledFragment.Builder(
          typeCondition = "PoolSettingsNCAABasketballBracketManager",
          possibleTypes = listOf("PoolSettingsNCAABasketballBracketManager")
        )
        .selections(selections =
            BracketManagerPoolSettingsFragmentSelections.__root)
        .build()
  )

  /**
   * notNull() marks a field non-nullable, so parentPoolId, password and constitution are the only
   * top-level fields that may be null. For myEntries, the chain notNull().list().notNull() reads
   * inside out as [NcaaBasketballBracketManagerEntry!]!. Neither the list nor any element may be
   * null, though the list may be empty.
   */
  private val rootSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "id",
          type = GraphQLID.type.notNull()
        ).build(),
    CompiledField.Builder(
          name = "parentPoolId",
          type = GraphQLID.type
        ).build(),
    CompiledField.Builder(
          name = "name",
          type = GraphQLString.type.notNull()
        ).build(),
    CompiledField.Builder(
          name = "url",
          type = GraphQLString.type.notNull()
        ).build(),
    CompiledField.Builder(
          name = "inviteUrl",
          type = GraphQLString.type.notNull()
        ).build(),
    CompiledField.Builder(
          name = "seasonId",
          type = GraphQLID.type.notNull()
        ).build(),
    CompiledField.Builder(
          name = "season",
          type = Season.type.notNull()
        )
        .selections(BracketManagerPoolFragmentSelections.season)
        .build(),
    CompiledField.Builder(
          name = "password",
          type = GraphQLString.type
        ).build(),
    CompiledField.Builder(
          name = "usesMagicLink",
          type = GraphQLBoolean.type.notNull()
        ).build(),
    CompiledField.Builder(
          name = "constitution",
          type = GraphQLString.type
        ).build(),
    CompiledField.Builder(
          name = "myEntries",
          type = NcaaBasketballBracketManagerEntry.type.notNull().list().notNull()
        )
        .selections(BracketManagerPoolFragmentSelections.myEntries)
        .build(),
    CompiledField.Builder(
          name = "poolSettings",
          type = PoolSettingsNCAABasketballBracketManager.type.notNull()
        )
        .selections(BracketManagerPoolFragmentSelections.poolSettings)
        .build()
  )

  /**
   * Returns the same list instance on every read, and callers receive it as a read-only List.
   */
  val __root: List<CompiledSelection>
    get() = rootSelections
}
