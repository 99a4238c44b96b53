/*
 * Describes the picks-expert fragment: a root with one nullable expert object, whose child list
 * selects the expert's id and optional display fields.
 */
package com.cydevia.helios.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.type.GraphQLInt
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.SportslineExpert

public object PicksExpertFragmentSelections {
  /**
   * Here id is a required plain string rather than the ID type, while the numeric expert id, the
   * headshot URL and all three name parts are nullable.
   */
  private val __expert: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        )
        .build(),
    CompiledField.Builder(
          name = "id",
          type = GraphQLString.type.notNull()
        )
        .build(),
    CompiledField.Builder(
          name = "cbsExpertId",
          type = GraphQLInt.type
        )
        .build(),
    CompiledField.Builder(
          name = "headshotUrl",
          type = GraphQLString.type
        )
        .build(),
    CompiledField.Builder(
          name = "firstName",
          type = GraphQLString.type
        )
        .build(),
    CompiledField.Builder(
          name = "lastName",
          type = GraphQLString.type
        )
        .build(),
    CompiledField.Builder(
          name = "nickName",
          type = GraphQLString.type
        )
        .build()
  )

  /**
   * The expert field itself is nullable, so a pick can come back with no expert at all, and then
   * none of the __expert fields are present.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        )
        .build(),
    CompiledField.Builder(
          name = "expert",
          type = SportslineExpert.type
        )
        .selections(__expert)
        .build()
  )
}
