/*
 * Declares the Date custom scalar with kotlin.Any recorded as its Kotlin type.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.CustomScalarType

class Date {
  companion object {
    val type: CustomScalarType = CustomScalarType("Date", "kotlin.Any")
  }
}
