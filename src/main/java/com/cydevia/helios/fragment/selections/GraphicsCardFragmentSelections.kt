/*
 * Builds the compiled selections for a graphics card: its required id, title, timestamps, url,
 * pixel width and height, its type, and a list of polymorphic associations. Each association is
 * resolved by __typename through the __onLeague and __onTeam lists, which are declared before
 * __associations.
 */
package com.cydevia.helios.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.fragment.selections.ContentFeedLeagueFragmentSelections
import com.cydevia.helios.fragment.selections.ContentFeedTeamFragmentSelections
import com.cydevia.helios.type.DateTime
import com.cydevia.helios.type.GraphQLID
import com.cydevia.helios.type.GraphQLInt
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.GraphicsCardAssociation
import com.cydevia.helios.type.GraphicsCardType

object GraphicsCardFragmentSelections {
  private val __onLeague: List<CompiledSelection> = listOf(
    CompiledFragment.Builder("League", listOf("League")).selections(ContentFeedLeagueFragmentSelections.__root).build()
  )

  private val __onTeam: List<CompiledSelection> = listOf(
    CompiledFragment.Builder("Team", listOf("Team")).selections(ContentFeedTeamFragmentSelections.__root).build()
  )

  /**
   * Each type-conditioned fragment wraps another fragment of the same type. A League association
   * applies ContentFeedLeagueFragmentSelections.__root and a Team association applies
   * ContentFeedTeamFragmentSelections.__root; any other typename receives only __typename.
   */
  private val __associations: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("League", listOf("League")).selections(__onLeague).build(),
    CompiledFragment.Builder("Team", listOf("Team")).selections(__onTeam).build()
  )

  /**
   * subTitle and clickThroughURL are the only nullable scalars here. associations is a nullable
   * list whose entries are non-null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("title", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("subTitle", GraphQLString.type).build(),
    CompiledField.Builder("createdAt", DateTime.type.notNull()).build(),
    CompiledField.Builder("updatedAt", DateTime.type.notNull()).build(),
    CompiledField.Builder("url", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("clickThroughURL", GraphQLString.type).build(),
    CompiledField.Builder("width", GraphQLInt.type.notNull()).build(),
    CompiledField.Builder("height", GraphQLInt.type.notNull()).build(),
    CompiledField.Builder("type", GraphicsCardType.type.notNull()).build(),
    CompiledField.Builder("associations", GraphicsCardAssociation.type.notNull().list()).selections(__associations).build()
  )
}
