/*
 * Interface type CommonEntry, built by name with nothing else attached.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.InterfaceType

class CommonEntry {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("CommonEntry")
      .build()
  }
}
