/*
 * Describes Error as a schema interface type, built from its name alone.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.InterfaceType

class Error {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("Error").build()
  }
}
