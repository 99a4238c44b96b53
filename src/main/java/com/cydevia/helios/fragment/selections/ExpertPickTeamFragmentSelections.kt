/*
 * Holds the minimal compiled selection set for an expert pick team: only the non-null __typename
 * and id, which is enough for the normalized cache to identify and link the team record.
 */
package com.cydevia.helios.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.type.GraphQLID
import com.cydevia.helios.type.GraphQLString

object ExpertPickTeamFragmentSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build()
  )
}
