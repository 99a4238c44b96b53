/*
 * Describes the fields read for an MMA event, as a tree of Apollo compiled selections that the
 * runtime can walk against response data. The public __root list is the entry point, and the
 * private lists above it hold the sub-selections for venue, TV networks and live blogs. Other
 * selection objects embed __root as the body of an MMAEvent fragment. Whether the live-blog branch
 * is requested depends on a boolean operation variable, so the same fragment can produce data with
 * or without that branch.
 */
package com.cydevia.helios.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledCondition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.type.CMSLiveBlog
import com.cydevia.helios.type.CMSLiveBlogConnection
import com.cydevia.helios.type.CMSLiveBlogDeepLink
import com.cydevia.helios.type.DateTime
import com.cydevia.helios.type.GraphQLID
import com.cydevia.helios.type.GraphQLInt
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.MMAEvent
import com.cydevia.helios.type.SportsEventStatus
import com.cydevia.helios.type.TVNetwork
import com.cydevia.helios.type.Venue

/**
 * Kotlin initializes these properties top to bottom, so each private list must be declared before
 * any list that nests it. __root refers to every other list here and therefore comes last.
 */
object MMAEventInfoFragmentSelections {
  /**
   * Only name is non-null among the venue's own fields. City, state and country may each come back
   * null independently.
   */
  private val __venue: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("city", GraphQLString.type).build(),
    CompiledField.Builder("country", GraphQLString.type).build(),
    CompiledField.Builder("name", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("state", GraphQLString.type).build()
  )

  /**
   * Each TV network contributes only its abbreviation, which may be null even when the network
   * object is present.
   */
  private val __tvNetworks: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("abbrev", GraphQLString.type).build()
  )

  /**
   * The single field here is nullable, so a present deep-link object does not promise a value.
   */
  private val __deepLink: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("cydevia", GraphQLString.type).build()
  )

  /**
   * The deepLink field is itself nullable, so a live blog can carry no deep link at all, and a
   * maintainer must handle both levels of null.
   */
  private val __liveBlogs: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("deepLink", CMSLiveBlogDeepLink.type).selections(__deepLink).build()
  )

  /**
   * The schema field nodes is read under the response key liveBlogs because of alias, so parsed
   * data and cache lookups must use liveBlogs. Its type [CMSLiveBlog!]! means the list and its
   * items are never null, but the list may be empty.
   */
  private val __cmsLiveBlogs: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("nodes", CMSLiveBlog.type.notNull().list().notNull()).alias("liveBlogs").selections(__liveBlogs).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("commentBoardId", GraphQLString.type).build(),
    CompiledField.Builder("commentCount", GraphQLInt.type).build(),
    CompiledField.Builder("mainCardStartingAt", DateTime.type).build(),
    CompiledField.Builder("name", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("prelim1StartingAt", DateTime.type).build(),
    CompiledField.Builder("prelim2StartingAt", DateTime.type).build(),
    CompiledField.Builder("scheduledTime", DateTime.type).build(),
    CompiledField.Builder("status", SportsEventStatus.type).build(),
    CompiledField.Builder("venue", Venue.type).selections(__venue).build(),
    CompiledField.Builder("tvNetworks", TVNetwork.type.notNull().list()).selections(__tvNetworks).build(),
    CompiledField.Builder("cmsLiveBlogs", CMSLiveBlogConnection.type).condition(listOf(CompiledCondition("includeEventLiveBlogs", false))).arguments(listOf(
          CompiledArgument.Builder(MMAEvent.__cmsLiveBlogs_first).value(1).build()
        )).selections(__cmsLiveBlogs).build()
  )
}
