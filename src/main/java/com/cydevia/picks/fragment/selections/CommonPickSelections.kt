/*
 * Describes, as Apollo compiled selections, the six fields read from a pick. id and slotId are
 * non-null IDs and cbsSlotId is a non-null Int, while itemId, cbsItemId and weight may be null.
 */
package com.cydevia.picks.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLInt

object CommonPickSelections {
  /**
   * Both entry-pick fragments in CommonPickingInfoSelections embed this list, so a field added or
   * removed here changes what both entry types read for their picks.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "id",
        type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "itemId",
        type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
        name = "slotId",
        type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "cbsItemId",
        type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
        name = "cbsSlotId",
        type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "weight",
        type = GraphQLInt.type
    ).build()
  )
}
