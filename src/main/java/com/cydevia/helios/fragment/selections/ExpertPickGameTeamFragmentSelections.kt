/*
 * Declares the fields read for a team inside an expert pick game as a flat Apollo compiled
 * selection set with no nested objects. The normalized cache uses this set to read and write this
 * fragment's records.
 */
package com.cydevia.helios.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.type.GraphQLID
import com.cydevia.helios.type.GraphQLString

object ExpertPickGameTeamFragmentSelections {
  /**
   * Only __typename and id are non-null. Every name, location and color field may come back null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("abbrev", GraphQLString.type).build(),
    CompiledField.Builder("shortName", GraphQLString.type).build(),
    CompiledField.Builder("mediumName", GraphQLString.type).build(),
    CompiledField.Builder("location", GraphQLString.type).build(),
    CompiledField.Builder("colorPrimaryHex", GraphQLString.type).build(),
    CompiledField.Builder("colorSecondaryHex", GraphQLString.type).build(),
    CompiledField.Builder("colorHexDex", GraphQLString.type).build()
  )
}
