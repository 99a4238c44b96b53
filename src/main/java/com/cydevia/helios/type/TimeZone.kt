/*
 * Declares the TimeZone custom scalar, typed as kotlin.Any on the Kotlin side.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.CustomScalarType

public class TimeZone {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("TimeZone", "kotlin.Any")
  }
}
