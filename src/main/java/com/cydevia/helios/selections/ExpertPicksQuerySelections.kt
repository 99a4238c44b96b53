/*
 * Describes the shape of an expert-picks query for the Apollo runtime, which uses it to parse
 * responses and to read and write them in the normalized cache. Each private list is the selection
 * set of one nested field. It is attached to its parent through selections(...), and everything
 * joins at __root, which holds four top-level fields. Kotlin initializes object properties top to
 * bottom, so each child list must stay above the parent that uses it. If it moved below, the
 * parent would capture null.
 */
package com.cydevia.helios.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledCondition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.fragment.selections.ExpertPickBaseFragmentSelections
import com.cydevia.helios.fragment.selections.ExpertStreaksFragmentSelections
import com.cydevia.helios.fragment.selections.PicksExpertFragmentSelections
import com.cydevia.helios.type.ExpertPick
import com.cydevia.helios.type.ExpertPicksConnection
import com.cydevia.helios.type.ExpertPicksEdge
import com.cydevia.helios.type.GraphQLBoolean
import com.cydevia.helios.type.GraphQLFloat
import com.cydevia.helios.type.GraphQLID
import com.cydevia.helios.type.GraphQLInt
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.League
import com.cydevia.helios.type.Query
import com.cydevia.helios.type.SportslineHottestExpert
import com.cydevia.helios.type.UserDetails

object ExpertPicksQuerySelections {
  private val __viewer: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("isSportslineSubscriber", GraphQLBoolean.type.notNull()).build()
  )

  /**
   * Only totalCount is selected under the aliased leagueUpcomingPicks field, so that branch yields
   * a count and no pick objects.
   */
  private val __leagueUpcomingPicks: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("totalCount", GraphQLInt.type.notNull()).build()
  )

  /**
   * Fields of each hottest expert. Only __typename and id are non-null, and every other field may
   * come back null. streakLabel carries the literal argument short: true, so its stored field is
   * keyed with that argument value.
   */
  private val __hotExperts: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("cbsExpertId", GraphQLInt.type).build(),
    CompiledField.Builder("firstName", GraphQLString.type).build(),
    CompiledField.Builder("lastName", GraphQLString.type).build(),
    CompiledField.Builder("nickName", GraphQLString.type).build(),
    CompiledField.Builder("profit", GraphQLFloat.type).build(),
    CompiledField.Builder("rank", GraphQLInt.type).build(),
    CompiledField.Builder("headshotUrl", GraphQLString.type).build(),
    CompiledField.Builder("streakLabel", GraphQLString.type).arguments(listOf(
          CompiledArgument.Builder(SportslineHottestExpert.__streakLabel_short).value(true).build()
        )).build(),
    CompiledField.Builder("winPercentage", GraphQLFloat.type).build()
  )

  /**
   * The experts field is returned under the alias hotExperts. Its limit argument is the literal 3
   * rather than a variable, so the count cannot change per request.
   */
  private val __hottestExperts: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("experts", SportslineHottestExpert.type.list()).alias("hotExperts").arguments(listOf(
          CompiledArgument.Builder(SportslineHottestExpert.__experts_limit).value(3).build()
        )).selections(__hotExperts).build()
  )

  private val __leagueByAbbrev: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("hottestExperts", SportslineHottestExpert.type).selections(__hottestExperts).build()
  )

  /**
   * Each pick node carries __typename plus three fragments, all with the type condition
   * ExpertPick. Their fields merge into the same node object.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("ExpertPick", listOf("ExpertPick")).selections(ExpertPickBaseFragmentSelections.__root).build(),
    CompiledFragment.Builder("ExpertPick", listOf("ExpertPick")).selections(PicksExpertFragmentSelections.__root).build(),
    CompiledFragment.Builder("ExpertPick", listOf("ExpertPick")).selections(ExpertStreaksFragmentSelections.__root).build()
  )

  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("node", ExpertPick.type.notNull()).selections(__node).build()
  )

  private val __expertPicks: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("totalCount", GraphQLInt.type.notNull()).build(),
    CompiledField.Builder("edges", ExpertPicksEdge.type.list()).selections(__edges).build()
  )

  /**
   * expertPicks appears twice. The aliased copy filters by an object that combines the
   * leagueAbbrev variable, wrapped in a list, with the constant state UPCOMING. The plain copy
   * passes the whole filter variable. GraphQL rejects two fields that share a response key but
   * have different arguments, so the alias keeps them apart. leagueAbbrev also feeds
   * leagueByAbbrev.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("viewer", UserDetails.type).condition(listOf(CompiledCondition("includeSubscriptions", false))).selections(__viewer).build(),
    CompiledField.Builder("expertPicks", ExpertPicksConnection.type).alias("leagueUpcomingPicks").arguments(listOf(
          CompiledArgument.Builder(Query.__expertPicks_filter).value(mapOf("leagues" to listOf(CompiledVariable("leagueAbbrev")), "state" to "UPCOMING")).build()
        )).selections(__leagueUpcomingPicks).build(),
    CompiledField.Builder("leagueByAbbrev", League.type).arguments(listOf(
          CompiledArgument.Builder(Query.__leagueByAbbrev_abbrev).value(CompiledVariable("leagueAbbrev")).build()
        )).selections(__leagueByAbbrev).build(),
    CompiledField.Builder("expertPicks", ExpertPicksConnection.type).arguments(listOf(
          CompiledArgument.Builder(Query.__expertPicks_filter).value(CompiledVariable("filter")).build()
        )).selections(__expertPicks).build()
  )
}
