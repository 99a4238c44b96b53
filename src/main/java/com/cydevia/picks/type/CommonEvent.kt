/*
 * Interface type CommonEvent, built by name with nothing else attached.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.InterfaceType

class CommonEvent {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("CommonEvent")
      .build()
  }
}
