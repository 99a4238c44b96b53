/*
 * Lists, as an Apollo compiled selection tree, the fields read for a bracket entry after an
 * update: its game instance, whether it can be deleted, tiebreaker answers, an optional champion,
 * the owning pool's id, the picks and the owning user. Small private lists form each object's
 * sub-selection and feed the public __root. The user branch reuses
 * APICurrentUserFragmentSelections.__root, so the user fields are defined there.
 */
package com.cydevia.picks.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.BracketManagerEntryPick
import com.cydevia.picks.type.BracketManagerTiebreakerAnswer
import com.cydevia.picks.type.CommonPool
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLInt
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Team
import com.cydevia.picks.type.User

object BracketManagerUpdatedEntryFragmentSelections {
  private val __tiebreakerAnswers: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "answer",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * championTeam is nullable in __root, so when an entry has no champion these id and abbrev
   * fields are not read.
   */
  private val __championTeam: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "abbrev",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __pool: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val __team: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cbsTeamId",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * Each pick pairs a non-null list of non-null matchup slot ids with a required team reduced to
   * its cbsTeamId.
   */
  private val __picks: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "bracketMatchupSlotIds",
      type = GraphQLInt.type.notNull().list().notNull()
    ).build(),
    CompiledField.Builder(
      name = "team",
      type = Team.type.notNull()
    ).selections(
      selections = __team
    ).build()
  )

  /**
   * __typename lets the runtime confirm that the value is a User before it applies the
   * current-user fragment fields.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(
      selections = APICurrentUserFragmentSelections.__root
    ).build()
  )

  /**
   * Declared last because object properties initialize in written order and this list reads every
   * private list above it; tiebreakerAnswers and picks are non-null lists, so an entry with no
   * answers or picks comes back with empty lists.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "gameInstanceUid",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "canDeleteEntry",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "tiebreakerAnswers",
      type = BracketManagerTiebreakerAnswer.type.notNull().list().notNull()
    ).selections(
      selections = __tiebreakerAnswers
    ).build(),
    CompiledField.Builder(
      name = "championTeam",
      type = Team.type
    ).selections(
      selections = __championTeam
    ).build(),
    CompiledField.Builder(
      name = "pool",
      type = CommonPool.type.notNull()
    ).selections(
      selections = __pool
    ).build(),
    CompiledField.Builder(
      name = "picks",
      type = BracketManagerEntryPick.type.notNull().list().notNull()
    ).selections(
      selections = __picks
    ).build(),
    CompiledField.Builder(
      name = "user",
      type = User.type.notNull()
    ).selections(
      selections = __user
    ).build()
  )
}
