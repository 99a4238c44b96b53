/*
 * Holds the compiled selection tree for the game instance fragment: uid and poolType at the top,
 * then the nullable current season with its ids, product id and segments. Each segment node
 * selects its period, chosen by the poolPeriodInput operation variable. From that period it takes
 * the id and the tiebreaker question ids. The lists are built from the innermost level outward,
 * each one referenced by the level above.
 */
package com.cydevia.picks.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.GamePoolTypeEnumType
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLInt
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Period
import com.cydevia.picks.type.Season
import com.cydevia.picks.type.Segment
import com.cydevia.picks.type.SegmentConnection
import com.cydevia.picks.type.SegmentEdge
import com.cydevia.picks.type.TiebreakerQuestion

public object APIGameInstanceFragmentSelections {
  private val __tiebreakerQuestions: List<CompiledSelection> =
      listOf(CompiledField.Builder(name = "id", type =
      GraphQLID.type.notNull()).build())

  /**
   * tiebreakerQuestions has no outer notNull, so the list itself may be null while its elements
   * may not.
   */
  private val __period: List<CompiledSelection> =
      listOf(CompiledField.Builder(name = "id", type =
      GraphQLID.type.notNull()).build(), CompiledField.Builder(name = "tiebreakerQuestions", type =
      TiebreakerQuestion.type.notNull().list()).selections(__tiebreakerQuestions).build())

  /**
   * CompiledVariable leaves the period argument to the value of poolPeriodInput supplied when the
   * operation runs; period is nullable, so a segment may come back without one.
   */
  private val __node: List<CompiledSelection> =
      listOf(CompiledField.Builder(name = "period", type =
      Period.type).arguments(listOf(
      CompiledArgument.Builder(Segment.__period_period).value(CompiledVariable("poolPeriodInput")).build()
      )).selections(__period).build())

  private val __edges: List<CompiledSelection> =
      listOf(CompiledField.Builder(name = "node", type =
      Segment.type.notNull()).selections(__node).build())

  private val __segments: List<CompiledSelection> =
      listOf(CompiledField.Builder(name = "edges", type =
      SegmentEdge.type.notNull().list().notNull()).selections(__edges).build())

  /**
   * challengePoolId is the only nullable field at this level; id, masterProductId and segments
   * must all be present.
   */
  private val __currentSeason: List<CompiledSelection> =
      listOf(CompiledField.Builder(name = "id", type =
      GraphQLID.type.notNull()).build(), CompiledField.Builder(name = "challengePoolId", type =
      GraphQLID.type).build(), CompiledField.Builder(name = "masterProductId", type =
      GraphQLInt.type.notNull()).build(), CompiledField.Builder(name = "segments", type =
      SegmentConnection.type.notNull()).selections(__segments).build())

  /**
   * currentSeason is nullable, so everything selected beneath it may be absent as a whole.
   */
  public val __root: List<CompiledSelection> =
      listOf(CompiledField.Builder(name = "uid", type =
      GraphQLString.type.notNull()).build(), CompiledField.Builder(name = "poolType", type =
      GamePoolTypeEnumType.type.notNull()).build(), CompiledField.Builder(name = "currentSeason", type =
      Season.type).selections(__currentSeason).build())
}
