/*
 * Describes the field tree that a bracket lobby query reads, starting from the signed-in user and
 * going down through that user's memberships to each membership's pool and entries. The private
 * lists are built from the leaves upward, because each parent list refers to child lists that must
 * already hold their values when it is built. Both the pool and each entry pick up one of two
 * bracket fragments according to the `__typename` returned for them. The membership filter takes
 * its values from two operation variables, `includeBpmPools` and `bpcProductAbbrev`. Only `__root`
 * is public; it is where the tree is read from.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.fragment.selections.BracketChallengeEntryFragmentSelections
import com.cydevia.picks.fragment.selections.BracketChallengePoolFragmentSelections
import com.cydevia.picks.fragment.selections.BracketManagerEntryFragmentSelections
import com.cydevia.picks.fragment.selections.BracketManagerPoolFragmentSelections
import com.cydevia.picks.type.CommonEntry
import com.cydevia.picks.type.CommonPool
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Member
import com.cydevia.picks.type.User

object NcaaBasketballBracketLobbyQuerySelections {
  /**
   * Selections for a membership's pool. `__typename` is always requested so the response can be
   * matched against each fragment's type condition. For example, a pool whose typename is
   * `NcaaBasketballBracketManagerPool` gets only the manager pool fragment's fields. A pool
   * matching neither condition carries just its typename.
   */
  private val __pool = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NcaaBasketballBracketChallengePool",
      possibleTypes = listOf("NcaaBasketballBracketChallengePool")
    ).selections(
      selections = BracketChallengePoolFragmentSelections.__root
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NcaaBasketballBracketManagerPool",
      possibleTypes = listOf("NcaaBasketballBracketManagerPool")
    ).selections(
      selections = BracketManagerPoolFragmentSelections.__root
    ).build()
  )

  /**
   * Selections for each membership entry, resolved the same way as the pool. Challenge entries and
   * manager entries each get their own fragment, chosen by the returned `__typename`.
   */
  private val __entries = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NcaaBasketballBracketChallengeEntry",
      possibleTypes = listOf("NcaaBasketballBracketChallengeEntry")
    ).selections(
      selections = BracketChallengeEntryFragmentSelections.__root
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NcaaBasketballBracketManagerEntry",
      possibleTypes = listOf("NcaaBasketballBracketManagerEntry")
    ).selections(
      selections = BracketManagerEntryFragmentSelections.__root
    ).build()
  )

  /**
   * Membership fields. `pool` must be a non-null object. `entries` must be a non-null list of
   * non-null items, so an empty list is valid, but a null list or a null element breaks the
   * declared types.
   */
  private val __memberships = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isVisible",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isManager",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "pool",
      type = CommonPool.type.notNull()
    ).selections(
      selections = __pool
    ).build(),
    CompiledField.Builder(
      name = "entries",
      type = CommonEntry.type.notNull().list().notNull()
    ).selections(
      selections = __entries
    ).build()
  )

  /**
   * Fields of the current user. `picksDbId` and the three name fields are nullable and may come
   * back absent.
   */
  private val __currentUser = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "picksDbId",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "firstName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "lastName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "preferredEntryName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "memberships",
      type = Member.type.notNull().list().notNull()
    ).arguments(
      listOf(
        CompiledArgument.Builder(User.__memberships_input).value(
          mapOf(
            "includeRelatedSeasons" to CompiledVariable("includeBpmPools"),
            "productAbbrev" to CompiledVariable("bpcProductAbbrev")
          )
        ).build()
      )
    ).selections(
      selections = __memberships
    ).build()
  )

  /**
   * Entry point. `currentUser` is non-null, so a response without it does not fit this tree.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentUser",
      type = User.type.notNull()
    ).selections(
      selections = __currentUser
    ).build()
  )
}
