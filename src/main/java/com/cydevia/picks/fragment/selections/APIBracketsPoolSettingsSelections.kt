/*
 * Describes, as an Apollo compiled selection set, the five fields requested on a PoolSettings
 * object. APIUpdatePoolSettingsFragmentSelections embeds this list, so adding or removing a field
 * here also changes what that fragment requests.
 */
package com.cydevia.picks.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLInt
import com.cydevia.picks.type.RoundModifierType
import com.cydevia.picks.type.TiebreakerEnumType

object APIBracketsPoolSettingsSelections {
  /**
   * Calling notNull() and then list() gives [Int!] and [RoundModifierType!]. Each list may itself
   * be null, but no element inside it may be.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "maxEntriesPerUser",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "mainTiebreaker",
      type = TiebreakerEnumType.type.notNull()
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
}
