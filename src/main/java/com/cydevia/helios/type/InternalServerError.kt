/*
 * Provides only the schema type descriptor for the InternalServerError object.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

class InternalServerError {
  companion object {
    val type: ObjectType = ObjectType.Builder("InternalServerError")
      .build()
  }
}
