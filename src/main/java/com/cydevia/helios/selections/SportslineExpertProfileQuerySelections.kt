/*
 * Describes the response shape of an expert profile query that combines three root fields under
 * one expertId variable. sportslineExpertByCbsExpertId returns the expert's profile, social links
 * and per-league streaks. expertPicks is selected twice under the aliases upcomingPicks and
 * pastPicks, each with its own filter, sort and limit. The optional isSportslineSubscriber field
 * is fetched only when includeSubscriptions is true. Pick nodes on both paths combine two
 * fragments on ExpertPick.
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
import com.cydevia.helios.fragment.selections.ExpertPickGameFragmentSelections
import com.cydevia.helios.type.ExpertLeagueRecord
import com.cydevia.helios.type.ExpertPick
import com.cydevia.helios.type.ExpertPicksConnection
import com.cydevia.helios.type.ExpertPicksEdge
import com.cydevia.helios.type.ExpertStreak
import com.cydevia.helios.type.ExpertStreakMarketType
import com.cydevia.helios.type.GraphQLBoolean
import com.cydevia.helios.type.GraphQLFloat
import com.cydevia.helios.type.GraphQLID
import com.cydevia.helios.type.GraphQLInt
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.League
import com.cydevia.helios.type.Query
import com.cydevia.helios.type.SportslineExpert
import com.cydevia.helios.type.SportslineExpertSocialProfiles

object SportslineExpertProfileQuerySelections {
  /**
   * Both social fields are nullable strings.
   */
  private val __socialProfiles: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("twitterHandle", GraphQLString.type).build(),
    CompiledField.Builder("twitterUrl", GraphQLString.type).build()
  )

  /**
   * League under leaguesStreaks, required at that position, with only its id read.
   */
  private val __league: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build()
  )

  /**
   * Same fields as __league but attached to each streak's league, which may be null there.
   */
  private val __league1: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build()
  )

  /**
   * Market type of a streak; both type and label are nullable strings.
   */
  private val __marketType: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("type", GraphQLString.type).build(),
    CompiledField.Builder("label", GraphQLString.type).build()
  )

  /**
   * All counts and percentages are nullable, and only id is required; league and marketType use
   * their own sub-selections.
   */
  private val __streaks: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("rank", GraphQLInt.type).build(),
    CompiledField.Builder("profit", GraphQLFloat.type).build(),
    CompiledField.Builder("won", GraphQLInt.type).build(),
    CompiledField.Builder("lost", GraphQLInt.type).build(),
    CompiledField.Builder("pushed", GraphQLInt.type).build(),
    CompiledField.Builder("winPercentage", GraphQLFloat.type).build(),
    CompiledField.Builder("league", League.type).selections(__league1).build(),
    CompiledField.Builder("marketType", ExpertStreakMarketType.type).selections(__marketType).build()
  )

  /**
   * streaks is a nullable list of non-null streaks, while league is required.
   */
  private val __leaguesStreaks: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("league", League.type.notNull()).selections(__league).build(),
    CompiledField.Builder("streaks", ExpertStreak.type.notNull().list()).selections(__streaks).build()
  )

  /**
   * Every scalar here, cbsExpertId included, may be null; leaguesStreaks is a nullable list of
   * non-null records.
   */
  private val __sportslineExpertByCbsExpertId: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("cbsExpertId", GraphQLInt.type).build(),
    CompiledField.Builder("firstName", GraphQLString.type).build(),
    CompiledField.Builder("lastName", GraphQLString.type).build(),
    CompiledField.Builder("nickName", GraphQLString.type).build(),
    CompiledField.Builder("headshotUrl", GraphQLString.type).build(),
    CompiledField.Builder("bio", GraphQLString.type).build(),
    CompiledField.Builder("socialProfiles", SportslineExpertSocialProfiles.type).selections(__socialProfiles).build(),
    CompiledField.Builder("leaguesStreaks", ExpertLeagueRecord.type.notNull().list()).selections(__leaguesStreaks).build()
  )

  /**
   * Both fragments have the ExpertPick type condition, so on an ExpertPick node the fields of
   * ExpertPickBaseFragmentSelections and ExpertPickGameFragmentSelections are both selected.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("ExpertPick", listOf("ExpertPick")).selections(ExpertPickBaseFragmentSelections.__root).build(),
    CompiledFragment.Builder("ExpertPick", listOf("ExpertPick")).selections(ExpertPickGameFragmentSelections.__root).build()
  )

  /**
   * Each edge holds one required node.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("node", ExpertPick.type.notNull()).selections(__node).build()
  )

  /**
   * Only edges are read from the connection, so no paging data is selected; edges is a nullable
   * list of non-null edges.
   */
  private val __upcomingPicks: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("edges", ExpertPicksEdge.type.notNull().list()).selections(__edges).build()
  )

  /**
   * Same two fragments as __node, attached to the pastPicks path.
   */
  private val __node1: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("ExpertPick", listOf("ExpertPick")).selections(ExpertPickBaseFragmentSelections.__root).build(),
    CompiledFragment.Builder("ExpertPick", listOf("ExpertPick")).selections(ExpertPickGameFragmentSelections.__root).build()
  )

  /**
   * Edge for the pastPicks path, mirroring __edges but pointing at __node1.
   */
  private val __edges1: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("node", ExpertPick.type.notNull()).selections(__node1).build()
  )

  /**
   * Connection for the pastPicks alias; like __upcomingPicks it reads only edges.
   */
  private val __pastPicks: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("edges", ExpertPicksEdge.type.notNull().list()).selections(__edges1).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("isSportslineSubscriber", GraphQLBoolean.type).condition(listOf(CompiledCondition("includeSubscriptions", false))).build(),
    CompiledField.Builder("sportslineExpertByCbsExpertId", SportslineExpert.type).arguments(listOf(
          CompiledArgument.Builder(Query.__sportslineExpertByCbsExpertId_id).value(CompiledVariable("expertId")).build()
        )).selections(__sportslineExpertByCbsExpertId).build(),
    CompiledField.Builder("expertPicks", ExpertPicksConnection.type).alias("upcomingPicks").arguments(listOf(
          CompiledArgument.Builder(Query.__expertPicks_filter).value(mapOf("cbsExpertId" to listOf(CompiledVariable("expertId")), "state" to "UPCOMING")).build(),
          CompiledArgument.Builder(Query.__expertPicks_sortBy).value(mapOf("order" to "ASC", "field" to "GAME_SCHEDULED_DATE_TIME")).build()
        )).selections(__upcomingPicks).build(),
    CompiledField.Builder("expertPicks", ExpertPicksConnection.type).alias("pastPicks").arguments(listOf(
          CompiledArgument.Builder(Query.__expertPicks_filter).value(mapOf("cbsExpertId" to listOf(CompiledVariable("expertId")), "state" to "PAST")).build(),
          CompiledArgument.Builder(Query.__expertPicks_first).value(50).build(),
          CompiledArgument.Builder(Query.__expertPicks_sortBy).value(mapOf("order" to "DESC", "field" to "GAME_SCHEDULED_DATE_TIME")).build()
        )).selections(__pastPicks).build()
  )
}
