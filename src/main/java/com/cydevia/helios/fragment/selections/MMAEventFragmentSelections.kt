/*
 * Builds the compiled selections for an MMA event, all inside an MMAEvent type condition: the
 * event info fragment, an optional list of CMS videos and the event's fights. The videos field is
 * requested only when the includeEventVideos variable is true. Its filter and count come from
 * operation variables, while its order is fixed. Fight nodes take
 * MMAFightFragmentSelections.__root and video nodes take CMSVideoFragmentSelections.__root, each
 * under its own type condition.
 */
package com.cydevia.helios.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledCondition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.fragment.selections.CMSVideoFragmentSelections
import com.cydevia.helios.fragment.selections.MMAEventInfoFragmentSelections
import com.cydevia.helios.fragment.selections.MMAFightFragmentSelections
import com.cydevia.helios.type.CMSVideo
import com.cydevia.helios.type.CMSVideoConnection
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.MMAEvent
import com.cydevia.helios.type.MMAEventFightsConnection
import com.cydevia.helios.type.MMAFight

object MMAEventFragmentSelections {
  private val __videos: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("CMSVideo", listOf("CMSVideo")).selections(CMSVideoFragmentSelections.__root).build()
  )

  /**
   * The nodes field is aliased to videos. Responses expose it under videos, while the normalized
   * cache stores it by the field name nodes.
   */
  private val __cmsVideos: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("nodes", CMSVideo.type.notNull().list().notNull()).alias("videos").selections(__videos).build()
  )

  private val __nodes: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("MMAFight", listOf("MMAFight")).selections(MMAFightFragmentSelections.__root).build()
  )

  private val __fights: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("nodes", MMAFight.type.notNull().list().notNull()).selections(__nodes).build()
  )

  private val __onMMAEvent: List<CompiledSelection> = listOf(
    CompiledFragment.Builder("MMAEvent", listOf("MMAEvent")).selections(MMAEventInfoFragmentSelections.__root).build(),
    CompiledField.Builder("cmsVideos", CMSVideoConnection.type).condition(listOf(CompiledCondition("includeEventVideos", false))).arguments(listOf(
          CompiledArgument.Builder(MMAEvent.__cmsVideos_filters).value(CompiledVariable("eventVideoFilters")).build(),
          CompiledArgument.Builder(MMAEvent.__cmsVideos_first).value(CompiledVariable("eventVideoCount")).build(),
          CompiledArgument.Builder(MMAEvent.__cmsVideos_orderBy).value(listOf(mapOf("publishedAt" to "DESC"))).build()
        )).selections(__cmsVideos).build(),
    CompiledField.Builder("fights", MMAEventFightsConnection.type).selections(__fights).build()
  )

  /**
   * Only __typename sits outside the MMAEvent condition, so an object with any other typename
   * receives no further fields.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("MMAEvent", listOf("MMAEvent")).selections(__onMMAEvent).build()
  )
}
