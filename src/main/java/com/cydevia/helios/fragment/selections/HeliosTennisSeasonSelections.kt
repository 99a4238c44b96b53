/*
 * Builds the compiled selections for a tennis competition season: its required seasonId, the
 * surface, and a nested complex with id, name, city, state and country name. Only __typename,
 * seasonId and the complex's id and name are required. __complex sits above __root so it is
 * initialized before __root reads it.
 */
package com.cydevia.helios.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.type.Complex
import com.cydevia.helios.type.GraphQLID
import com.cydevia.helios.type.GraphQLString

object HeliosTennisSeasonSelections {
  private val __complex: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("name", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("city", GraphQLString.type).build(),
    CompiledField.Builder("state", GraphQLString.type).build(),
    CompiledField.Builder("countryName", GraphQLString.type).build()
  )

  /**
   * Both complex and surface may be null, so a season can arrive with only its seasonId.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("seasonId", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("complex", Complex.type).selections(__complex).build(),
    CompiledField.Builder("surface", GraphQLString.type).build()
  )
}
