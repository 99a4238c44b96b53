/*
 * Describes the GraphQL Int scalar, naming kotlin.Int as its Kotlin class.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.CustomScalarType

/**
 * Built-in Int
 */
public class GraphQLInt {
  public companion object {
    public val type: CustomScalarType = CustomScalarType(name = "Int", className = "kotlin.Int")
  }
}
