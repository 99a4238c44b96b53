/*
 * Describes the cmsVideos query's selection tree. The root takes a single input argument from the
 * input variable and returns a required connection whose required nodes list holds required
 * CMSVideo items. Each node selects __typename and the CMSVideo fragment fields. Through a nested
 * fragment on CMSVersionableContentInterface, each node also selects the video player fields
 * defined for versionable content.
 */
package com.cydevia.helios.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.fragment.selections.CMSVideoFragmentSelections
import com.cydevia.helios.fragment.selections.VideoPlayerCMSVersionableContentInterfaceFragmentSelections
import com.cydevia.helios.type.CMSVideo
import com.cydevia.helios.type.CMSVideoConnection
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.Query

object LatestOrientationVideosQuerySelections {
    /**
     * This list's only entry spreads VideoPlayerCMSVersionableContentInterfaceFragmentSelections.
     * The outer fragment in __nodes uses this list as its selections, so the interface condition
     * appears twice, with the same four possible types.
     */
    private val __onCMSVersionableContentInterface: List<CompiledSelection> = listOf(
        CompiledFragment.Builder("CMSVersionableContentInterface", listOf("CMSArticle", "CMSLiveBlog", "CMSVideo", "CMSUpdatingStory")).selections(VideoPlayerCMSVersionableContentInterfaceFragmentSelections.__root).build()
    )

    /**
     * A node whose __typename is CMSVideo matches both fragments, since CMSVideo is among the
     * interface's four possible types, so it receives the fields of both. This list must stay
     * below __onCMSVersionableContentInterface because it refers to it.
     */
    private val __nodes: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder("CMSVideo", listOf("CMSVideo")).selections(CMSVideoFragmentSelections.__root).build(),
        CompiledFragment.Builder("CMSVersionableContentInterface", listOf("CMSArticle", "CMSLiveBlog", "CMSVideo", "CMSUpdatingStory")).selections(__onCMSVersionableContentInterface).build()
    )

    private val __cmsVideos: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledField.Builder("nodes", CMSVideo.type.notNull().list().notNull()).selections(__nodes).build()
    )

    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder("cmsVideos", CMSVideoConnection.type.notNull()).arguments(listOf(
            CompiledArgument.Builder(Query.__cmsVideos_input).value(CompiledVariable("input")).build()
        )).selections(__cmsVideos).build()
    )
}
