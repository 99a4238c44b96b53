/*
 * Describes the pool settings fragment as a flat list of compiled GraphQL fields for the Apollo
 * runtime. None of the fields has a nested selection, so every entry is a leaf.
 */
package com.cydevia.picks.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.GraphQLInt
import com.cydevia.picks.type.RoundModifierType

public object BracketChallengePoolSettingsFragmentSelections {
  /**
   * Because notNull() is applied before list(), roundBonuses and roundModifiers are nullable lists
   * whose items are never null, while maxEntriesPerUser itself is non-null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "maxEntriesPerUser",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "roundBonuses",
      type = GraphQLInt.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "roundModifiers",
      type =
          RoundModifierType.type.notNull().list()
    ).build()
  )
}
