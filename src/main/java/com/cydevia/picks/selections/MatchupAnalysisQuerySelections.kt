/*
 * Describes the selection tree of the matchupAnalysis query for one game, pool, sport and pair of
 * team abbreviations. __root passes five variables to matchupAnalysis. __matchupAnalysis then
 * requests the same teamAnalysis field twice, under the aliases homeTeamAnalysis and
 * awayTeamAnalysis, swapping which abbreviation is the team and which is the opponent. It also
 * adds sportslinePrediction. Each inner list is declared before the outer list that embeds it,
 * because the object's initializers run in order.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.fragment.selections.MaTeamInfoSelections
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLFloat
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLInt
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.MatchupAnalysis
import com.cydevia.picks.type.MatchupAnalysisSportslinePrediction
import com.cydevia.picks.type.MatchupAnalysisTeamAnalysis
import com.cydevia.picks.type.Query

object MatchupAnalysisQuerySelections {
  /**
   * Sub-selection for the home alias. __typename lets the MatchupAnalysisTeamAnalysis fragment
   * condition be matched against the returned object.
   */
  private val __teamAnalysis: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MatchupAnalysisTeamAnalysis",
      possibleTypes = listOf("MatchupAnalysisTeamAnalysis")
    ).selections(MaTeamInfoSelections.__root).build()
  )

  /**
   * Same content as __teamAnalysis but kept as a separate list for the away alias, so editing one
   * branch does not change the other.
   */
  private val __teamAnalysis1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MatchupAnalysisTeamAnalysis",
      possibleTypes = listOf("MatchupAnalysisTeamAnalysis")
    ).selections(MaTeamInfoSelections.__root).build()
  )

  /**
   * matchupNote and upsellCopy are non-null and both pass the literal format "TEXT".
   * confidencePercent, pickedTeamAbbrev and the two projected scores are nullable, so a prediction
   * can carry its text while those values are null.
   */
  private val __sportslinePrediction: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isSubscriber",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "matchupNote",
      type = GraphQLString.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(MatchupAnalysisSportslinePrediction.__matchupNote_format).value("TEXT").build()
    )).build(),
    CompiledField.Builder(
      name = "upsellCopy",
      type = GraphQLString.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(MatchupAnalysisSportslinePrediction.__upsellCopy_format).value("TEXT").build()
    )).build(),
    CompiledField.Builder(
      name = "confidencePercent",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "pickedTeamAbbrev",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "projectedHomeTeamScore",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "projectedAwayTeamScore",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * The aliases are required because teamAnalysis appears twice with different arguments, and both
   * results would otherwise share one response key. Example: with homeTeamAbbrev NE and
   * awayTeamAbbrev NYJ, homeTeamAnalysis gets teamAbbrev NE with opponentAbbrev NYJ, and
   * awayTeamAnalysis gets teamAbbrev NYJ with opponentAbbrev NE.
   */
  private val __matchupAnalysis: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "teamAnalysis",
      type = MatchupAnalysisTeamAnalysis.type.notNull()
    ).alias("homeTeamAnalysis")
    .arguments(listOf(
      CompiledArgument.Builder(MatchupAnalysis.__teamAnalysis_opponentAbbrev).value(CompiledVariable("awayTeamAbbrev")).build(),
      CompiledArgument.Builder(MatchupAnalysis.__teamAnalysis_sportType).value(CompiledVariable("sportType")).build(),
      CompiledArgument.Builder(MatchupAnalysis.__teamAnalysis_teamAbbrev).value(CompiledVariable("homeTeamAbbrev")).build()
    )).selections(__teamAnalysis)
    .build(),
    CompiledField.Builder(
      name = "teamAnalysis",
      type = MatchupAnalysisTeamAnalysis.type.notNull()
    ).alias("awayTeamAnalysis")
    .arguments(listOf(
      CompiledArgument.Builder(MatchupAnalysis.__teamAnalysis_opponentAbbrev).value(CompiledVariable("homeTeamAbbrev")).build(),
      CompiledArgument.Builder(MatchupAnalysis.__teamAnalysis_sportType).value(CompiledVariable("sportType")).build(),
      CompiledArgument.Builder(MatchupAnalysis.__teamAnalysis_teamAbbrev).value(CompiledVariable("awayTeamAbbrev")).build()
    )).selections(__teamAnalysis1)
    .build(),
    CompiledField.Builder(
      name = "sportslinePrediction",
      type = MatchupAnalysisSportslinePrediction.type.notNull()
    ).selections(__sportslinePrediction)
    .build()
  )

  /**
   * The gameInstanceUid argument is filled from a variable named gameId. The homeTeamAbbrev and
   * awayTeamAbbrev variables used here are the same ones reused by both aliased teamAnalysis
   * fields below.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "matchupAnalysis",
      type = MatchupAnalysis.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__matchupAnalysis_awayTeamAbbrev).value(CompiledVariable("awayTeamAbbrev")).build(),
      CompiledArgument.Builder(Query.__matchupAnalysis_gameInstanceUid).value(CompiledVariable("gameId")).build(),
      CompiledArgument.Builder(Query.__matchupAnalysis_homeTeamAbbrev).value(CompiledVariable("homeTeamAbbrev")).build(),
      CompiledArgument.Builder(Query.__matchupAnalysis_poolId).value(CompiledVariable("poolId")).build(),
      CompiledArgument.Builder(Query.__matchupAnalysis_sportType).value(CompiledVariable("sportType")).build()
    )).selections(__matchupAnalysis)
    .build()
  )
}
