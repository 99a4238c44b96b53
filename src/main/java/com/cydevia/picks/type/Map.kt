/*
 * Declares the GraphQL custom scalar Map, whose Kotlin type is kotlin.Any.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.CustomScalarType

class Map {
  companion object {
    val type: CustomScalarType = CustomScalarType(
      "Map",
      "kotlin.Any"
    )
  }
}
