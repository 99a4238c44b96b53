/*
 * Interface type CommonPool, used as the commonPool field type in upsert selections.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.InterfaceType

class CommonPool {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("CommonPool")
      .build()
  }
}
