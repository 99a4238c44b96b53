/*
 * Registers the GraphQL Boolean scalar so Apollo maps it to kotlin.Boolean.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLBoolean {
  companion object {
    val type: CustomScalarType = CustomScalarType(
      name = "Boolean",
      className = "kotlin.Boolean"
    )
  }
}
