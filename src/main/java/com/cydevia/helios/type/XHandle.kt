/*
 * Holds the schema ObjectType descriptor named XHandle.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

class XHandle {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "XHandle"
    ).build()
  }
}
