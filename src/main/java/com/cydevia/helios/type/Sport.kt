/*
 * Descriptor for the Sport object type, identified only by its name.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

class Sport {
  companion object {
    val type: ObjectType = ObjectType.Builder("Sport")
      .build()
  }
}
