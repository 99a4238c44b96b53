/*
 * Exposes the ExpertPickSelection GraphQL interface type that selection object types reference.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.InterfaceType

class ExpertPickSelection {
  companion object {
    val type: InterfaceType = InterfaceType.Builder(name = "ExpertPickSelection").build()
  }
}
