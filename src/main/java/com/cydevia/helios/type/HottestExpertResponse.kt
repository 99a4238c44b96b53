/*
 * Holds schema metadata for the HottestExpertResponse object: its type descriptor and the limit
 * argument of its experts field.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class HottestExpertResponse {
  companion object {
    val __experts_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    val type: ObjectType = ObjectType.Builder("HottestExpertResponse")
      .build()
  }
}
