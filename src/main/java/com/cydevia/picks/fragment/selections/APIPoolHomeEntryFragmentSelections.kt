/*
 * Declares, as Apollo compiled selections, the field tree for the pool-home entry fragment. Its
 * fields mix scores (fantasyPoints and maxPoints as Float, correctPicks as Int) with status flags
 * such as isMine, needsToMakePicks and canDeleteEntry. Three private lists give the sub-fields for
 * member, championTeam and tiebreakerAnswers. These lists sit above __root because the object
 * initializes properties in source order, and __root reads them during its own initialization.
 */
package com.cydevia.picks.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLFloat
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLInt
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Member
import com.cydevia.picks.type.Team
import com.cydevia.picks.type.TiebreakerAnswer

object APIPoolHomeEntryFragmentSelections {
  /**
   * Adds canLeavePool beside isManager; the lobby entry selection does not request canLeavePool.
   */
  private val __member: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isManager",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "canLeavePool",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Holds the same two fields as the lobby and updated-entry selections. championTeam is nullable
   * in __root, so this list applies only when a team is present.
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

  /**
   * Only value is requested, without id or tiebreakerQuestionId, so an answer read through this
   * selection has fewer fields than the lobby and updated-entry selections ask for.
   */
  private val __tiebreakerAnswers: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * poolRank, championTeam and totalPicksCount are the nullable fields. tiebreakerAnswers must be
   * a non-null list of non-null elements, though it may be empty.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isMine",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "fantasyPoints",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "maxPoints",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "correctPicks",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "poolRank",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "member",
      type = Member.type.notNull()
    ).selections(
      selections = __member
    ).build(),
    CompiledField.Builder(
      name = "championTeam",
      type = Team.type
    ).selections(
      selections = __championTeam
    ).build(),
    CompiledField.Builder(
      name = "tiebreakerAnswers",
      type = TiebreakerAnswer.type.notNull().list().notNull()
    ).selections(
      selections = __tiebreakerAnswers
    ).build(),
    CompiledField.Builder(
      name = "maxPicksCount",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "totalPicksCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "needsToMakePicks",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "canDeleteEntry",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )
}
