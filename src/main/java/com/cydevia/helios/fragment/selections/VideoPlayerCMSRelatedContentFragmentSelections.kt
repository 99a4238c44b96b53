/*
 * Describes the fields read for one related-content entry beside a video player: a category plus a
 * polymorphic object. The public __root nests __object, which branches on the object's runtime
 * type. Team and League branches reuse the content-feed fragments, and a Game branch reads only
 * the id.
 */
package com.cydevia.helios.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.fragment.selections.ContentFeedLeagueFragmentSelections
import com.cydevia.helios.fragment.selections.ContentFeedTeamFragmentSelections
import com.cydevia.helios.type.CMSObjectType
import com.cydevia.helios.type.GraphQLID
import com.cydevia.helios.type.GraphQLString

/**
 * The private lists must stay above __object and __root, because properties initialize in
 * declaration order.
 */
object VideoPlayerCMSRelatedContentFragmentSelections {
  /**
   * Wraps the content-feed team fragment so that it applies only when the object's __typename is
   * Team.
   */
  private val __onTeam: List<CompiledSelection> = listOf(
    CompiledFragment.Builder("Team", listOf("Team")).selections(ContentFeedTeamFragmentSelections.__root).build()
  )

  /**
   * Wraps the content-feed league fragment so that it applies only when the object's __typename is
   * League.
   */
  private val __onLeague: List<CompiledSelection> = listOf(
    CompiledFragment.Builder("League", listOf("League")).selections(ContentFeedLeagueFragmentSelections.__root).build()
  )

  /**
   * For games only the non-null id is read.
   */
  private val __onGame: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLID.type.notNull()).build()
  )

  /**
   * __typename is requested so the runtime can choose a branch. An object whose type is not Team,
   * League or Game yields only its __typename.
   */
  private val __object: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Team", listOf("Team")).selections(__onTeam).build(),
    CompiledFragment.Builder("League", listOf("League")).selections(__onLeague).build(),
    CompiledFragment.Builder("Game", listOf("Game")).selections(__onGame).build()
  )

  /**
   * Both category and object are nullable, so an entry may name a category with no linked object.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("category", GraphQLString.type).build(),
    CompiledField.Builder("object", CMSObjectType.type).selections(__object).build()
  )
}
