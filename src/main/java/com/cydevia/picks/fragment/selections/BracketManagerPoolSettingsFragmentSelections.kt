/*
 * Lists the scalar, enum and list fields selected from NCAA basketball bracket-manager pool
 * settings. The pool fragment's poolSettings inline fragment pulls them in through __root.
 */
package com.cydevia.picks.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLInt
import com.cydevia.picks.type.NCAABasketballBracketTiebreakerEnumType
import com.cydevia.picks.type.RoundModifierType

object BracketManagerPoolSettingsFragmentSelections {
  /**
   * roundBonuses and roundModifiers use notNull().list(), giving [Int!] and [RoundModifierType!].
   * The list itself may be null, but none of its elements may be. openInvites is the only nullable
   * scalar here.
   */
  private val rootSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "maxEntriesPerUser",
          type = GraphQLInt.type.notNull()
        ).build(),
    CompiledField.Builder(
          name = "tiebreaker",
          type = NCAABasketballBracketTiebreakerEnumType.type.notNull()
        ).build(),
    CompiledField.Builder(
          name = "roundBonuses",
          type = GraphQLInt.type.notNull().list()
        ).build(),
    CompiledField.Builder(
          name = "roundModifiers",
          type = RoundModifierType.type.notNull().list()
        ).build(),
    CompiledField.Builder(
          name = "openInvites",
          type = GraphQLBoolean.type
        ).build()
  )

  val __root: List<CompiledSelection>
    get() = rootSelections
}
