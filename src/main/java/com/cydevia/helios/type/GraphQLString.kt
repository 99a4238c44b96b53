/*
 * Describes the GraphQL String scalar, naming kotlin.String as its Kotlin class.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.CustomScalarType

/**
 * Built-in String
 */
public class GraphQLString {
  public companion object {
    public val type: CustomScalarType = CustomScalarType(name = "String", className =
        "kotlin.String")
  }
}
