/*
 * Declares the Int64 custom scalar, held as kotlin.Any on the Kotlin side.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.CustomScalarType

// 64-bit representation of int
class Int64 {
  companion object {
    val type: CustomScalarType = CustomScalarType("Int64", "kotlin.Any")
  }
}
