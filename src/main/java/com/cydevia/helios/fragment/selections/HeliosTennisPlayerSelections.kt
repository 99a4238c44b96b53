/*
 * Builds the compiled selections for one tennis competitor entry: its string playerId, an optional
 * seed and a required nested player with names and nationality code. __player is declared above
 * __root because Kotlin initializes object properties in order. HeliosTennisMatchSelections
 * applies __root to both sides of a match.
 */
package com.cydevia.helios.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.type.GraphQLID
import com.cydevia.helios.type.GraphQLInt
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.Player

object HeliosTennisPlayerSelections {
  private val __player: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("firstName", GraphQLString.type).build(),
    CompiledField.Builder("lastName", GraphQLString.type).build(),
    CompiledField.Builder("nationalityCountryCode", GraphQLString.type).build()
  )

  /**
   * playerId is selected as a String on the entry, while the nested player has its own ID-typed
   * id.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("playerId", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("seed", GraphQLInt.type).build(),
    CompiledField.Builder("player", Player.type.notNull()).selections(__player).build()
  )
}
