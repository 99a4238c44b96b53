/*
 * Gives the field tree for an entry after an update: its game instance, its delete permission, its
 * tiebreaker answers, its champion, its pool id, its picks and its user. Each nested object has
 * its own private list, and __root links to these through selections(). The user branch does not
 * list fields itself. Instead it applies APICurrentUserFragmentSelections.__root through a User
 * type condition, so that fragment's selections are folded in here. The lists are declared before
 * __root because Kotlin initializes object properties in order.
 */
package com.cydevia.picks.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.BracketChallengeEntryPick
import com.cydevia.picks.type.BracketChallengeTiebreakerAnswer
import com.cydevia.picks.type.CommonPool
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLInt
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Team
import com.cydevia.picks.type.User

public object BracketChallengeUpdatedEntryFragmentSelections {
  /**
   * Each tiebreaker answer is selected by id together with an integer answer, and both are
   * non-null. The list and its items are also non-null.
   */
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
   * The champion is picked out by id and abbrev only. The field that uses it in __root is
   * nullable, so an entry may have no champion.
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
   * Only the pool's id is requested; CommonPool is otherwise left unread.
   */
  private val __pool: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * A picked team is known here only by its cbsTeamId, which is a non-null Int.
   */
  private val __team: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cbsTeamId",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * A pick links a non-null list of integer bracketMatchupSlotIds to one non-null team. An empty
   * slot list still meets the type, since only null is ruled out.
   */
  private val __picks: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "bracketMatchupSlotIds",
      type =
          GraphQLInt.type.notNull().list().notNull()
    ).build(),
    CompiledField.Builder(
      name = "team",
      type = Team.type.notNull()
    ).selections(__team).build()
  )

  /**
   * __typename is selected beside the User fragment so the runtime can match it against
   * possibleTypes before applying APICurrentUserFragmentSelections.__root.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf(
        "User"
      )
    ).selections(APICurrentUserFragmentSelections.__root).build()
  )

  /**
   * championTeam is the only nullable field in __root. tiebreakerAnswers and picks are non-null
   * lists of non-null items, and pool and user must always be present.
   */
  public val __root: List<CompiledSelection> = listOf(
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
      type =
          BracketChallengeTiebreakerAnswer.type.notNull().list().notNull()
    ).selections(__tiebreakerAnswers).build(),
    CompiledField.Builder(
      name = "championTeam",
      type = Team.type
    ).selections(__championTeam).build(),
    CompiledField.Builder(
      name = "pool",
      type = CommonPool.type.notNull()
    ).selections(__pool).build(),
    CompiledField.Builder(
      name = "picks",
      type =
          BracketChallengeEntryPick.type.notNull().list().notNull()
    ).selections(__picks).build(),
    CompiledField.Builder(
      name = "user",
      type = User.type.notNull()
    ).selections(__user).build()
  )
}
