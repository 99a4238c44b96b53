/*
 * Describes the GraphQL Float scalar, naming kotlin.Double, not kotlin.Float, as its Kotlin class.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.CustomScalarType

/**
 * Built-in Float
 */
public class GraphQLFloat {
  public companion object {
    public val type: CustomScalarType = CustomScalarType(name = "Float", className =
        "kotlin.Double")
  }
}
