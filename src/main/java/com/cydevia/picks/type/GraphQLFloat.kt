/*
 * Registers the GraphQL Float scalar, mapped to kotlin.Double rather than kotlin.Float.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLFloat {
  companion object {
    val type: CustomScalarType = CustomScalarType(
      name = "Float",
      className = "kotlin.Double"
    )
  }
}
