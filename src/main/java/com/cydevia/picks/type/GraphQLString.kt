/*
 * Registers the GraphQL String scalar, mapped directly to the kotlin.String type.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLString {
  companion object {
    val type: CustomScalarType = CustomScalarType(
      name = "String",
      className = "kotlin.String"
    )
  }
}
