/*
 * Describes which fields are requested for a betting selection object, as a tree of compiled
 * fields and inline fragments. __root asks every object for __typename and cbsMarketId. It then
 * adds one inline fragment per concrete type, and each fragment points at its own private list of
 * extra fields. The private lists must be declared above __root because an object's properties are
 * initialized from top to bottom. A list read before its initializer runs would still be null.
 */
package com.cydevia.helios.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.type.GraphQLID
import com.cydevia.helios.type.GraphQLInt
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.Team

@Suppress(
  "RemoveRedundantQualifierName",
  "FunctionName",
)
internal object BookSelectionFragmentSelections {
  /**
   * These are the fields read on the team behind a moneyline selection. They are the same two as
   * in __spreadTeam but kept as a separate list.
   */
  private val __moneylineTeam: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build()
  )

  /**
   * moneylineTeam uses Team.type without notNull, so the team may be absent, unlike spreadTeam
   * below.
   */
  private val __onStandardMoneylineOddsSelection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "odds",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "moneylineTeam",
      type = Team.type
    )
    .selections(__moneylineTeam)
    .build()
  )

  private val __spreadTeam: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build()
  )

  private val __onStandardSpreadOddsSelection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "odds",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "line",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "spreadTeam",
      type = Team.type.notNull()
    )
    .selections(__spreadTeam)
    .build()
  )

  /**
   * Totals carry no team, and selectionType and line are both required strings.
   */
  private val __onStandardTotalOddsSelection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "odds",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "selectionType",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "line",
      type = GraphQLString.type.notNull()
    )
    .build()
  )

  /**
   * Each fragment's possibleTypes holds only its own type, so an object matches at most one of the
   * three. For a StandardSpreadOddsSelection the result is __typename, cbsMarketId, odds, line and
   * spreadTeam.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "cbsMarketId",
      type = GraphQLInt.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "StandardMoneylineOddsSelection",
      possibleTypes = listOf("StandardMoneylineOddsSelection")
    )
    .selections(__onStandardMoneylineOddsSelection)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "StandardSpreadOddsSelection",
      possibleTypes = listOf("StandardSpreadOddsSelection")
    )
    .selections(__onStandardSpreadOddsSelection)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "StandardTotalOddsSelection",
      possibleTypes = listOf("StandardTotalOddsSelection")
    )
    .selections(__onStandardTotalOddsSelection)
    .build()
  )
}
