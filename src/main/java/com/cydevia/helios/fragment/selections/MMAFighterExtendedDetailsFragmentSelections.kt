/*
 * Lists the extended profile fields read for an MMA fighter, as one flat selection whose __root
 * other selections can embed as a fragment body.
 */
package com.cydevia.helios.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.type.DateTime
import com.cydevia.helios.type.GraphQLFloat
import com.cydevia.helios.type.GraphQLInt
import com.cydevia.helios.type.GraphQLString

object MMAFighterExtendedDetailsFragmentSelections {
  /**
   * Every field except __typename is nullable. Note that height arrives as a string, weight as an
   * integer and reach as a float, so unit handling is up to the caller.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("age", GraphQLInt.type).build(),
    CompiledField.Builder("height", GraphQLString.type).build(),
    CompiledField.Builder("weight", GraphQLInt.type).build(),
    CompiledField.Builder("stance", GraphQLString.type).build(),
    CompiledField.Builder("nickName", GraphQLString.type).build(),
    CompiledField.Builder("reach", GraphQLFloat.type).build(),
    CompiledField.Builder("birthDate", DateTime.type).build()
  )
}
