/*
 * Registers the custom JSON scalar with kotlin.Any as its untyped Kotlin representation.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.CustomScalarType

class JSON {
  companion object {
    val type: CustomScalarType = CustomScalarType(
      name = "JSON",
      className = "kotlin.Any"
    )
  }
}
