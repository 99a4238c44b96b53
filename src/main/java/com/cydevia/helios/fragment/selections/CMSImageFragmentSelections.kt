/*
 * Lists the image fields requested wherever this __root is spread. __typename and url are
 * required, while width and height are nullable ints that may come back null.
 */
package com.cydevia.helios.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.type.GraphQLInt
import com.cydevia.helios.type.GraphQLString

@Suppress(
  "RemoveRedundantQualifierName",
  "FunctionName",
)
internal object CMSImageFragmentSelections {
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "width",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "height",
      type = GraphQLInt.type
    )
    .build()
  )
}
