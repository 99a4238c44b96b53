/*
 * Declares, as Apollo Kotlin compiled selections, the one root field this mutation selects:
 * disableUserSubscriptionsForDevice. Its deviceId argument is bound to the deviceId operation
 * variable, and its non-null JSON result has no nested field selections.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.JSON
import com.cydevia.picks.type.Mutation

object DisableAllNotificationsMutationSelections {
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "disableUserSubscriptionsForDevice",
      type = JSON.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(Mutation.__disableUserSubscriptionsForDevice_deviceId)
        .value(CompiledVariable("deviceId"))
        .build()
    ))
    .build()
  )
}
