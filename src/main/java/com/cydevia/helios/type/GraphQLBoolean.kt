/*
 * Describes the GraphQL Boolean scalar, naming kotlin.Boolean as the Kotlin class for its values.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.CustomScalarType

/**
 * Built-in Boolean
 */
public class GraphQLBoolean {
  public companion object {
    public val type: CustomScalarType = CustomScalarType(name = "Boolean", className =
        "kotlin.Boolean")
  }
}
