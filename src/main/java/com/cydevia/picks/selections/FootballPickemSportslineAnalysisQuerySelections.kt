/*
 * Describes, as an Apollo compiled selection tree, the SportsLine matchup analysis query. One root
 * field takes the whole input variable and returns an object with an id and a subscriber flag,
 * plus an optional prediction object. Lists are declared leaf first because each parent embeds the
 * list above it.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.FootballMatchupAnalysisSportsLine
import com.cydevia.picks.type.FootballMatchupAnalysisSportsLinePrediction
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLFloat
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLInt
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Query

public object FootballPickemSportslineAnalysisQuerySelections {
  /**
   * Only hasGameAnalysis, id, matchupNote and upsellCopy are non-null; confidence, picked team,
   * projected scores and spread analysis may each be null. matchupNote and upsellCopy pass the
   * literal format value TEXT, fixed in this tree rather than taken from a variable.
   */
  private val __prediction = listOf(
    CompiledField.Builder(
      name = "confidencePercent",
      type = GraphQLFloat.type
    )
    .build(),
    CompiledField.Builder(
      name = "hasGameAnalysis",
      type = GraphQLBoolean.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "matchupNote",
      type = GraphQLString.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(FootballMatchupAnalysisSportsLinePrediction.__matchupNote_format)
      .value("TEXT")
      .build()
    ))
    .build(),
    CompiledField.Builder(
      name = "pickedTeamAbbrev",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "projectedAwayTeamScore",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "projectedHomeTeamScore",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "spreadCoverAnalysis",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "upsellCopy",
      type = GraphQLString.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(FootballMatchupAnalysisSportsLinePrediction.__upsellCopy_format)
      .value("TEXT")
      .build()
    ))
    .build()
  )

  /**
   * prediction is nullable, so a response may carry id and isSubscriber with no prediction at all.
   */
  private val __footballMatchupAnalysisSportsLine = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "isSubscriber",
      type = GraphQLBoolean.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "prediction",
      type = FootballMatchupAnalysisSportsLinePrediction.type
    )
    .selections(__prediction)
    .build()
  )

  /**
   * The root field is itself nullable, so callers must handle a null result. It receives its input
   * argument from the operation variable input, so the caller supplies all lookup criteria through
   * that one variable.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "footballMatchupAnalysisSportsLine",
      type = FootballMatchupAnalysisSportsLine.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(Query.__footballMatchupAnalysisSportsLine_input)
      .value(CompiledVariable("input"))
      .build()
    ))
    .selections(__footballMatchupAnalysisSportsLine)
    .build()
  )
}
