/*
 * Describes the response shape of the tournament matchup-analysis query as three nested selection
 * lists. __root passes the "input" and "userSubscriptionsNeedsRefresh" variables, its field
 * selects subscription details and an optional prediction, and the prediction selects its own
 * scalars. Each list is referenced by the one declared after it, so the order prediction, then the
 * analysis list, then __root must be kept. A reference to a property declared later would see it
 * uninitialised.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLFloat
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLInt
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.NcaaBasketballMatchupAnalysisSportsline
import com.cydevia.picks.type.NcaaBasketballMatchupAnalysisSportslinePrediction
import com.cydevia.picks.type.Query

object BracketsSportsLineQuerySelections {
  /**
   * Fields of the nullable prediction object. matchupNote and upsellCopy pass the literal "TEXT"
   * as their format argument rather than a variable, so the format cannot vary per request. The
   * confidence, team abbreviation and projected score fields lack notNull and may come back null.
   */
  private val prediction: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "matchupNote",
      type = GraphQLString.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        NcaaBasketballMatchupAnalysisSportslinePrediction.__matchupNote_format,
      ).value("TEXT").build()
    )).build(),
    CompiledField.Builder(
      name = "upsellCopy",
      type = GraphQLString.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        NcaaBasketballMatchupAnalysisSportslinePrediction.__upsellCopy_format,
      ).value("TEXT").build()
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
    ).build(),
    CompiledField.Builder(
      name = "hasGameAnalysis",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Selections inside the non-null analysis object. prediction is the only nullable object
   * selected here, so subscriber fields can be present while the prediction is null.
   */
  private val ncaaBasketballTournamentMatchupAnalysisSportsline: List<CompiledSelection> =
      listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isSubscriber",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "subUrl",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "prediction",
      type = NcaaBasketballMatchupAnalysisSportslinePrediction.type
    ).selections(selections = prediction).build()
  )

  /**
   * Both arguments read variables by name, so the strings given to CompiledVariable must match the
   * operation's declared variables.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ncaaBasketballTournamentMatchupAnalysisSportsline",
      type = NcaaBasketballMatchupAnalysisSportsline.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        Query.__ncaaBasketballTournamentMatchupAnalysisSportsline_input,
      ).value(CompiledVariable("input")).build(),
      CompiledArgument.Builder(
        Query.__ncaaBasketballTournamentMatchupAnalysisSportsline_userSubscriptionsNeedsRefresh,
      ).value(CompiledVariable("userSubscriptionsNeedsRefresh")).build()
    )).selections(ncaaBasketballTournamentMatchupAnalysisSportsline).build()
  )
}
