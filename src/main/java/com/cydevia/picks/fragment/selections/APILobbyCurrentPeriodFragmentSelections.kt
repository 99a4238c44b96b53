/*
 * Lists, as Apollo compiled selections, the fields read for a lobby's current period. The
 * segment's season and the tiebreaker questions' ids are nested under it.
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
import com.cydevia.picks.type.Season
import com.cydevia.picks.type.Segment
import com.cydevia.picks.type.TiebreakerQuestion

object APILobbyCurrentPeriodFragmentSelections {
  /**
   * The private sub-selections come before __root because an object's properties are initialized
   * in declaration order and __root reads them.
   */
  private val __tiebreakerQuestions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * challengePoolId is the only optional field of the season; id and masterProductId must be
   * present.
   */
  private val __season: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "masterProductId",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "challengePoolId",
      type = GraphQLID.type
    ).build()
  )

  /**
   * Both segment and its season are required, so every current period carries a season through its
   * segment.
   */
  private val __segment: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "shouldPromoteToPlay",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "season",
      type = Season.type.notNull()
    ).selections(__season).build()
  )

  /**
   * Nullability differs by field: locksAt, tournamentRound and tournamentId may be null, and
   * tiebreakerQuestions may be a null list though its items may not be. All the other fields are
   * required.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "locksAt",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "isPickable",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isInComingSoon",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "tiebreakerQuestions",
      type = TiebreakerQuestion.type.notNull().list()
    ).selections(__tiebreakerQuestions).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "tournamentRound",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "tournamentId",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "segment",
      type = Segment.type.notNull()
    ).selections(__segment).build()
  )
}
