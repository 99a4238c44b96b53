/*
 * Lists the two required fields read for a pool period label, its ID and description, as Apollo
 * compiled selections; eliminatedInPoolPeriod selects the same pair plus an order field.
 */
package com.cydevia.picks.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLString

object CommonPoolPeriodLabelsSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "id",
        type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "description",
        type = GraphQLString.type.notNull()
    ).build()
  )
}
