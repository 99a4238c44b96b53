/*
 * Builds the compiled selections for one round of a golf cup scorecard: the round id and number,
 * then its matches, each match's teams and each team's golfers. The nesting runs from __root to
 * __matches to __teams to __golfers to __golfer. Each list is declared before the one that embeds
 * it because object properties initialize top to bottom.
 */
package com.cydevia.helios.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.type.DateTime
import com.cydevia.helios.type.GolfCupMatch
import com.cydevia.helios.type.GolfCupMatchGolfer
import com.cydevia.helios.type.GolfCupMatchTeam
import com.cydevia.helios.type.GolfTournamentStatus
import com.cydevia.helios.type.Golfer
import com.cydevia.helios.type.GraphQLBoolean
import com.cydevia.helios.type.GraphQLID
import com.cydevia.helios.type.GraphQLInt
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.RoundFormat

object GolfCupScorecardFragmentSelections {
  private val __golfer: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("firstName", GraphQLString.type).build(),
    CompiledField.Builder("lastName", GraphQLString.type).build()
  )

  private val __golfers: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("cupTeamAbbrev", GraphQLString.type).build(),
    CompiledField.Builder("golfer", Golfer.type).selections(__golfer).build()
  )

  /**
   * golfers, like teams and matches, is a nullable list of non-null entries, so a null list and an
   * empty list are different results. cupTeamAbbrev is selected on the wrapper beside the nested
   * golfer, not inside __golfer.
   */
  private val __teams: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("abbrev", GraphQLString.type).build(),
    CompiledField.Builder("teeTime", DateTime.type).build(),
    CompiledField.Builder("thru", GraphQLString.type).build(),
    CompiledField.Builder("matchScore", GraphQLString.type).build(),
    CompiledField.Builder("matchWinner", GraphQLBoolean.type).build(),
    CompiledField.Builder("golfers", GolfCupMatchGolfer.type.notNull().list()).selections(__golfers).build()
  )

  /**
   * matchId is typed as a non-null String rather than an ID. It is the only required match field
   * besides __typename.
   */
  private val __matches: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("matchId", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("matchFormat", RoundFormat.type).build(),
    CompiledField.Builder("status", GolfTournamentStatus.type).build(),
    CompiledField.Builder("teams", GolfCupMatchTeam.type.notNull().list()).selections(__teams).build()
  )

  /**
   * roundNumber is non-null, so a null value in the response does not fit this selection's type.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("roundNumber", GraphQLInt.type.notNull()).build(),
    CompiledField.Builder("matches", GolfCupMatch.type.notNull().list()).selections(__matches).build()
  )
}
