/*
 * Registers the GraphQL ID scalar, represented on the Kotlin side as String.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLID {
  companion object {
    val type: CustomScalarType = CustomScalarType(
      name = "ID",
      className = "kotlin.String"
    )
  }
}
