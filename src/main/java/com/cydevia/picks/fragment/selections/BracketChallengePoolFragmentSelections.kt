/*
 * Lists the fields a bracket challenge pool fragment reads, including its season's isCurrent flag
 * and its pool settings. The fields of the pool settings come from another fragment's selection
 * list, applied as an inline fragment.
 */
package com.cydevia.picks.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.PoolSettingsNCAABasketballBracketChallenge
import com.cydevia.picks.type.Season

public object BracketChallengePoolFragmentSelections {
  private val __season: List<CompiledSelection> =
      listOf(CompiledField.Builder(name = "isCurrent", type =
      GraphQLBoolean.type.notNull()).build())

  /**
   * __typename is selected next to the fragment so the response can be matched against its type
   * condition; the settings fields apply only when the type is
   * PoolSettingsNCAABasketballBracketChallenge, the single possible type listed.
   */
  private val __poolSettings: List<CompiledSelection> =
      listOf(CompiledField.Builder(name = "__typename", type =
      GraphQLString.type.notNull()).build(),
      CompiledFragment.Builder(typeCondition = "PoolSettingsNCAABasketballBracketChallenge", possibleTypes = listOf("PoolSettingsNCAABasketballBracketChallenge")).selections(BracketChallengePoolSettingsFragmentSelections.__root).build())

  /**
   * season and poolSettings are both notNull, and every scalar field at this level is required as
   * well.
   */
  public val __root: List<CompiledSelection> =
      listOf(CompiledField.Builder(name = "id", type =
      GraphQLID.type.notNull()).build(), CompiledField.Builder(name = "name", type =
      GraphQLString.type.notNull()).build(), CompiledField.Builder(name = "url", type =
      GraphQLString.type.notNull()).build(), CompiledField.Builder(name = "seasonId", type =
      GraphQLID.type.notNull()).build(), CompiledField.Builder(name = "season", type =
      Season.type.notNull()).selections(__season).build(), CompiledField.Builder(name =
      "poolSettings", type =
      PoolSettingsNCAABasketballBracketChallenge.type.notNull()).selections(__poolSettings).build())
}
