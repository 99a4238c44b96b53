/*
 * Describes, as Apollo compiled selections, the joinBracketChallengePool mutation, which sends the
 * input variable and reads back the joined entry's id and gameInstanceUid.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Mutation
import com.cydevia.picks.type.NcaaBasketballBracketChallengeEntry

public object JoinBracketChallengePoolMutationSelections {
  /**
   * Declared above __root because object properties initialize in order and __root reads this
   * list.
   */
  private val __joinBracketChallengePool: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "gameInstanceUid",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * The returned NcaaBasketballBracketChallengeEntry is non-null. No __typename is requested here
   * because this selection has no fragment to match.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "joinBracketChallengePool",
      type = NcaaBasketballBracketChallengeEntry.type.notNull()
    ).arguments(
      arguments = listOf(
        CompiledArgument.Builder(Mutation.__joinBracketChallengePool_input)
          .value(CompiledVariable("input"))
          .build()
      )
    ).selections(
      selections = __joinBracketChallengePool
    ).build()
  )
}
