/*
 * Describes the GraphQL ID scalar, which is held in Kotlin as kotlin.String.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.CustomScalarType

/**
 * Built-in ID
 */
public class GraphQLID {
  public companion object {
    public val type: CustomScalarType = CustomScalarType(name = "ID", className = "kotlin.String")
  }
}
