/*
 * Descriptor for the Season object type, identified only by its name.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

class Season {
  companion object {
    val type: ObjectType = ObjectType.Builder("Season")
      .build()
  }
}
