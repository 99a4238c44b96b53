/*
 * Registers the GraphQL Int scalar, mapped to Kotlin's 32-bit kotlin.Int type.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLInt {
  companion object {
    val type: CustomScalarType = CustomScalarType(
      name = "Int",
      className = "kotlin.Int"
    )
  }
}
