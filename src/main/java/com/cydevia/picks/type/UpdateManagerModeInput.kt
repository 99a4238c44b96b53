/*
 * Packs a pool ID and a boolean flag into a GraphQL input object.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class UpdateManagerModeInput(
  val poolId: String,
  val `value`: Boolean
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeCustom("poolId", CustomType.ID, poolId)
    writer.writeBoolean("value", value)
  }
}
